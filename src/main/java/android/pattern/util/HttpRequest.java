package android.pattern.util;

import android.content.Context;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronous HTTP calls to the app server. A path such as "/v1/event/listing" is resolved
 * against BASE_URL when the call is made (an absolute http(s) URL is used as given), and the
 * reply reaches the handler on the calling thread's looper.
 */
public class HttpRequest {

    /**
     * Base address of the app server; the system property webexpo.api.url overrides the default.
     */
    public static String BASE_URL = System.getProperty("webexpo.api.url", "http://127.0.0.1:8080/");
    /**
     * When set, the application's auth token is sent as the "token" parameter unless the caller
     * already put one.
     */
    public static boolean sNeedAuthToken = true;
    /**
     * When set, the device language goes with each request in an Accept-Language header.
     */
    public static boolean sNeedInitEnglish = true;

    private static final int TIMEOUT_MILLIS = 20 * 1000;
    private static AsyncHttpClient sClient;

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        getClient().get(null, getAbsoluteUrl(url), getHeaders(), withToken(params), handler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        getClient().post(null, getAbsoluteUrl(url), getHeaders(), withToken(params), null, handler);
    }

    public static void delete(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        getClient().delete(null, getAbsoluteUrl(url), getHeaders(), withToken(params), handler);
    }

    private static synchronized AsyncHttpClient getClient() {
        if (sClient == null) {
            sClient = new AsyncHttpClient();
            sClient.setTimeout(TIMEOUT_MILLIS);
        }
        return sClient;
    }

    /**
     * Joins BASE_URL and the path with exactly one '/' between them.
     */
    static String getAbsoluteUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = BASE_URL == null ? "" : BASE_URL;
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        if (!base.isEmpty() && !base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        return base + url;
    }

    private static RequestParams withToken(RequestParams params) {
        if (params == null) {
            params = new RequestParams();
        }
        BaseApplication application = BaseApplication.getInstance();
        if (sNeedAuthToken && application != null && !params.has("token")) {
            String token = application.getAuthToken();
            if (!TextUtils.isEmpty(token)) {
                params.put("token", token);
            }
        }
        return params;
    }

    private static Header[] getHeaders() {
        if (!sNeedInitEnglish) {
            return null;
        }
        return new Header[]{new BasicHeader("Accept-Language", Utility.getDeviceLanguage())};
    }

    /**
     * Loading indicator of the screen behind a request, shown from start to finish; a handler
     * made without showProgress keeps no screen (null) and shows none.
     */
    private static void showProgress(Context context, boolean show) {
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            if (!show) {
                activity.dismissLoadingDialog();
            } else if (!activity.isFinishing()) {
                activity.showLoadingDialog();
            }
        }
    }

    /**
     * The envelope handed to onFailure(int, JSONObject) when the reply held no JSON object (no
     * connection, an error page): code is the HTTP status (0 without a reply) and msg says what
     * went wrong.
     */
    private static JSONObject getErrorEnvelope(int statusCode) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put("code", statusCode);
            envelope.put("msg", statusCode == 0 ? "网络连接失败，请检查网络" : "服务器错误(" + statusCode + ")");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return envelope;
    }

    /**
     * A JSON object reply goes to onSuccess(JSONObject). A failed call goes to onFailure(int,
     * JSONObject) with the server's JSON reply, or with an envelope {code, msg} when the reply held
     * none. A successful reply that is not a JSON object goes to onFailure(String). With
     * showProgress the loading dialog of the calling screen shows while the call runs.
     */
    public static class HttpResponseHandler extends JsonHttpResponseHandler {

        private final Context mProgressContext;

        public HttpResponseHandler(Context context, boolean showProgress) {
            super("UTF-8");
            mProgressContext = showProgress ? context : null;
        }

        @Override
        public void onStart() {
            super.onStart();
            showProgress(mProgressContext, true);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            showProgress(mProgressContext, false);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            onSuccess(response);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            onFailure("服务器返回的数据无法解析");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            onFailure("服务器返回的数据无法解析");
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            onFailure(statusCode, errorResponse != null ? errorResponse : getErrorEnvelope(statusCode));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            onFailure(statusCode, getErrorEnvelope(statusCode));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LogUtil.d("HttpRequest failure " + statusCode + ": " + (throwable != null ? throwable.getMessage() : responseString));
            onFailure(statusCode, getErrorEnvelope(statusCode));
        }

        public void onSuccess(JSONObject response) {
        }

        /**
         * Shows the reply's message when the application asks for failure messages.
         */
        public void onFailure(int statusCode, JSONObject errorResponse) {
            BaseApplication application = BaseApplication.getInstance();
            if (application != null && application.mAutoShowHttpFailureMessage) {
                BaseApplication.showCustomToast(application.getHttpFailureMessage(errorResponse));
            }
        }

        /**
         * A successful reply that could not be read; the message says so.
         */
        public void onFailure(String errorMessage) {
            BaseApplication.showCustomToast(errorMessage);
        }
    }

    /**
     * For plain-text replies: onSuccess(String) and onFailure(int, String). With showProgress the
     * loading dialog of the calling screen shows while the call runs.
     */
    public static class HttpTextHandler extends TextHttpResponseHandler {

        private final Context mProgressContext;

        public HttpTextHandler(Context context, boolean showProgress) {
            super("UTF-8");
            mProgressContext = showProgress ? context : null;
        }

        @Override
        public void onStart() {
            super.onStart();
            showProgress(mProgressContext, true);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            showProgress(mProgressContext, false);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            onSuccess(responseString);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            onFailure(statusCode, responseString);
        }

        public void onSuccess(String response) {
        }

        public void onFailure(int statusCode, String errorResponse) {
        }
    }
}
