/*
 * Base activity holding the login logic that all screens share: it restores the session user after
 * recreation, signs in through a Retrofit call, and routes the result. A successful sign-in stores
 * a User with the returned token in the application and in Preferences under "key_user". It then
 * calls loginSuccess, which runs the overridable onValidTokenGot hook. Failures go to
 * loginFailure, which, unless isHiddenSignIn is set, shows a toast and replaces any screen other
 * than SignInActivity with the sign-in screen. Through isInvalidToken, subclasses can spot a 401
 * code in a JSON reply and start autoLogin.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.model.SignIn;
import cn.velravo.webexpo.service.AccountService;
import cn.velravo.webexpo.util.HttpConfig;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.User;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * APP 中所有Activity的基类
 *
 * 用于扩展添加一些登陆等共有逻辑
 */
public class WebExpoActivity extends BaseActivity {

    /**
     * Saved state exists only after recreation; the user written by onSaveInstanceState under
     * "user" is decoded back into the application so later requests keep the session.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //恢复保存的用户信息
        if (savedInstanceState != null){
            String userJson = savedInstanceState.getString("user");
            // A missing or empty entry is skipped, so whatever user the application already holds
            // stays in place.
            if (!TextUtils.isEmpty(userJson)){
                WebExpoApplication.getInstance().setUser(new Gson().fromJson(userJson, User.class));
            }
        }
    }

    /**
     * 显示标题栏阴影
     */
    @Override
    protected void initViews() {
        View shadow = findViewById(R.id.iv_actionbar_gray_line);
        if (shadow != null) {
            shadow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so the "user" entry is in the bundle that gets saved; nothing is
        // written when no user is set.
        if (WebExpoApplication.getInstance().getUser_2() != null) {
            outState.putString("user", new Gson().toJson(WebExpoApplication.getInstance().getUser_2()));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void requestPermissions() {
        LogUtil.d("trace requestPermissions:" + getPackageName());
        // Asks for every manifest permission not yet granted; the results are only logged, so a
        // denial does not change what the screen does next.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(WebExpoActivity.this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                LogUtil.d("trace requestPermissions onGranted");
            }

            @Override
            public void onDenied(String permission) {
                LogUtil.d("trace requestPermissions onDenied");
            }

        });
    }

    protected void initEvents() {

    }

    /**
     * Called from loginSuccess once a token is stored; subclasses override it to resume work that
     * needs a valid token.
     */
    protected void onValidTokenGot() {

    }

    public void autoLogin() {
        autoLogin(true);
    }

