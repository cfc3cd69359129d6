package network.user.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.user.activity.BaseSignUpActivity;
import network.user.util.NetworkConfigTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sign-up against a local server: a code is sent to the phone and checked, then the account is
 * made and its token handed back; a refusal reaches the screen with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NetworkConfigTest.App.class)
public class UserControllerTest {

    /**
     * Records what UserController reports, as a sign-up screen receives it.
     */
    public static class SignUpScreen extends BaseSignUpActivity {
        final List<String> mResults = new ArrayList<>();

        @Override
        public void onVerifyCodeSent(boolean success, String message, String phoneNumber) {
            mResults.add("sent " + success + " " + phoneNumber);
        }

        @Override
        public void onVerifyCodeChecked(String verifyCode, String message, String phoneNumber) {
            mResults.add("checked " + verifyCode + " " + message);
        }

        @Override
        public void onSignUpComplete(boolean success, String message, String phoneNumber, String password, String token) {
            mResults.add("signed up " + success + " " + message + " " + phoneNumber + " " + password + " " + token);
        }
    }

    private HttpServer mServer;
    private final Map<String, String> mReplies = new HashMap<>();
    private final List<String> mRequests = new ArrayList<>();
    private final List<Map<String, String>> mParams = new ArrayList<>();
    private SignUpScreen mScreen;
    private UserController mController;

    @Before
    public void setUp() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/v1/auth/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                String query = exchange.getRequestURI().getRawQuery();
                if ("POST".equals(exchange.getRequestMethod())) {
                    query = read(exchange.getRequestBody());
                }
                String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
                synchronized (mRequests) {
                    mRequests.add(key);
                    mParams.add(toMap(query));
                }
                byte[] reply = mReplies.get(key).getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        mServer.start();
        NetworkConfigTest.App.sBaseUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        mScreen = Robolectric.buildActivity(SignUpScreen.class).setup().get();
        mController = new UserController(mScreen, mScreen);
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    @Test
    public void codeIsSentAndCheckedThenTheAccountIsMade() throws Exception {
        mReplies.put("GET /v1/auth/vcode", "{\"code\":0,\"msg\":\"\"}");
        mReplies.put("POST /v1/auth/vcode", "{\"code\":0,\"msg\":\"\"}");
        mReplies.put("POST /v1/auth/signup", "{\"code\":0,\"msg\":\"\",\"token\":\"token-1\"}");

        mController.sendVerifyCode("13800000000", UserController.TYPE_SIGN_UP);
        awaitResults(1);
        mController.checkVerifyCode("13800000000", "123456");
        awaitResults(2);
        mController.signUp("13800000000", "secret123", "123456");
        awaitResults(3);

        assertEquals("sent true 13800000000", mScreen.mResults.get(0));
        assertEquals("checked 123456 ", mScreen.mResults.get(1));
        assertEquals("signed up true  13800000000 secret123 token-1", mScreen.mResults.get(2));
        assertEquals("1", mParams.get(0).get("type"));
        Map<String, String> signUp = mParams.get(2);
        assertEquals("POST /v1/auth/signup", mRequests.get(2));
        assertEquals("13800000000", signUp.get("username"));
        assertEquals("secret123", signUp.get("password"));
        assertEquals("123456", signUp.get("vcode"));
        assertEquals("CN", signUp.get("countrycode"));
        assertTrue(signUp.containsKey("signature"));
    }

    @Test
    public void refusalsCarryTheServersMessage() throws Exception {
        mReplies.put("POST /v1/auth/vcode", "{\"code\":57345,\"msg\":\"验证码错误\"}");
        mReplies.put("POST /v1/auth/signup", "{\"code\":57346,\"msg\":\"该手机号已经注册\"}");

        mController.checkVerifyCode("13800000000", "000000");
        awaitResults(1);
        mController.signUp("13800000000", "secret123", "000000");
        awaitResults(2);

        assertEquals("checked null 验证码错误", mScreen.mResults.get(0));
        assertEquals("signed up false 该手机号已经注册 13800000000 secret123 ", mScreen.mResults.get(1));
    }

    private void awaitResults(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (mScreen.mResults.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, mScreen.mResults.size());
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, length);
        }
        return bytes.toString("UTF-8");
    }

    private static Map<String, String> toMap(String query) throws java.io.IOException {
        Map<String, String> map = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int index = pair.indexOf('=');
                map.put(URLDecoder.decode(pair.substring(0, index), "UTF-8"), URLDecoder.decode(pair.substring(index + 1), "UTF-8"));
            }
        }
        return map;
    }
}
