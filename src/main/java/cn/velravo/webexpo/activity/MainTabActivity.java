/*
 * Restores the shared state of the app into static fields before the layout is added: the app
 * info, the butler's projects and organisations, the current project and its API key, and the
 * current event. It then builds five tab fragments chosen by app style and flavour, renames the
 * tabs whose titles differ, and selects the tab that the intent asks for. initEvents registers the
 * unread-chat receiver, requests the current event's details, restores the sign-in and starts a
 * single location request. Its first fix drives two chained weather calls whose result is shown on
 * the left of the title bar. The event and profile callbacks write the static fields and call
 * updateInfo on each added BaseFragment, so every tab reads the same state.
 */
package cn.velravo.webexpo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.pattern.BaseFragment;
import android.pattern.util.Preferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.BaseTabActivity;
import cn.velravo.webexpo.assistant.fragment.AssistantHomeFragment;
import cn.velravo.webexpo.assistant.fragment.PushFragment;
import cn.velravo.webexpo.butler.fragment.ButlerMineFragment;
import cn.velravo.webexpo.butler.fragment.CurrentEventFragment;
import cn.velravo.webexpo.butler.fragment.CustomerFragment;
import cn.velravo.webexpo.butler.fragment.PersonFragment;
import cn.velravo.webexpo.butler.fragment.TaskFragment;
import cn.velravo.webexpo.butler.model.Organization;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.QRController;
import cn.velravo.webexpo.dialog.WeatherActivity;
import cn.velravo.webexpo.fragment.BusinessCardHolderFragment;
import cn.velravo.webexpo.fragment.BusinessFragment;
import cn.velravo.webexpo.fragment.CultureFragment;
import cn.velravo.webexpo.fragment.DiscoveryFragment;
import cn.velravo.webexpo.fragment.EventFragment;
import cn.velravo.webexpo.fragment.ExhibitorFragment;
import cn.velravo.webexpo.fragment.HomeFragment;
import cn.velravo.webexpo.fragment.MessageFragment;
import cn.velravo.webexpo.fragment.MineFragment;
import cn.velravo.webexpo.fragment.ServiceFragment;
import cn.velravo.webexpo.fragment.SubjectFragment;
import cn.velravo.webexpo.fragment.WorkerFragment;
import cn.velravo.webexpo.model.AppExtData;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.WeatherGeo;
import cn.velravo.webexpo.service.WeatherService;
import cn.velravo.webexpo.util.Utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The hub: five tabs whose fragments depend on the style and flavour of the build, the current
 * event, the signed-in profile and the butler's projects, the unread-chat badge, the weather and
 * the QR scan button.
 */
public class MainTabActivity extends BaseTabActivity implements IPersonCallback {

    /**
     * The event every screen works on. It starts with id -1 and gets its id from the build, the
     * stored schedule or the sign-in, then its fields from the server.
     */
    public static EventItem sEvent = new EventItem();
    /**
     * The signed-in user's profile; null until it has been loaded.
     */
    public static Profile sProfile;
    /**
     * The hub that is live now. onCreate sets it, and onDestroy clears it only while it still
     * points at the activity being destroyed.
     */
    public static MainTabActivity sInstance;
    /**
     * The projects the app is set up for (butler); null when the app info lists none.
     */
    public static List<ProjectLocal> sLocalProjects;
    /**
     * The organisations of the signed-in butler, by their id.
     */
    public static HashMap<String, Organization> sOrganizationHashMap = new HashMap<String, Organization>();
    /**
     * social_id of the butler's current project.
     */
    public static String sSelectedProjectSocialId;
    /**
     * The company the signed-in user works for (booth assistant), 0 when none.
     */
    public static long sCompanyId;

    /**
     * Action of the broadcast that carries the "unread_count" extra handled by
     * mUnreadCountReceiver.
     */
    private static final String ACTION_UNREAD_COUNT = "Rong.IM.action.unreadCount";
    /**
     * Request code that onActivityResult matches to read the "QR_CODE" extra of a scan result.
     */
    private static final int REQUEST_CODE_SCAN = 1000;