    public void autoLogin(boolean isShowLoading) {
        // Index 0 holds the user name and index 1 the password; if either is empty, no request is
        // sent and no sign-in screen is shown.
        ArrayList<String> loginInfo = NetworkUtils.getAccountInfo();
        String userName = loginInfo.get(0);
        String passWord = loginInfo.get(1);
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
            requestLogin(userName, passWord, isShowLoading);
        }
    }

    protected void requestLogin(final String userName, final String passWord, final boolean isShowLoading) {
        requestLogin(userName, passWord, isShowLoading, false);
    }

    protected void requestLogin(final String userName, final String passWord, final boolean isShowLoading, final boolean isHiddenSignIn) {
        // The base URL is set again on every attempt, so the request always uses the current app
        // URL from HttpConfig.
        HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();

        // With no user name or no password, no network call is made and only the sign-in screen
        // opens, unless isHiddenSignIn is set.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)) {
            if (!TextUtils.isEmpty(userName)) {
                showSignInUI(isHiddenSignIn);
            } else {
                showSignInUI(isHiddenSignIn);
            }
            return;
        }

        // The loading dialog is shown only when asked for and is dismissed in both callbacks, so
        // it never outlives the response.
        Call<SignIn> signInResponse = WebExpoApplication.retrofit.create(AccountService.class).signIn(NetworkConfig.getQueryMap(), userName, passWord);
        if (isShowLoading) {
            showLoadingDialog();
        }
        signInResponse.enqueue(new retrofit2.Callback<SignIn>() {
            @Override
            public void onResponse(Call<SignIn> call, Response<SignIn> response) {
                if (isShowLoading) {
                    dismissLoadingDialog();
                }
                // A null body covers HTTP error replies; the text shown then comes from
                // WebExpoApplication.getErrorMsg.
                if (response.body() != null) {
                    SignIn signIn = response.body();
                    LogUtil.d("trace response:" + new Gson().toJson(signIn));
                    // A non-zero code in the body means the server refused the credentials, even
                    // though the HTTP exchange succeeded.
                    if (signIn.code != 0) {
                        LogUtil.d("trace msg:" + signIn.msg);
                        loginFailure(signIn.msg, isHiddenSignIn);
                    } else {
                        LogUtil.d("loginSuccess");
                        User user = new User();
                        user.id = 0L;
                        user.userName = userName;
                        WebExpoApplication.getInstance().setUser(user);
                        WebExpoApplication.getInstance().getUser_2().token = signIn.token;
                        // Saving the user under "key_user" lets WelcomeActivity skip the sign-in
                        // screen on the next launch in the styles that check this key.
                        Preferences.getInstance().putString("key_user", new Gson().toJson(WebExpoApplication.getInstance().getUser_2()));
                        loginSuccess();
                    }
                } else {
                    LogUtil.d("trace " + "responseResult.message():" + response.message());
                    loginFailure(WebExpoApplication.getErrorMsg(response), isHiddenSignIn);
                }
            }

            @Override
            public void onFailure(Call<SignIn> call, Throwable t) {
                if (isShowLoading) {
                    dismissLoadingDialog();
                }
                // Network errors and exceptions raised by the call land here, and the throwable's
                // message is shown after a login-error prefix.
                loginFailure("登录异常:" + t.getMessage(), isHiddenSignIn);
            }
        });
    }

    private void showSignInUI(final boolean isHiddenSignIn) {
        if (!isHiddenSignIn) {
            Intent intent = new Intent(WebExpoActivity.this, SignInActivity.class);
            // Request code 100 has no case of its own in onActivityResult, so an OK result falls
            // through to the base class.
            startActivityForResult(intent, 100);
        }
    }

    public void loginSuccess() {
        onValidTokenGot();
    }

    public void loginFailure(String msg, final boolean isHiddenSignIn) {
        // A hidden sign-in fails silently; otherwise the message is shown, and any screen other
        // than SignInActivity is swapped for the sign-in screen.
        if (!isHiddenSignIn) {
            showCustomToast(msg);
            if (!(this instanceof SignInActivity)) {
                Intent intent = new Intent(WebExpoActivity.this, SignInActivity.class);
                startActivityForResult(intent, 100);
                // Finishing removes the current screen, so going back from sign-in does not return
                // to it.
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on; canceled and custom result codes are dropped without calling
        // super.
        switch (resultCode) {
            case RESULT_CANCELED:
                break;
            case RESULT_OK:
                // Request 999 expects an "app_download_url" extra and opens it with an ACTION_VIEW
                // intent.
                if (requestCode == 999) {//下载App更新，开启浏览器
                    String downloadUrl = data.getStringExtra("app_download_url");
                    Uri webUri = Uri.parse(downloadUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webUri);
                    startActivity(intent);
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 提供给子类的重写，判断返回结果是否为Token无效
     *
     * @param jsonResponse 返回结果
     * @return true结果已经处理，请调用者跳过逻辑
     */
    public boolean isInvalidToken(JSONObject jsonResponse) {
        try {
            // A 401 code starts autoLogin with the loading dialog; a reply without a readable
            // "code" also returns true, so the caller skips its own handling.
            if (jsonResponse.getInt("code") == 401) {
                autoLogin();
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * 提供给子类实现，自定义列表加载失败UI
     */
    public void showLoadFaiedUI(String failedNotice) {
        // Both views are optional, so layouts without them just ignore this call.
        View failedContainer = findViewById(R.id.load_failed_container);
        if (failedContainer != null) {
            failedContainer.setVisibility(View.VISIBLE);
        }
        TextView notice = (TextView) findViewById(R.id.fail_notice);
        if (notice != null) {
            notice.setText(failedNotice);
        }
    }

    /**
     * 提供给子类实现，自定义列表加载失败UI
     */
    public void hideLoadFailedUI() {
        View failedContainer = findViewById(R.id.load_failed_container);
        if (failedContainer != null) {
            failedContainer.setVisibility(View.GONE);
        }

    }

    public void showCustomToast(String message) {
        WebExpoApplication.showCustomToast(message);
    }
}
