package cn.velravo.webexpo;

import android.app.Activity;
import android.content.Intent;
import android.pattern.BaseApplication;
import android.pattern.bean.BaseUser;
import android.pattern.util.HttpRequest;
import android.pattern.util.Preferences;
import android.text.TextUtils;

import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import common.exhibition.application.MLibConfig;
import common.exhibition.data.MGlobalConstants;
import common.exhibition.data.MGlobalStatic;

import flavor.constants.Constants;

import java.util.concurrent.TimeUnit;

import network.user.model.Profile;
import network.user.model.User;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: keeps the signed-in user, the API credentials of the build and the Retrofit
 * instance every API service is created from.
 */
public class WebExpoApplication extends BaseApplication {

    /**
     * Built in onCreate, before any activity exists, against the expo API base URL.
     */
    public static Retrofit retrofit;

    /**
     * Access token of the face-photo service, fetched once per process by PersonDetailActivity.
     */
    public static String sBaoToken;

    /**
     * The signed-in user's profile, cached by the Mine screens.
     */
    public Profile mPersonProfile;

    private User mUser;

    public static WebExpoApplication getInstance() {
        return (WebExpoApplication) mInstance;
    }

    @Override
    protected void init() {
        super.init();

        // The BUTLER style later replaces these with the current project's pair.
        if (TextUtils.isEmpty(Constants.APP_KEY)) {
            Constants.APP_KEY = getString(R.string.app_key);
        }
        if (TextUtils.isEmpty(Constants.APP_SECRET)) {
            Constants.APP_SECRET = getString(R.string.app_secret);
        }

        // A user stored by the last sign-in is the session of this start.
        mUser = new Gson().fromJson(Preferences.getInstance().getString(Utils.KEY_USER), User.class);

        mLoginIntent = new Intent(this, SignInActivity.class);

        // The legacy expo library (the booth map) reads the screen size and its folders, which its
        // own GlobalApplication.init sets for the apps built on it.
        MGlobalStatic.sScreenWidth = getResources().getDisplayMetrics().widthPixels;
        MGlobalStatic.sScreenHeight = getResources().getDisplayMetrics().heightPixels;
        MLibConfig.setFolderName(MGlobalConstants.MAppInfo.EXPOID);

        initNetworkConfig();
    }

    @Override
    public void initNetworkConfig() {
        String baseUrl = getBaseAppUrl();
        HttpRequest.BASE_URL = baseUrl;

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public void updateNetworkConfig() {
        initNetworkConfig();
    }

    @Override
    public void startMainActivity(Activity splashActivity) {
        splashActivity.startActivity(new Intent(splashActivity, MainTabActivity.class));
        splashActivity.finish();
    }

    @Override
    public String getAppKey() {
        return Constants.APP_KEY;
    }

    @Override
    public String getAppSecret() {
        return Constants.APP_SECRET;
    }

    @Override
    public String getBaseAppUrl() {
        return HttpConfig.getBaseAppUrl();
    }

    @Override
    public String getAuthToken() {
        return mUser != null && mUser.token != null ? mUser.token : "";
    }

    @Override
    public User getUser_2() {
        return mUser;
    }

    @Override
    public void setUser(BaseUser bean) {
        if (bean == null || bean instanceof User) {
            mUser = (User) bean;
        } else {
            Gson gson = new Gson();
            mUser = gson.fromJson(gson.toJson(bean), User.class);
        }
    }

    /**
     * The "msg" of the reply body, or of the error body when there is no body; without either, the
     * HTTP status.
     */
    public static String getErrorMsg(Response<?> response) {
        if (response == null) {
            return "";
        }
        Object body = response.body();
        if (body != null) {
            JsonElement json = new Gson().toJsonTree(body);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                if (object.has("msg") && !object.get("msg").isJsonNull()) {
                    return object.get("msg").getAsString();
                }
            }
            return "";
        }
        try {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                JSONObject error = new JSONObject(errorBody.string());
                if (error.has("msg")) {
                    return error.getString("msg");
                }
            }
        } catch (Exception e) {
            // not a JSON error body; the status is reported instead
        }
        if (!TextUtils.isEmpty(response.message())) {
            return response.message();
        }
        return "请求失败(" + response.code() + ")";
    }

    public static void toastErrorMsg(Response<?> response) {
        showCustomToast(getErrorMsg(response));
    }
}
