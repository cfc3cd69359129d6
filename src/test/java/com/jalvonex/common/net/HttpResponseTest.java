/*
 * Runs HttpResponse.get against a JDK HttpServer on a free loopback port, pointing the static
 * SERVER_URL at it and restoring it afterwards. The server's handler stores the URL-decoded
 * request body in mRequest and answers with whatever XML mReply holds, so mReply must be set
 * before each call. call() sends a Method parameter and waits on mDone, which either callback
 * sets; the test then reads mResult or mError.
 */
package com.jalvonex.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.velravo.webexpo.JobTestBase;

import com.jalvonex.common.data.MDataAccess;
import com.jalvonex.common.http.async.RequestParams;
import com.jalvonex.exhibition.favorites.CompanyFavBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A call to the legacy expo server (a local one here): the form goes out with its source and the
 * XML reply comes back as a list of the class asked for (an Error reply, the legacy account's
 * wrong password, is in ButlerMineFragmentTest). As a job's test it runs with the servers' settings
 * made, and it gives the legacy server's address back afterwards.
 */
public class HttpResponseTest extends JobTestBase {

    private HttpServer mServer;
    private String mSavedServerUrl;
    /**
     * Both are shared with the server's handler thread: the test writes mReply and the handler
     * reads it, while mRequest flows the other way.
     */
    private volatile String mReply;
    private volatile String mRequest;
    private Object mResult;
    private ErrorModule mError;
    private boolean mDone;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/mobile/Interface.aspx", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The body is form-encoded, so it is decoded first to let the assertions match the
                // plain parameter text.
                mRequest = URLDecoder.decode(read(exchange.getRequestBody()), "UTF-8");
                byte[] reply = mReply.getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
                // The reply length is sent up front, so the body goes out with a fixed
                // Content-Length.
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        mServer.start();
        // Saved so tearDown can give the next test the original address.
        mSavedServerUrl = HttpResponse.SERVER_URL;
        HttpResponse.SERVER_URL = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/mobile/Interface.aspx";
        // The saved user name is the value that shows up in the request's Source parameter,
        // checked below.
        MDataAccess.saveValueByKey("UserName", "zhang");
    }

    @After
    public void tearDown() {
        // stop(0) returns at once without waiting for exchanges still running.
        mServer.stop(0);
        HttpResponse.SERVER_URL = mSavedServerUrl;
    }

    @Test
    public void replyIsParsedIntoTheClassAskedFor() throws Exception {
        mReply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><Result>"
                + "<Actor CompanyID=\"7\" CompanyName=\"星海科技\" BoothNo=\"A101\"/>"
                + "<Actor CompanyID=\"8\" CompanyName=\"蓝天电子\" BoothNo=\"A101\"/></Result>";

        call(CompanyFavBean.class, "GetActorList");

        // Each Actor element becomes one CompanyFavBean, with its attributes filled into the
        // fields of the same names.
        ArrayList<?> companies = (ArrayList<?>) mResult;
        assertEquals(2, companies.size());
        CompanyFavBean first = (CompanyFavBean) companies.get(0);
        assertEquals("星海科技", first.CompanyName);
        assertEquals("A101", first.BoothNo);
        // CompanyID is kept as text, so the second company's id compares as "8".
        assertEquals("8", ((CompanyFavBean) companies.get(1)).CompanyID);
        assertNull(mError);
        assertTrue(mRequest.contains("Method=GetActorList"));
        // Source is built from the saved user name with a fixed suffix after the hyphen.
        assertTrue(mRequest.contains("Source=zhang-Android管家"));
    }

    private void call(Class<?> resultClass, String method) throws Exception {
        RequestParams params = new RequestParams();
        params.put("Method", method);
        new HttpResponse(RuntimeEnvironment.getApplication()).get(resultClass, params, true, false, new RequestDataHandler() {
            @Override
            public void onSuccess(Object result) {
                mResult = result;
                mDone = true;
            }

            @Override
            public void onFail(ErrorModule error) {
                mError = error;
                mDone = true;
            }
        });
        // mDone is set by whichever callback fires, so the wait ends on success and on failure
        // alike.
        await(() -> mDone);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        // Reads in 4096-byte chunks until the stream signals its end with -1, then decodes
        // everything as UTF-8 at once so multi-byte characters are never split.
        while ((length = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, length);
        }
        return bytes.toString("UTF-8");
    }
}