    /**
     * Parsed from the stored "app_info" JSON; Gson gives null when the stored string is null or
     * empty.
     */
    public AppExtData mAppInfo;
    /**
     * The first location fix. It stays null until one arrives, which is how the listener tells the
     * first fix from later ones.
     */
    public BDLocation mLocation;
    /**
     * True only when the loaded profile's role equals Utils.ROLE_MANAGER.
     */
    public boolean mIsSuperManager;

    private PersonController mPersonController;
    private LocationClient mLocationClient;
    /**
     * The whole forecast JSON, set by showWeather only after today's code parsed. While it is
     * null, a tap on the left button does nothing.
     */
    private String mWeatherJson;
    /**
     * Titles by tab position, set by createTabFragments. A null entry, or a null array, keeps the
     * default title of that tab.
     */
    private String[] mTabTitles;

    /**
     * Passes the count to the badge code. A broadcast without the extra counts as 0.
     */
    private final BroadcastReceiver mUnreadCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Utils.updateUnreadImMessageCount(MainTabActivity.this, intent.getIntExtra("unread_count", 0));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One hub at a time: a new one (a restart after a project switch, or the chat
        // notification) replaces the one before.
        if (sInstance != null && sInstance != this && !sInstance.isFinishing()) {
            sInstance.finish();
        }
        sInstance = this;
        // The activity serves as both the context and the IPersonCallback, so profile results come
        // back to onGetPersonProfile.
        mPersonController = new PersonController(this, this);

        // State is restored before the layout is added, so sCompanyId and sEvent already hold
        // their stored values when the tab fragments are created and the event is requested.
        loadStoredState();
        addContentView(R.layout.activity_main_tab);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Every tab click goes through onTabSelect, which also recolours the tabs and sets the
        // staff title.
        for (TextView tab : mTabs) {
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabSelect(v);
                }
            });
        }

        // createTabFragments also sets mTabTitles and mMineFragment, and mFragments must be filled
        // before initFragments uses it.
        mFragments = createTabFragments();
        initFragments();
    }

    @Override
    protected void initTabs() {
        super.initTabs();

        // Styles and flavours with other tabs than the default titles name them here.
        if (mTabTitles != null) {
            // Bounded by both arrays, so a titles array longer or shorter than the tabs cannot
            // overrun either. For EXPOPLUS, only the second tab gets a new title and the others
            // keep theirs.
            for (int i = 0; i < mTabTitles.length && i < mTabTexts.length; i++) {
                if (mTabTitles[i] != null) {
                    mTabTexts[i] = mTabTitles[i];
                    mTabs[i].setText(mTabTitles[i]);
                }
            }
        }
        // The right button opens the QR scan through onRightClicked.
        mTopView.setRightText("扫一扫");
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // The count comes from this app only.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mUnreadCountReceiver, new IntentFilter(ACTION_UNREAD_COUNT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 there is no export flag, so the receiver is registered without one.
            registerReceiver(mUnreadCountReceiver, new IntentFilter(ACTION_UNREAD_COUNT));
        }

        // The current event's details, for every tab that shows it.
        mBaseEventController.getEventDetail(sEvent.id);

        // 恢复登录状态
        if (WebExpoApplication.getInstance().getUser_2() != null) {
            // A user already held by the application counts as signed in. Otherwise a stored valid
            // account triggers autoLogin(false), and nothing happens without one.
            loginSuccess();
        } else if (NetworkUtils.hasValidAccount()) {
            autoLogin(false);
        }

        // The weather depends on this request and appears only after the first fix.
        startLocation();

        // Runs last, once the tabs exist, so the "tab" extra of the launching intent can select
        // one.
        selectTab(getIntent());
    }

    /**
     * Brings back what earlier screens stored: the app info, the butler's projects and
     * organisations, the current project (and its API credentials) and the current event.
     */
    private void loadStoredState() {
        mAppInfo = new Gson().fromJson(Preferences.getInstance().getString("app_info"), AppExtData.class);

        // Only the butler and assistant styles restore projects, organisations, company and event.
        // Other styles go straight to the main-event fallback.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER
                || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
            // These statics outlive a single activity in the process, so each is loaded only while
            // it is still empty, and a value set earlier, for example by the sign-in, is kept.
            if (sLocalProjects == null) {
                SignInActivity.loadLocalProjects();
            }
            if (sOrganizationHashMap.isEmpty()) {
                // Organisations are stored per user, in preferences named by the user name, as a
                // JSON map keyed by id. A null result leaves the map empty.
                Map<String, Organization> organizations = new Gson().fromJson(
                        Preferences.getInstance(Utils.getUserName()).getString("organization"),
                        new TypeToken<Map<String, Organization>>() {
                        }.getType());
                if (organizations != null) {
                    sOrganizationHashMap.putAll(organizations);
                }
            }
            if (TextUtils.isEmpty(sSelectedProjectSocialId)) {
                sSelectedProjectSocialId = Preferences.getInstance(Utils.getUserName())
                        .getString(Utils.BUTLER_CURRENT_PROJECT_SOCIAL_ID);
            }
            // Without a stored project, the first key the HashMap yields is used, and a HashMap
            // keeps no set order.
            if (TextUtils.isEmpty(sSelectedProjectSocialId) && !sOrganizationHashMap.isEmpty()) {
                sSelectedProjectSocialId = sOrganizationHashMap.keySet().iterator().next();
            }
            ProjectLocal project = getCurrentProject();
            if (project != null) {
                // The API key and secret switch to the current project's. Without a matching
                // project they stay as they were.
                Constants.APP_KEY = project.key;
                Constants.APP_SECRET = project.secret;
            }

            // 0 means no company is stored.
            sCompanyId = Preferences.getInstance().getLong("company_id", 0L);

            EventItem schedule = ButlerMineFragment.getCurrentSchedule(ButlerMineFragment.SCHEDULE);
            long eventId = Preferences.getInstance(Utils.getUserName()).getLong(Utils.BUTLER_CURRENT_EVENT, -1L);
            // A current schedule wins over the stored event id. -1 means no id is stored, and with
            // neither, sEvent keeps whatever it held.
            if (schedule != null) {
                sEvent = schedule;
            } else if (eventId != -1L) {
                sEvent = new EventItem();
                sEvent.id = eventId;
            }
        }

        // Without a chosen event (or one set by the sign-in) the build's main event is used.
        if (sEvent.id == -1L) {
            // Runs for every style while the id is still the initial -1. The string resource must
            // hold a number, or Long.valueOf throws.
            sEvent.id = Long.valueOf(getString(R.string.main_event_id));
        }
    }

    /**
     * The tab fragments of this build, in tab order. mTabTitles names the tabs whose title is not
     * the default one of R.array.main_tab_titles.
     */
    private Fragment[] createTabFragments() {
        // The butler and assistant styles return from this switch. All other styles fall through
        // to the flavour switch and then the community check. Each path sets mMineFragment before
        // it returns.
        switch (Constants.APP_STYLE_2) {
            case BUTLER: {
                ButlerMineFragment mine = new ButlerMineFragment();
                mMineFragment = mine;
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_BASIC) {
                    // The basic organiser has a single event, so it lists customers by type in
                    // place of the event list.
                    mTabTitles = new String[]{"当前活动", "客户统计", "客户", "业务", "我的"};
                    return new Fragment[]{new CurrentEventFragment(), new CustomerFragment(),
                            PersonFragment.newInstance(getIntent()), new BusinessFragment(), mine};
                }
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_LITE) {
                    // The lite organiser lists its events in place of the tasks.
                    mTabTitles = new String[]{"当前活动", "活动", "客户", "业务", "我的"};
                    return new Fragment[]{new CurrentEventFragment(), EventFragment.newInstance(Utils.SCOPE_ALL),
                            PersonFragment.newInstance(getIntent()), new BusinessFragment(), mine};
                }
                // Any other butler flavour: current event, customers, tasks, business and mine.
                mTabTitles = new String[]{"当前活动", "客户", "任务", "业务", "我的"};
                return new Fragment[]{new CurrentEventFragment(), PersonFragment.newInstance(getIntent()),
                        TaskFragment.newInstance(0), new BusinessFragment(), mine};
            }
            case ASSISTANT: {
                ButlerMineFragment mine = new ButlerMineFragment();
                mMineFragment = mine;
                WorkerFragment worker = new WorkerFragment();
                // Starts with the company id restored by loadStoredState, 0 when none;
                // onGetPersonProfile updates it later.
                worker.setData(1, sCompanyId);
                // The last two null entries keep the default titles of the message and mine tabs.
                mTabTitles = new String[]{"首页", "VIP推送", "工作人员", null, null};
                return new Fragment[]{new AssistantHomeFragment(), new PushFragment(), worker,
                        new MessageFragment(), mine};
            }
            default:
                break;
        }

        MineFragment mine = new MineFragment();
        mMineFragment = mine;
        // The flavour is checked before the COMMUNITY style, so a flavour listed here decides the
        // tabs even in a community build.
        switch (Constants.APP_FLAVOR_2) {
            case IIEE:
            case REFRIGERATION:
            case CHINAMED:
                // The message tab sits third here; its badge is new_message_tab_2.
                mTabTitles = new String[]{null, null, "消息", "展商", null};
                return new Fragment[]{new HomeFragment(), EventFragment.newInstance(Utils.SCOPE_ALL),
                        new MessageFragment(), new ExhibitorFragment(), mine};
            case EXPOPLUS:
                mTabTitles = new String[]{null, "发现", null, null, null};
                return new Fragment[]{new HomeFragment(), new DiscoveryFragment(),
                        new ExhibitorFragment(), new MessageFragment(), mine};
            case HZEXHIBITION:
                mTabTitles = new String[]{null, "服务", "活动", null, null};
                return new Fragment[]{new HomeFragment(), new ServiceFragment(),
                        EventFragment.newInstance(Utils.SCOPE_ALL), new MessageFragment(), mine};
            case JIZHIJIE:
                mTabTitles = new String[]{null, "专题", null, null, null};
                return new Fragment[]{new HomeFragment(), new SubjectFragment(),
                        new ExhibitorFragment(), new MessageFragment(), mine};
            case EXHIBITION_COMMUNITY:
                mTabTitles = new String[]{null, null, "名片夹", null, null};
                return new Fragment[]{new HomeFragment(), EventFragment.newInstance(Utils.SCOPE_ALL),
                        new BusinessCardHolderFragment(), new MessageFragment(), mine};
            default:
                break;
        }
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.COMMUNITY) {
            mTabTitles = new String[]{null, null, "探索", null, null};
            return new Fragment[]{new HomeFragment(), EventFragment.newInstance(Utils.SCOPE_ALL),
                    new CultureFragment(), new MessageFragment(), mine};
        }
        // The default set for any style and flavour not matched above.
        return new Fragment[]{new HomeFragment(), EventFragment.newInstance(Utils.SCOPE_ALL),
                new ExhibitorFragment(), new MessageFragment(), mine};
    }

    @Override
    protected void onTabSelect(View view) {
        super.onTabSelect(view);
        // Nothing more is done while there are no tabs or no tab is selected (index below 0).
        if (mTabs == null || mCurrentTabIndex < 0) {
            return;
        }
        for (int i = 0; i < mTabs.length; i++) {
            // The selected tab is drawn in the accent colour and every other tab in the primary
            // text colour.
            mTabs[i].setTextColor(getResources().getColor(i == mCurrentTabIndex
                    ? R.color.colorAccent : R.color.primary_text_color));
        }
        // The staff tab is titled with its head count.
        Fragment fragment = mFragments[mCurrentTabIndex];
        // The staff count title is asked for only once that fragment's view exists.
        if (fragment instanceof WorkerFragment && fragment.getView() != null) {
            setTitle(((WorkerFragment) fragment).getTitle());
        }
    }

    /**
     * The "tab" extra (the chat notification asks for the message tab) selects that tab.
     */
    private void selectTab(Intent intent) {
        // A missing extra gives -1 and selects nothing, and an index beyond either array is
        // ignored. For example, 2 selects the third tab.
        int tab = intent.getIntExtra("tab", -1);
        if (tab >= 0 && tab < mTabs.length && tab < mTabTexts.length) {
            onTabSelect(mTabs[tab]);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the held intent, so getIntent, which PersonFragment.newInstance reads, returns
        // this one from now on.
        setIntent(intent);
        if (intent.getBooleanExtra("restart", false)) {
            // The project or event changed: the tabs are built again for it.
            Intent restart = new Intent(this, MainTabActivity.class);
            // CLEAR_TASK together with NEW_TASK removes the current task, and the new hub builds
            // its tabs again from the restored state.
            restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(restart);
            finish();
            return;
        }
        selectTab(intent);
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(mUnreadCountReceiver);
        } catch (IllegalArgumentException e) {
            // never registered: initEvents did not run
        }
        // The location request is stopped here too, for the case where no fix arrived before the
        // screen closed.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // A newer hub may already have taken sInstance in its onCreate; that reference is left in
        // place.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    /**
     * The project of the butler's current organisation, or null.
     */
    public static ProjectLocal getCurrentProject() {
        // Null while the projects are not loaded or no project is selected. Otherwise the project
        // whose social_id equals the selected id is returned, and null if none matches.
        if (sLocalProjects == null || sSelectedProjectSocialId == null) {
            return null;
        }
        for (ProjectLocal project : sLocalProjects) {
            if (TextUtils.equals(project.social_id, sSelectedProjectSocialId)) {
                return project;
            }
        }
        return null;
    }

    /**
     * The drawable weather_NN (NN the two-digit weather code) of the app, 0 when there is none.
     */
    public static int getWeatherResId(Context context, String weatherId) {
        int code;
        try {
            // A null or non-numeric id gives 0.
            code = Integer.parseInt(weatherId);
        } catch (NumberFormatException e) {
            return 0;
        }
        // For example, "7" becomes weather_07. getIdentifier returns 0 when the app has no
        // drawable of that name.
        return context.getResources().getIdentifier(String.format(Locale.US, "weather_%02d", code),
                "drawable", context.getPackageName());
    }

    @Override
    protected void onValidTokenGot() {
        super.onValidTokenGot();
        // The profile is fetched only once a valid token is held, and the result comes back to
        // onGetPersonProfile.
        mPersonController.getPersonProfile(false);
    }

    @Override
    public void onGetPersonProfile(boolean success, Profile profile, String message) {
        if (!success) {
            // On failure the message is shown and the static profile and company are left
            // unchanged.
            showCustomToast(message);
            return;
        }
        sProfile = profile;
        WebExpoApplication.getInstance().mPersonProfile = profile;
        mIsSuperManager = TextUtils.equals(Utils.ROLE_MANAGER, profile.role);
        // A profile without a company (0) keeps the stored id. A non-zero id is saved under
        // "company_id", which loadStoredState reads on the next start.
        if (profile.companyid != 0) {
            sCompanyId = profile.companyid;
            Preferences.getInstance().putLong("company_id", sCompanyId);
        }
        if (mMineFragment != null) {
            mMineFragment.updateProfile(profile);
        }
        // Staff tabs are pointed at the profile's company and reloaded.
        for (Fragment fragment : mFragments) {
            if (fragment instanceof WorkerFragment) {
                ((WorkerFragment) fragment).setData(1, sCompanyId);
                ((WorkerFragment) fragment).onRefresh();
            }
        }
        updateFragments();
    }

    @Override
    public void onGetEventDetail(boolean success, EventItem event, String error) {
        // A failed request keeps the previous sEvent and shows nothing.
        if (success) {
            sEvent = event;
            updateFragments();
        }
    }

    /**
     * Tells every tab that the event or the profile changed.
     */
    private void updateFragments() {
        // Nothing is done before the fragments exist, and only fragments already added are told.
        if (mFragments == null) {
            return;
        }
        for (Fragment fragment : mFragments) {
            if (fragment instanceof BaseFragment && fragment.isAdded()) {
                ((BaseFragment) fragment).updateInfo();
            }
        }
    }

    @Override
    public void onRightClicked(View v) {
        // The scan result returns through onActivityResult, where REQUEST_CODE_SCAN is matched.
        Utils.startQRScan(this);
    }

    @Override
    public void onLeftClicked(View v) {
        // The left button works only after a forecast has been shown, and the forecast screen gets
        // the whole JSON under "weather".
        if (mWeatherJson != null) {
            Bundle bundle = new Bundle();
            bundle.putString("weather", mWeatherJson);
            startActivity(WeatherActivity.class, bundle);
        }
    }

    /**
     * The rows of the Mine tabs that have no listener of their own.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The sign-in row acts even without a user.
        if (id == R.id.tv_signin_now) {
            Utils.signIn(this, true);
            return;
        }
        // Any id outside the Mine rows listed here goes to the base class.
        if (id != R.id.my_profile && id != R.id.fl_authentication_container && id != R.id.authentication
                && id != R.id.my_favorite && id != R.id.tv_meeting_record && id != R.id.my_ticket
                && id != R.id.fl_cart_container && id != R.id.ll_vip_container && id != R.id.tv_my_vip
                && id != R.id.ll_leave_message && id != R.id.tv_mine_leave_message) {
            super.onClick(v);
            return;
        }
        // Every listed row needs a signed-in user, and without one it starts the sign-in.
        if (WebExpoApplication.getInstance().getUser_2() == null) {
            Utils.signIn(this, false);
            return;
        }
        if (id == R.id.my_profile) {
            // The profile goes to ProfileActivity as JSON, and nothing opens until it has been
            // loaded.
            if (sProfile != null) {
                Bundle bundle = new Bundle();
                bundle.putString("profile", new Gson().toJson(sProfile));
                startActivity(ProfileActivity.class, bundle);
            }
        } else if (id == R.id.fl_authentication_container || id == R.id.authentication) {
            startActivity(AuthenticationActivity.class);
        } else if (id == R.id.my_favorite) {
            startActivity(MyFavoriteActivity.class);
        } else if (id == R.id.tv_meeting_record) {
            startActivity(MeetingRecordActivity.class);
        } else if (id == R.id.my_ticket) {
            // Where the row is titled as the orders, it lists the ticket orders.
            if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXPOPLUS
                    || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_COMMUNITY
                    || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.GMIC_SYDNEY) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", MyOrdersActivity.TYPE_TICKET);
                startActivity(MyOrdersActivity.class, bundle);
            } else {
                startActivity(MyAdmissionsActivity.class);
            }
        } else if (id == R.id.fl_cart_container) {
            startActivity(ShoppingCartActivity.class);
        } else if (id == R.id.ll_vip_container || id == R.id.tv_my_vip) {
            // Community-type flavours open the community membership screen, and every other
            // flavour the VIP one.
            switch (Constants.APP_FLAVOR_2) {
                case EXPOPLUS:
                case EXHIBITION_COMMUNITY:
                case HZEXHIBITION:
                case JIZHIJIE:
                    startActivity(CommunityMemberActivity.class);
                    break;
                default:
                    startActivity(VipMemberActivity.class);
                    break;
            }
        } else {
            // The only ids left here are the two leave-message rows.
            startActivity(FeedbackActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK scan result with data is decoded here. An empty code is ignored but still
        // handled, so the base class never sees it.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SCAN && data != null) {
            String qrCode = data.getStringExtra("QR_CODE");
            if (!TextUtils.isEmpty(qrCode)) {
                new QRController(this, this).decode(qrCode);
            }
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 200) {
            // "您还没有登录，现在去登录？" confirmed on a tab
            Utils.signIn(this, true);
            return;
        }
        // Every other result goes to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks once for the position; the weather of that place follows.
     */
    private void startLocation() {
        // One fix is enough: the listener stops the client at the first non-null location, and
        // only that first fix requests the weather, even if more fixes still arrive.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                boolean first = mLocation == null;
                mLocation = location;
                mLocationClient.stop();
                if (first) {
                    requestWeather(location);
                }
            }

            @Override
            public void onConnectHotSpotMessage(String message, int type) {
            }
        });
        // GPS is allowed, coordinates come in the bd09ll type, and the address is asked for as
        // well.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * The weather service (setting webexpo.weather.url) finds the area of the position, then its
     * forecast. Its application id and signing secret are the settings webexpo.weather.appid and
     * webexpo.weather.secret.
     */
    private void requestWeather(BDLocation location) {
        // Retrofit needs a base URL that ends in "/", so one is added when the setting lacks it.
        String baseUrl = System.getProperty("webexpo.weather.url", "http://127.0.0.1:8080/");
        Retrofit weatherRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final WeatherService service = weatherRetrofit.create(WeatherService.class);
        final String appId = System.getProperty("webexpo.weather.appid", "");
        // One timestamp, minute-precise and locale-independent, is used by both requests and both
        // signatures.
        final String date = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date());

        // The signature covers the same values that are sent as parameters, in the order lon, lat,
        // date, appid.
        service.getWeatherGeo(location.getLongitude(), location.getLatitude(), date, appId,
                signWeatherRequest("lon=" + location.getLongitude() + "&lat=" + location.getLatitude()
                        + "&date=" + date + "&appid=" + appId))
                .enqueue(new Callback<WeatherGeo>() {
                    @Override
                    public void onResponse(Call<WeatherGeo> call, Response<WeatherGeo> response) {
                        WeatherGeo geo = response.body();
                        // An empty body or a missing area id ends the chain silently, and network
                        // failures do the same through the empty onFailure.
                        if (geo == null || geo.geo == null || TextUtils.isEmpty(geo.geo.id)) {
                            return;
                        }
                        // The second call asks for the forecast of the area found, signed over
                        // areaid, type, date and appid.
                        service.getWeather(geo.geo.id, "forecast", date, appId,
                                signWeatherRequest("areaid=" + geo.geo.id + "&type=forecast&date=" + date
                                        + "&appid=" + appId))
                                .enqueue(new Callback<JsonElement>() {
                                    @Override
                                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                        // Only a JSON object body is shown.
                                        if (response.body() != null && response.body().isJsonObject()) {
                                            showWeather(response.body().getAsJsonObject());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonElement> call, Throwable t) {
                                    }
                                });
                    }

                    @Override
                    public void onFailure(Call<WeatherGeo> call, Throwable t) {
                    }
                });
    }

    /**
     * Shows today's weather on the left of the title bar; a tap opens the forecast.
     */
    private void showWeather(JsonObject weather) {
        try {
            // The path f, then f1, then the first element must exist. Any missing part, or a value
            // that is not a string, throws and is caught below.
            JsonObject today = weather.getAsJsonObject("f").getAsJsonArray("f1").get(0).getAsJsonObject();
            String code = today.get("fa").getAsString();
            if (TextUtils.isEmpty(code)) {
                // An empty "fa" code falls back to "fb".
                code = today.get("fb").getAsString();
            }
            String[] names = getResources().getStringArray(R.array.weather_codes);
            // For example, code "03" gives index 3, which selects the fourth name and the drawable
            // weather_03. A code that does not parse throws before mWeatherJson is set, so the
            // left button stays unusable.
            int index = Integer.parseInt(code);
            mWeatherJson = weather.toString();
            mTopView.setLeftEnabled(true);
            // A code outside the names array shows an empty text, but the icon is still looked up.
            mTopView.mLeftView.setText(index >= 0 && index < names.length ? names[index] : "");
            mTopView.mLeftView.setCompoundDrawablesWithIntrinsicBounds(getWeatherResId(this, code), 0, 0, 0);
        } catch (RuntimeException e) {
            // a forecast without today's code shows no weather
        }
    }

    /**
     * HMAC-SHA1 of the request's query with the weather secret, Base64 and URL encoded as the key
     * parameter wants it; empty without a secret.
     */
    private static String signWeatherRequest(String query) {
        // Without a secret the signature is empty.
        String secret = System.getProperty("webexpo.weather.secret", "");
        if (TextUtils.isEmpty(secret)) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // The key and the query are both encoded as UTF-8 bytes.
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
            // NO_WRAP keeps the Base64 on one line. URL encoding then lets '+', '/' and '=' pass
            // inside a query parameter. Any failure returns an empty signature.
            String signature = Base64.encodeToString(mac.doFinal(query.getBytes("UTF-8")), Base64.NO_WRAP);
            return URLEncoder.encode(signature, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The controller is only asked for the profile here, so the other IPersonCallback results are
     * ignored.
     */
    @Override
    public void onFeedback(boolean success, String message) {
    }

    @Override
    public void onGetPersonList(boolean success, ArrayList<Profile> profiles, Pagination pagination, String message) {
    }

    @Override
    public void onSearchPerson(boolean success, ArrayList<Profile> profiles, Pagination pagination, String message) {
    }

    @Override
    public void onSetPerson(boolean success, Person person, String message) {
    }

    @Override
    public void onGetPersonDetail(boolean success, Person person, String message) {
    }
}
