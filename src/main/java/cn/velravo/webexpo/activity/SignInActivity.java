/*
 * Sign-in screen that checks the typed credentials, starts the login request and, once it
 * succeeds, routes the user on by app style and flavor. loginSuccess does the routing on a worker
 * thread. Butler builds either look up the user's event through getEventManager or load projects
 * and organisations through getProjects and getOrganizationListing, while other builds fetch app
 * info. Each successful path ends in handleSignIn, which opens the PDA scan or main tab screen and
 * finishes this one. Results land in MainTabActivity static fields and preferences; initViews
 * prefills saved credentials and the offline entry, and initEvents may resume a stored session or
 * log in automatically.
 */
package cn.velravo.webexpo.activity;

import android.animation.LayoutTransition;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Encryption;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.pattern.widget.ExtendEditText;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.model.EventManage;
import cn.velravo.webexpo.butler.model.Organization;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.butler.service.ManageService;
import cn.velravo.webexpo.event.SignInEvent;
import cn.velravo.webexpo.model.AppExtData;
import cn.velravo.webexpo.model.AppInfo;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.OrganizationList;
import cn.velravo.webexpo.service.OrganizationService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.List;
import java.util.Map;

import network.user.callback.IProfileCallback;
import network.user.controller.ProfileController;
import network.user.model.Profile;
import network.user.model.User;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class SignInActivity extends WebExpoActivity implements View.OnFocusChangeListener {

    /**
     * Dialogs that dismissAlertDialog closes and resets to null.
     */
    private DialogFragment mActiveDialog = null;
    private DialogFragment mLoginDialog = null;
    private DialogFragment mNetFailDialog = null;

    private LayoutTransition mTransitioner;

    /**
     * Looked up in initViews on the same ids as the bound userNameEditText and
     * userPasswordEditText; the login, save and focus code reads these references.
     */
    private EditText mUserNameEditText;
    private EditText mPasswordEditText;

    /**
     * Request code given to ConfirmActivity when the user has no project; onActivityResult hands
     * it on to the superclass.
     */
    public static final int REQUEST_CODE_NO_ANY_PROJECT = 498;
    // 微信 APP_ID
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private ScrollView mScrollView;

    private final Handler mHandler = new Handler();

    @BindView(R.id.root_view) ScrollView rootView;
    @BindView(R.id.userNameEditText) ExtendEditText userNameEditText;
    @BindView(R.id.userPasswordEditText) ExtendEditText userPasswordEditText;
    @BindView(R.id.btn_login) Button btnLogin;
    @BindView(R.id.forget_pwd) TextView forgetPwd;
    @BindView(R.id.tv_sign_up) TextView tvSignUp;
    @BindView(R.id.ll_have_a_check) LinearLayout llHaveACheck;
    @BindView(R.id.tv_offline) TextView tvOffline;
    @BindView(R.id.ll_signinContainer) LinearLayout llSigninContainer;

    public static final String KEY_SHOW_MAIN = "key_show_main";

    /**
     * Stays -1 until getEventManager stores the first event id found for the user.
     */
    public static long sBasicEventId = -1L; // basic exhibition butler login

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
    }

    private void login(String name, String password) {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);

        // Returns early after shaking the first empty field, name checked before password, so when
        // both are empty only the name field shakes; requestLogin, not defined in this class, runs
        // only when both are non-empty.
        if (TextUtils.isEmpty(name)) {
            findViewById(R.id.userNameEditText).startAnimation(shake);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            findViewById(R.id.userPasswordEditText).startAnimation(shake);
            return;
        }

        requestLogin(name, password, true);
    }

    /**
     * Closes any open dialogs, shows the message only when it is non-empty, and shakes the
     * password field whatever the cause.
     */
    public void loginFailure(String msg) {
        dismissAlertDialog();

        if (!TextUtils.isEmpty(msg)) {
            showCustomToast(msg);
        }
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        findViewById(R.id.userPasswordEditText).startAnimation(shake);
    }

    @Override
    public void loginSuccess() {
        dismissAlertDialog();

        // 发送登录成功事件
        try {
            // A failure while posting the event is swallowed so the sign-in flow continues.
            EventBus.getDefault().post(new SignInEvent());
        } catch (Throwable e) {}
        // Everything below runs on a worker thread; UI work goes back through runOnUiThread, and
        // the Retrofit calls only enqueue and deliver their callbacks on the main thread on
        // Android, so getProjects can be called from here directly.
        new Thread(new Runnable() {

            @Override
            public void run() {
                LogUtil.d("1");
                NetworkUtils.saveAccountInfo(mUserNameEditText.getText().toString(),
                        mPasswordEditText.getText().toString());
                // Routing is skipped only when the caller passed false for KEY_SHOW_MAIN; the
                // extra defaults to true, so a plain start routes.
                if (getIntent().getBooleanExtra(KEY_SHOW_MAIN, true)) {

                    // 跳转主界面
                    if (FlavorConstants.APP_STYLE.BUTLER == Constants.APP_STYLE_2) {
                        if (FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_BASIC == Constants.APP_FLAVOR_2) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getEventManager();
                                }
                            });
                        } else {
                            getProjects();
                        }
                    } else {

                        // 多项目查询用户项目
                        // 非管家工作人员
                        WebExpoApplication.retrofit.create(OrganizationService.class)
                                .getApp(NetworkConfig.getQueryMap())
                                .enqueue(new retrofit2.Callback<AppInfo>() {
                                    @Override
                                    public void onResponse(Call<AppInfo> call, Response<AppInfo> response) {
                                        // A missing body leaves mAppInfo untouched but still
                                        // proceeds to handleSignIn; only a transport failure,
                                        // whose handler is empty, keeps the user on this screen.
                                        if (response.body() != null) {

                                            // mAppInfo is parsed from the extdata string and
                                            // cached as JSON under "app_info" in the default
                                            // preferences, and only while a MainTabActivity
                                            // instance exists.
                                            if( MainTabActivity.sInstance != null ) {
                                                MainTabActivity.sInstance.mAppInfo = new Gson().fromJson(response.body().extdata, AppExtData.class);
                                                Preferences.getInstance().putString("app_info", new Gson().toJson(MainTabActivity.sInstance.mAppInfo));

                                                LogUtil.d("tom mAppInfo assigned:" + new Gson().toJson(MainTabActivity.sInstance.mAppInfo));
                                            }
                                        }

                                        handleSignIn();
                                    }

                                    @Override
                                    public void onFailure(Call<AppInfo> call, Throwable t) {
                                    }
                                });

                    }

                }
            }
        }).start();
    }

    /**
     * Fetches the profile first because its id keys the event-manager query; if the profile call
     * fails nothing else happens.
     */
    private void getEventManager() {
        new ProfileController(this, new IProfileCallback() {
            @Override
            public void onGetProfile(boolean success, Profile profile, String message) {
                if (success) {
                    WebExpoApplication.retrofit.create(ManageService.class).getEventManager(NetworkConfig.getQueryMap(), profile.id, null)
                            .enqueue(new retrofit2.Callback<ListResult<EventManage>>() {
                                @Override
                                public void onResponse(Call<ListResult<EventManage>> call, Response<ListResult<EventManage>> response) {
                                    if (response.body() != null && response.body().list != null && response.body().list.size() > 0) {
                                        // Only the first listed event is used, and
                                        // MainTabActivity.sEvent must already be non-null because
                                        // its id is written in place.
                                        MainTabActivity.sEvent.id = response.body().list.get(0).eventid;
                                        sBasicEventId = MainTabActivity.sEvent.id;

                                        handleSignIn();
                                    } else {
                                        // An empty or missing list opens a confirmation screen
                                        // under REQUEST_CODE_NO_ANY_PROJECT instead of signing in.
                                        ConfirmActivity.startActivity(SignInActivity.this, "您还没有加入任何项目！", REQUEST_CODE_NO_ANY_PROJECT);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ListResult<EventManage>> call, Throwable t) {

                                }
                            });
                }
            }

            @Override
            public void onSetProfile(boolean success, Profile profile, RequestParams params, String message) {

            }
        }).getProfile(false);
    }

    /**
     * Restores the cached app info from the current user's preferences and parses its extdata as
     * the ProjectLocal list. Any parse failure, including a null AppInfo when nothing is cached,
     * is swallowed and leaves sLocalProjects as it was. The AppInfo, possibly null, is returned
     * for use as an offline fallback.
     */
    public static AppInfo loadLocalProjects() {

        String aistr = Preferences.getInstance(Utils.getUserName()).getString("app_info");
        AppInfo ai = new Gson().fromJson(aistr, AppInfo.class);
        try {
            MainTabActivity.sLocalProjects = new Gson().fromJson(ai.extdata, new TypeToken<List<ProjectLocal>>(){}.getType());
        } catch (Exception e) {
        }

        return ai;
    }

    public void getProjects() {

        // Loaded before the request so onFailure can fall back to the cached app info; this call
        // also seeds sLocalProjects from the cache.
        AppInfo appInfo = loadLocalProjects();
        OrganizationService orgService = WebExpoApplication.retrofit.create(OrganizationService.class);
        Map<String, String> map = NetworkConfig.getQueryMap();
        orgService.getApp(map).enqueue(new retrofit2.Callback<AppInfo>() {
            @Override
            public void onResponse(Call<AppInfo> call, Response<AppInfo> response) {

                AppInfo ai = response.body();
                // A null body ends the flow here, with no organisation lookup and no sign-in.
                if(ai != null) {

                    try {
                        MainTabActivity.sLocalProjects = new Gson().fromJson(ai.extdata, new TypeToken<List<ProjectLocal>>(){}.getType());
                    } catch (Exception e) {
                    }

                    // The fresh app info is written back only while sLocalProjects is non-null; if
                    // the fresh parse failed, the cached list from loadLocalProjects is still in
                    // place and counts.
                    if (MainTabActivity.sLocalProjects != null) {
                        Preferences.getInstance(Utils.getUserName()).putString("app_info", new Gson().toJson(ai));
                    }

                    LogUtil.d("tomwu sLocalProjects:" + new Gson().toJson(MainTabActivity.sLocalProjects));

                    getOrganizationListing(orgService, map, ai);
                }
            }

            @Override
            public void onFailure(Call<AppInfo> call, Throwable t) {
                // 网络失败时使用本地缓存的项目信息
                getOrganizationListing(orgService, map, appInfo);
            }
        });

    }

    /**
     * Rebuilds MainTabActivity.sOrganizationHashMap from the server's organisation map, keyed by
     * social id, keeping only organisations tied to the user. It then stores the map under
     * "organization" and either signs in or reports that there is no project. A null body or a
     * transport failure leaves the map and the screen unchanged.
     */
    public void getOrganizationListing(OrganizationService orgService, Map<String, String> map, AppInfo appInfo) {
        orgService.getOrganazationListing(map).enqueue(new retrofit2.Callback<OrganizationList>() {
            @Override
            public void onResponse(Call<OrganizationList> call, Response<OrganizationList> response) {

                OrganizationList list = response.body();
                if (list != null) {
                    LogUtil.d("5tomwu onResponse");
                    Map<String, Organization> tmap = list.list;
                    LogUtil.d("tomwu map:" + new Gson().toJson(tmap));
                    LogUtil.d("tomwu appInfo:" + new Gson().toJson(appInfo));
                    // Cleared before filtering so organisations from an earlier sign-in do not
                    // survive; the response's list must be non-null for the isEmpty check below.
                    MainTabActivity.sOrganizationHashMap.clear();

                    if( !tmap.isEmpty() ) {
                        for (Map.Entry<String, Organization> entry : tmap.entrySet()) {

                            boolean add = false;
                            // With a project list, an organisation is kept when its key equals
                            // some project's social_id. Without one, it is kept when there is no
                            // app info, in PDA mode, or when the key equals the app's orgid as
                            // text, e.g. orgid 12 matches key "12".
                            if( MainTabActivity.sLocalProjects != null ) {
                                for( ProjectLocal pl: MainTabActivity.sLocalProjects) {
                                    if( TextUtils.equals(entry.getKey(), pl.social_id) ) {
                                        add = true;
                                        break;
                                    }
                                }
                            } else {

                                if( appInfo == null || TextUtils.equals(""+appInfo.orgid, entry.getKey()) || Utils.isPdaMode()) {
                                    add = true;
                                }

                            }

                            if( add ) {
                                LogUtil.d("7tomwu social:" + entry.getValue().abbrname);
                                MainTabActivity.sOrganizationHashMap.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    // Saved even when empty, so the stored copy matches the in-memory map.
                    Preferences.getInstance(Utils.getUserName()).putString("organization", new Gson().toJson(MainTabActivity.sOrganizationHashMap));

                    // No matching organisation means no project: the confirmation screen opens and
                    // this screen stays open.
                    if (MainTabActivity.sOrganizationHashMap.isEmpty()) {
                        LogUtil.d("7tomwu toast");
                        ConfirmActivity.startActivity(SignInActivity.this, "您还没有加入任何项目", REQUEST_CODE_NO_ANY_PROJECT);
                    } else {
                        handleSignIn();
                    }

                }
            }

            @Override
            public void onFailure(Call<OrganizationList> call, Throwable t) {

            }
        });
    }

    /**
     * PDA mode goes to the scan screen, other modes to the main tabs; both report RESULT_OK to any
     * caller and finish this screen, so back does not return to sign-in.
     */
    private void handleSignIn() {

        if (Utils.isPdaMode()) {
            Intent intent = new Intent();
            intent.setClass(SignInActivity.this, PdaScanActivity.class);
            startActivity(intent);

            setResult(RESULT_OK);
            finish();
        } else {
            LogUtil.d("tomwu 8");

            Intent intent = new Intent();
            intent.setClass(SignInActivity.this, MainTabActivity.class);
            startActivity(intent);

            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void dismissAlertDialog() {
        // One try block covers every dismissal, so an exception from the superclass or from one
        // dialog skips the dialogs after it and is swallowed.
        try {
            super.dismissAlertDialog();
            if (mActiveDialog != null) {
                mActiveDialog.dismiss();
                mActiveDialog = null;
            }
            if (mLoginDialog != null) {
                mLoginDialog.dismiss();
                mLoginDialog = null;
            }
            if (mNetFailDialog != null) {
                mNetFailDialog.dismiss();
                mNetFailDialog = null;
            }
            if (mNoNetDialog != null) {
                mNoNetDialog.dismiss();
                mNoNetDialog = null;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 100);
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_login://登录
                login(mUserNameEditText.getText().toString(),
                        mPasswordEditText.getText().toString());
                break;
            case R.id.ll_have_a_check:
                // Offline entry: PDA mode opens the scan screen with an "offline" flag set, other
                // modes open the main tabs, and this screen finishes either way.
                if (Utils.isPdaMode()) {
                    bundle.putBoolean("offline", true);
                    startActivity(PdaScanActivity.class, bundle);
                } else {
                    startActivity(MainTabActivity.class);
                }
                finish();
                break;
            case R.id.tv_sign_up:
                // Assistant, butler and HZEXHIBITION builds go straight to SignUpActivity with
                // request 107; others pick a sign-up type first with request 121. onActivityResult
                // finishes this screen when either returns RESULT_OK.
                if (FlavorConstants.APP_STYLE.ASSISTANT == Constants.APP_STYLE_2
                        || FlavorConstants.APP_STYLE.BUTLER == Constants.APP_STYLE_2
                        || FlavorConstants.APP_FLAVOR.HZEXHIBITION == Constants.APP_FLAVOR_2) {
                    startActivityForResult(SignUpActivity.class, 107);
                } else {
                    startActivityForResult(SignUpTypeActivity.class, 121);
                }
                break;
            case R.id.forget_pwd:
                // The forgotten-password entry reuses SignUpActivity with extra_type 1 and request
                // code 106.
                bundle.putInt("extra_type", 1);
                startActivityForResult(SignUpActivity.class, bundle, 106);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped for every request code, including those the
        // superclass would handle.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A successful sign-up or password flow closes this screen too.
            case 106:
            case 107:
                finish();
                break;
            case 121:
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.user_signin);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        mUserNameEditText = (EditText) findViewById(R.id.userNameEditText);
        mPasswordEditText = (EditText) findViewById(R.id.userPasswordEditText);
        mScrollView = (ScrollView) findViewById(R.id.root_view);

        // Saved credentials are decrypted only when non-empty, so an empty value skips
        // Encryption.decrypt; the fields are filled only with non-empty results.
        String name = Preferences.getInstance().getString("key_login_username", "");
        if (!name.equals(""))
            name = Encryption.decrypt(name);
        String password = Preferences.getInstance().getString("key_login_password", "");
        if (!password.equals(""))
            password = Encryption.decrypt(password);
        LogUtil.d("LoginActivity#initView userName=" + name);
        if (!TextUtils.isEmpty(name)) {
            mUserNameEditText.setText(name);
        }
        if (!TextUtils.isEmpty(password)) {
            mPasswordEditText.setText(password);
        }

        // Assistant and butler builds change the sign-up link text and hide the offline entry,
        // which the next check may show again.
        if (FlavorConstants.APP_STYLE.ASSISTANT == Constants.APP_STYLE_2
                || FlavorConstants.APP_STYLE.BUTLER == Constants.APP_STYLE_2) {
            tvSignUp.setText(R.string.not_have_account);
            findViewById(R.id.ll_have_a_check).setVisibility(View.GONE);
        }

        // PDA模式，离线登录
        // 人工时代，有过一次正常登录的也可以离线登录
        if ((Utils.isPdaMode() || FlavorConstants.APP_STYLE.ASSISTANT == Constants.APP_STYLE_2)
                && NetworkUtils.hasValidAccount() && Preferences.getInstance().getLong("company_id", 0) != 0L) {
            // Reached only for PDA or assistant builds that have a stored valid account and a
            // non-zero saved company_id.
            tvOffline.setText(R.string.offline_mode);
            findViewById(R.id.ll_have_a_check).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        LogUtil.d("tomli signin activity initEvents");

        // Permissions are requested before any automatic login below.
        requestPermissions();
        mPasswordEditText.setOnFocusChangeListener(this);

        // A stored user JSON under "key_user" restores the session: the user is set on the
        // application and, except in the REFRIGERATION_ASSISTANT_PDA flavor, loginSuccess routes
        // on at once without a network login.
        String saccStr = Preferences.getInstance().getString("key_user");
        User acc = new Gson().fromJson(saccStr, User.class);
        if (acc != null) {
            WebExpoApplication.getInstance().setUser(acc);

            if (Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.REFRIGERATION_ASSISTANT_PDA) {
                loginSuccess();
            }
        }

        // 管家工作人员自动登录
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            // Butler builds log in automatically when both prefilled fields are non-empty, even if
            // a stored user already triggered loginSuccess above.
            String name = mUserNameEditText.getText().toString();
            String password = mPasswordEditText.getText().toString();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
                login(name, password);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With a saved user name, focus moves to the password field and the caret goes to the end
        // of any prefilled password.
        if( !TextUtils.isEmpty(mUserNameEditText.getText().toString()) ) {
            mPasswordEditText.requestFocus();
            String password = mPasswordEditText.getText().toString();
            if( !TextUtils.isEmpty( password ) ) {
                mPasswordEditText.setSelection(password.length());
            }
        }
    }
}
