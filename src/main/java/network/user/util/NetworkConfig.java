/*
 * Holds API paths and response keys, and builds the common parameters sent with each request.
 * getSystemParams fills loopj RequestParams and getQueryMap fills a string map with the same
 * fields: the app key, a timestamp in seconds, an SHA1 signature, the app version, the device id,
 * the language, the country code and, when getUser_2 returns a user, its token. The response
 * helpers read the code and msg fields of a JSON reply.
 */
package network.user.util;

import android.app.Activity;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.R;
import android.pattern.util.EncryptUtil;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkConfig {

    /**
     * Copied once from Utility.COUNT_PER_PAGE when the class loads; it is not final, so it can be
     * reassigned.
     */
    public static int COUNT_PER_PAGE = Utility.COUNT_PER_PAGE;

    /**
     * Preference keys under which NetworkUtils stores the encrypted login name and password.
     */
    public static final String KEY_LOGIN_USERNAME = "key_login_username";
    public static final String KEY_LOGIN_PASSWORD = "key_login_password";

    /*
    user
     */
    public static final String API_SIGN_IN = "/v1/auth/signin";
    public static final String API_SIGN_UP = "/v1/auth/signup";
    public static final String API_USER_EXIST = "/v1/auth/exist";
    public static final String API_PROFILE = "/v1/user/profile";
    public static final String API_RESET_PWD = "/v1/auth/resetpwd";
    public static final String API_GET_VCODE = "/v1/auth/vcode";
    public static final String API_SEARCH_USER = "/v1/search/user";
    public static final String API_PERSON_PROFILE = "/v1/person/profile";
    public static final String API_AUTH_TRANSFER = "/v1/auth/transfer";
    /**
     * Same path as API_GET_VCODE, so both names reach one endpoint.
     */
    public static final String API_VERIFY_VCODE = "/v1/auth/vcode";
    public static final String API_WECHAT_POSTER = "/v1/wechat/poster";
    public static final String API_EVENT_POSTER = "/v1/event/poster";
    public static final String API_V2_EVENT_POSTER = "/v2/event/poster";
    public static final String API_RONG_CLOUD_TOKEN = "/v1/rong/token";

    public static String RESPONSE_PARAM_CODE = "code";
    public static String RESPONSE_PARAM_MESSAGE = "msg";

    public static final String I18N_LANG = "zh-cn";
    public static final String CHINA_COUNTRY_CODE = "CN";


    public static final int ERROR_CODE_RELOGIN = 401;
    public static final int ACTIVITY_RESULT_APP_NOT_AUTHENTICATED = 1000;


    /**
     * Formats the raw_signature string resource with the app key, the app secret and the timestamp
     * as arguments; both param builders hash the result with SHA1 and send the same timestamp next
     * to it.
     */
    public static String getRawSignature(long timestamp) {
        return BaseApplication.getInstance().getString(R.string.raw_signature, BaseApplication.getInstance().getAppKey(),
                BaseApplication.getInstance().getAppSecret(), timestamp);
    }

    public static RequestParams getSystemParams() {
        // Sets the shared HttpRequest base URL from the application on every call; getQueryMap
        // does not do this.
        HttpRequest.BASE_URL = BaseApplication.getInstance().getBaseAppUrl();
        RequestParams requestParams = new RequestParams();
        // Seconds since the epoch, e.g. 1700000000123 ms becomes 1700000000; the signature is
        // built from this exact value.
        long timestamp = System.currentTimeMillis() / 1000;
        String rawSignature = getRawSignature(timestamp);
        Log.d("netcfg", "APP_KEY:" + BaseApplication.getInstance().getAppKey());
        requestParams.put("app_key", BaseApplication.getInstance().getAppKey());
        requestParams.put("timestamp", timestamp);
        requestParams.put("signature", EncryptUtil.SHA1(rawSignature));
        requestParams.put("app_ver", Utility.getAppVersionName());
        requestParams.put("app_uuid", Utility.getDeviceId());
        requestParams.put("i18n_lang", getDeviceLanguage());
        requestParams.put("countrycode", CHINA_COUNTRY_CODE);
        if (BaseApplication.getInstance().getUser_2() != null) {
            requestParams.put("token", BaseApplication.getInstance().getUser_2().token);
        }
        return requestParams;
    }

    public static Map<String, String> getQueryMap() {
        Map<String, String> requestParams = new HashMap<>();
        long timestamp = System.currentTimeMillis() / 1000;
        String rawSignature = getRawSignature(timestamp);
        Log.d("netcfg", "APP_KEY:" + BaseApplication.getInstance().getAppKey());
        requestParams.put("app_key", BaseApplication.getInstance().getAppKey());
        // The map holds only strings, so the timestamp is turned into text here, while
        // getSystemParams puts the long directly.
        requestParams.put("timestamp", timestamp + "");
        requestParams.put("signature", EncryptUtil.SHA1(rawSignature));
        requestParams.put("app_ver", Utility.getAppVersionName());
        requestParams.put("app_uuid", Utility.getDeviceId());
        requestParams.put("i18n_lang", getDeviceLanguage());
        requestParams.put("countrycode", CHINA_COUNTRY_CODE);
        if (BaseApplication.getInstance().getUser_2() != null) {
            requestParams.put("token", BaseApplication.getInstance().getUser_2().token);
        } else {
            Log.d("netcfg_user", "user is null");
        }
        return requestParams;
    }

    private static String getDeviceLanguage() {
        return Utility.getDeviceLanguage();
    }

    /**
     * Returns true only when code is 0. Code 401 asks a BaseActivity to log in again through
     * autoLogin(false) and returns false. Every other code, and a missing or non-integer code,
     * also returns false, and any JSON error is printed.
     */
    public static boolean isHttpResultSuccess(Activity activity, JSONObject response) {
        try {
            int code = response.getInt(RESPONSE_PARAM_CODE);
            switch (code) {
                case 0:
                    return true;
                case ERROR_CODE_RELOGIN:
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).autoLogin(false);
                    }
                    break;
                case 901:
                    String message = response.getString(RESPONSE_PARAM_MESSAGE);
                    LogUtil.d("isHttpResultSuccess 901");
                default:
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the msg field, or an empty string when the object is null or has no such field.
     */
    public static String getMessage(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                return jsonObject.getString(RESPONSE_PARAM_MESSAGE);
            } catch (JSONException exception) {
                return "";
            }
        }
        return "";
    }

    /**
     * Returns -1 for a null object and for a missing or non-integer code.
     */
    public static int getCode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return -1;
        }
        int code;
        try {
            code = jsonObject.getInt(RESPONSE_PARAM_CODE);
        } catch (JSONException exception) {
            return -1;
        }
        return code;
    }

    /**
     * Turns the code from getCode into user-facing text. Only one code has a message; every other
     * code, including the -1 from a bad reply, gives an empty string.
     */
    public static String getToastMessage(JSONObject jsonObject) {
        int code = getCode(jsonObject);
        String message = "";
        switch (code) {
            case 0x0000e002:
                message = "该手机号已经注册，请直接登录！";
                break;
            default:
        }
        return message;
    }
}
