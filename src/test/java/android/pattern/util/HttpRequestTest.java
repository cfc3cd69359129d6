/*
 * Starts a loopback HTTP server that records each request and answers every path with a 500 and a
 * JSON body, and points HttpRequest's static BASE_URL at it for the duration of the test. Recorder
 * captures whichever callback fires and pumps the main looper until one does.
 */
package android.pattern.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Real HTTP against a local server: an error reply and a refused connection reach onFailure with
 * the status and a message envelope (the jobs' tests take the replies that succeed).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private HttpServer mServer;
    private String mLastRequest;
    private String mSavedBaseUrl;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                mLastRequest = exchange.getRequestMethod() + " " + exchange.getRequestURI();
                byte[] body = "{\"code\":500,\"msg\":\"boom\"}".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // Declaring the body length sends a fixed-length reply rather than a chunked one.
                exchange.sendResponseHeaders(500, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        mServer.start();
        // BASE_URL is static and shared, so the old value is restored after the test.
        mSavedBaseUrl = HttpRequest.BASE_URL;
        HttpRequest.BASE_URL = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        mServer.stop(0);
        HttpRequest.BASE_URL = mSavedBaseUrl;
    }

    @Test
    public void errorReplyAndRefusedConnectionReachOnFailure() throws IOException {
        Recorder recorder = new Recorder();
        HttpRequest.post("/v1/fail", new RequestParams(), recorder);
        recorder.await();

        // The base URL ends in "/" and the path starts with one, yet the server sees a single
        // slash, so HttpRequest joins the two without doubling it.
        assertEquals("POST /v1/fail", mLastRequest);
        assertEquals(500, recorder.mStatus);
        assertEquals("boom", recorder.mResponse.optString("msg"));

        // Binding and then closing a socket leaves a port with no listener, so the next request is
        // refused.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        HttpRequest.BASE_URL = "http://127.0.0.1:" + closedPort;
        Recorder refused = new Recorder();
        HttpRequest.delete("v1/ok", new RequestParams(), refused);
        refused.await();

        // A refused connection reports status 0 with a client-built envelope containing code 0 and
        // the network-failure message.
        assertEquals(0, refused.mStatus);
        assertEquals(0, refused.mResponse.optInt("code", -1));
        assertEquals("网络连接失败，请检查网络", refused.mResponse.optString("msg"));
    }

    private static class Recorder extends HttpRequest.HttpResponseHandler {
        JSONObject mResponse;
        int mStatus = -1;
        /**
         * Set by either callback and polled by await.
         */
        boolean mDone;

        Recorder() {
            super(null, false);
        }

        @Override
        public void onSuccess(JSONObject response) {
            mResponse = response;
            mDone = true;
        }

        @Override
        public void onFailure(int statusCode, JSONObject errorResponse) {
            mStatus = statusCode;
            mResponse = errorResponse;
            mDone = true;
        }

        /**
         * Polls for up to 60 s. Each pass idles the main looper so that callbacks posted there
         * run, then sleeps 20 ms. An interrupt ends the wait early.
         */
        void await() {
            long end = System.currentTimeMillis() + 60000;
            while (!mDone && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            // Fails when no callback delivered a JSON body within the wait, including a failure
            // that arrived with a null body.
            assertNotNull("no reply", mResponse);
        }
    }
}
