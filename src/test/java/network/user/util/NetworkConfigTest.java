/*
 * Exercises NetworkConfig under Robolectric with a test application. The first test parses the
 * sent system parameters and recomputes the SHA-1 signature from the raw_signature string
 * resource, once with no user and once after a user with a token is set. The second test feeds
 * replies to isHttpResultSuccess against a real activity, and reads the activity's shadow to see
 * whether a sign-in activity was started. App supplies the fixed key, secret and base URL, and
 * keeps the signed-in user in its own field.
 */
package network.user.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.bean.BaseUser;
import android.pattern.util.HttpRequest;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every API call carries the app key, a timestamp and the SHA-1 signature of app key, app secret
 * and timestamp (never the secret), plus the signed-in user's token; a reply succeeds only with
 * code 0, and code 401 sends the user to sign in again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NetworkConfigTest.App.class)
public class NetworkConfigTest {

    /**
     * An application with fixed app credentials; the user is whoever a test signs in.
     */
    public static class App extends BaseApplication {
        /**
         * The first test expects HttpRequest.BASE_URL to equal this value, so changing it changes
         * nothing else in the tests.
         */
        public static String sBaseUrl = "http://127.0.0.1:9/";
        private BaseUser mUser;

        @Override
        public void onCreate() {
            super.onCreate();
            // This is where a 401 reply sends the user. The second test compares the started
            // activity's class with TestActivity, so the target and that assertion must change
            // together.
            mLoginIntent = new Intent(this, TestActivity.class);
        }

        @Override
        public void startMainActivity(Activity splashActivity) {
        }

        /**
         * This stays null until a test calls setUser, which is why the first parameters in the
         * first test carry no token.
         */
        @Override
        public BaseUser getUser_2() {
            return mUser;
        }

        @Override
        public void setUser(BaseUser user) {
            mUser = user;
        }

        @Override
        public String getAppKey() {
            return "app-key";
        }

        @Override
        public String getAppSecret() {
            return "app-secret";
        }

        @Override
        public String getBaseAppUrl() {
            return sBaseUrl;
        }
    }

    public static class TestActivity extends BaseActivity {
        @Override
        protected void initViews() {
        }

        @Override
        protected void initEvents() {
        }
    }

    @Test
    public void requestsAreSignedWithTheSecretButNeverCarryIt() throws Exception {
        // The result's toString is read as '&'-joined key=value pairs, which toMap splits.
        String sent = NetworkConfig.getSystemParams().toString();
        Map<String, String> params = toMap(sent);

        assertEquals("app-key", params.get("app_key"));
        // The signature is recomputed from the timestamp that was actually sent, so it must belong
        // to that same timestamp.
        assertEquals(signature(params.get("timestamp")), params.get("signature"));
        assertFalse(sent.contains("app-secret"));
        assertFalse(params.containsKey("token"));
        assertEquals(App.sBaseUrl, HttpRequest.BASE_URL);

        BaseUser user = new BaseUser();
        user.token = "token-7";
        // Setting the user through the application singleton is what makes the next
        // getSystemParams add the token.
        BaseApplication.getInstance().setUser(user);
        assertEquals("token-7", toMap(NetworkConfig.getSystemParams().toString()).get("token"));
        // getQueryMap is checked on its own, with its own timestamp and signature, and the same
        // token.
        Map<String, String> query = NetworkConfig.getQueryMap();
        assertEquals(signature(query.get("timestamp")), query.get("signature"));
        assertEquals("token-7", query.get("token"));
    }

    @Test
    public void onlyCodeZeroSucceedsAndCode401SignsInAgain() throws Exception {
        // setup() takes the activity through create, start and resume, so it can start another
        // activity.
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        assertTrue(NetworkConfig.isHttpResultSuccess(activity, new JSONObject("{\"code\":0}")));
        assertFalse(NetworkConfig.isHttpResultSuccess(activity, new JSONObject("{\"code\":901,\"msg\":\"busy\"}")));
        assertFalse(NetworkConfig.isHttpResultSuccess(activity, new JSONObject("{\"msg\":\"no code\"}")));
        // None of the three non-401 replies, including the one without any code, may start an
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertFalse(NetworkConfig.isHttpResultSuccess(activity, new JSONObject("{\"code\":401}")));
        // The intent read here is the one built from mLoginIntent in App.onCreate.
        assertEquals(TestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("该手机号已经注册，请直接登录！", NetworkConfig.getToastMessage(new JSONObject("{\"code\":57346}")));
    }

    /**
     * Formats raw_signature with key, secret and the timestamp parsed to a long. It then writes
     * the SHA-1 of the UTF-8 bytes as two lowercase hex digits per byte, so a byte of -1 gives
     * "ff" through b & 0xff.
     */
    private static String signature(String timestamp) throws Exception {
        String raw = RuntimeEnvironment.getApplication().getString(android.pattern.R.string.raw_signature,
                "app-key", "app-secret", Long.parseLong(timestamp));
        // Without this guard, a format string that left the secret out would still pass, and the
        // test would not show that the secret is signed.
        assertTrue(raw.contains("app-secret"));
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(raw.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * Splits at '&' and then at the first '=', so a value may hold '=' and a repeated key keeps
     * its last value. A pair without '=' gives index -1 and substring throws, and no URL decoding
     * is done.
     */
    private static Map<String, String> toMap(String params) {
        Map<String, String> map = new HashMap<>();
        for (String pair : params.split("&")) {
            int index = pair.indexOf('=');
            map.put(pair.substring(0, index), pair.substring(index + 1));
        }
        return map;
    }
}
