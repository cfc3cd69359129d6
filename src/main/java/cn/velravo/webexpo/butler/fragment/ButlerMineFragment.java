/*
 * Builds the butler "mine" screen. After inflating and binding the layout, it shows or hides rows
 * based on the app flavor, the app style and whether the device is in PDA mode. The current
 * project, main schedule, sub-schedule and checkpoint come from per-user Preferences, with the
 * schedules stored as Gson JSON, and fill the labels. The project's key and secret are copied into
 * the global Constants. Clicks open other activities; request codes 300, 301 and 909 come back
 * through onActivityResult, which updates labels or preferences. Each onResume refreshes the
 * profile, the project labels, the offline scan count and the account name.
 */
package cn.velravo.webexpo.butler.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.OfflineCacheActivity;
import cn.velravo.webexpo.activity.ProfileActivity;
import cn.velravo.webexpo.activity.ScheduleActivity;
import cn.velravo.webexpo.butler.activity.BindExpoAccountActivity;
import cn.velravo.webexpo.butler.activity.BusinessCircleActivity;
import cn.velravo.webexpo.butler.activity.FeedbackListActivity;
import cn.velravo.webexpo.butler.activity.SelectCheckPointActivity;
import cn.velravo.webexpo.butler.activity.SetCurrentEventActivity;
import cn.velravo.webexpo.butler.activity.SwitchProjectActivity;
import cn.velravo.webexpo.butler.model.CheckPoint;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.callback.IAccountCallback;
import cn.velravo.webexpo.controller.AccountController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.fragment.BaseMineFragment;
import cn.velravo.webexpo.model.Account;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.robot.RobotServiceActivity;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.jalvonex.common.data.MDataAccess;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import network.user.model.Profile;

/**
 * 管家-我的
 */
public class ButlerMineFragment extends BaseMineFragment implements IAccountCallback, View.OnClickListener {

    @BindView(R.id.fl_project_switch_container)
    ViewGroup flProjectSwitchContainer;
    @BindView(R.id.my_business_circle)
    TextView myBusinessCircle;
    @BindView(R.id.ll_business_circle_container)
    LinearLayout llBusinessCircleContainer;
    @BindView(R.id.fl_version_container)
    FrameLayout flVersionContainer;
    @BindView(R.id.tv_version_switch)
    TextView tvVersionSwitch;
    @BindView(R.id.my_profile)
    LinearLayout myProfile;
    @BindView(R.id.ll_not_signin_container)
    LinearLayout llNotSigninContainer;
    @BindView(R.id.tv_signin_now)
    Button tvSigninNow;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.ll_feedback_container)
    LinearLayout llFeedbackContainer;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_version_container)
    LinearLayout llVersionContainer;
    @BindView(R.id.fl_scan_cache_container)
    FrameLayout flScanCacheContainer;
    @BindView(R.id.tv_project_switch)
    TextView tvProjectSwitch;
    @BindView(R.id.tv_current_project)
    TextView tvCurrentProject;
    @BindView(R.id.ll_project_switch_container)
    LinearLayout llProjectSwitchContainer;
    @BindView(R.id.fl_schedule_switch_container)
    FrameLayout flScheduleSwitchContainer;
    @BindView(R.id.tv_schedule_switch)
    TextView tvScheduleSwitch;
    @BindView(R.id.tv_current_schedule)
    TextView tvCurrentSchedule;
    @BindView(R.id.ll_schedule_switch_container)
    LinearLayout llScheduleSwitchContainer;
    @BindView(R.id.tv_subschedule_switch)
    TextView tvSubscheduleSwitch;
    @BindView(R.id.tv_current_subschedule)
    TextView tvCurrentSubschedule;
    @BindView(R.id.fl_subschedule_switch_container)
    FrameLayout flSubscheduleSwitchContainer;
    @BindView(R.id.ll_subschedule_switch_container)
    LinearLayout llSubscheduleSwitchContainer;
    @BindView(R.id.tv_checkpoint_switch)
    TextView tvCheckpointSwitch;
    @BindView(R.id.tv_current_checkpoint)
    TextView tvCurrentCheckpoint;
    @BindView(R.id.fl_checkpoint_container)
    FrameLayout flCheckpointContainer;
    @BindView(R.id.ll_checkpoint_container)
    LinearLayout llCheckpointContainer;
    @BindView(R.id.tv_offline_cache)
    TextView tvOfflineCache;
    @BindView(R.id.tv_cache_count)
    TextView tvCacheCount;
    @BindView(R.id.ll_scan_cache_container)
    LinearLayout llScanCacheContainer;
    @BindView(R.id.ll_webexpo_account_container)
    LinearLayout llWebexpoAccountContainer;
    @BindView(R.id.tv_webexpo_account)
    TextView tvWebexpoAccount;
    @BindView(R.id.tv_bind_webexpo_account)
    TextView tvBindViewWebexpoAccount;
    @BindView(R.id.ll_basic_container)
    LinearLayout llBasicContainer;
    @BindView(R.id.tv_robot)
    TextView tvRobot;
    @BindView(R.id.ll_robot_container)
    LinearLayout llRobotContainer;


    /**
     * Each controller gets this fragment as its callback target and is created when the fragment
     * object is constructed, using the mActivity value inherited at that moment.
     */
    private PersonController mPersonController = new PersonController(mActivity, this);
    private AccountController mAccountController = new AccountController(mActivity, this);

    /**
     * Preference keys for the chosen main schedule and sub-schedule, each saved as EventItem JSON
     * in the current user's Preferences and read back through getCurrentSchedule.
     */
    public static final String SCHEDULE = "schedule";
    public static final String SUB_SCHEDULE = "sub_schedule";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into the inherited mView and ButterKnife binds it before
        // delegating to the base onCreateView, so the base class works with this layout and the
        // bound fields; the base call's result is returned.
        mView = inflater.inflate(R.layout.fragment_butler_mine, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The basic flavor hides the whole basic container, whatever the style-based visibility
        // below sets for rows inside it.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_BASIC) {
            findViewById(R.id.ll_basic_container).setVisibility(View.GONE);
        }

        tvVersion.setText(Utility.getAppVersionName());

        // With no signed-in user, both the logout button and the name show the login text.
        // Otherwise the project labels are filled now, before the style switch, so the PDA check
        // on the project label sees the loaded project name.
        if (WebExpoApplication.getInstance().getUser_2() == null) {
            mineLogout.setText(R.string.login);
            name.setText(R.string.login);
        } else {
            updateCurrentProject();
        }

        tvWebexpoAccount.setText(MDataAccess.getStringValueByKey("UserName"));

        switch (Constants.APP_STYLE_2) {
            case BUTLER:
                // 判断手持机
                if (Utils.isPdaMode()) {
                    llProjectSwitchContainer.setVisibility(View.VISIBLE);
                    llScheduleSwitchContainer.setVisibility(View.VISIBLE);
                    llSubscheduleSwitchContainer.setVisibility(View.VISIBLE);
                    llCheckpointContainer.setVisibility(View.VISIBLE);
                    // If no project was loaded, the label still holds the no-project placeholder
                    // and is given a fixed project name instead.
                    if (TextUtils.equals("暂无项目", tvCurrentProject.getText().toString())) {
                        tvCurrentProject.setText("制冷展");
                    }
                    llWebexpoAccountContainer.setVisibility(View.GONE);
                    llBusinessCircleContainer.setVisibility(View.GONE);
                    llFeedbackContainer.setVisibility(View.GONE);
                } else {
                    llScanCacheContainer.setVisibility(View.GONE);
                }
                break;
            // The assistant style hides the business circle, account and project switch rows; any
            // other style keeps the layout's default visibility.
            case ASSISTANT:
                llBusinessCircleContainer.setVisibility(View.GONE);
                llWebexpoAccountContainer.setVisibility(View.GONE);
                llProjectSwitchContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        updateInfo();
    }

    /**
     * Returns the EventItem saved as JSON under the given key (SCHEDULE or SUB_SCHEDULE) for the
     * current user, or null when nothing or an empty string is stored, so every caller must
     * null-check. It is static so other classes can read the same selection.
     */
    public static EventItem getCurrentSchedule(String type) {
        Preferences preferences = Preferences.getInstance(Utils.getUserName());
        String last = preferences.getString(type);
        if (!TextUtils.isEmpty(last)) {
            EventItem scheduleItem = new Gson().fromJson(last, EventItem.class);
            return scheduleItem;
        }
        return null;
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mAccountController.getUserAccount();

        // Every clickable row uses this fragment as its listener and is dispatched by view id in
        // onClick; ids not handled there fall through to the base class.
        myBusinessCircle.setOnClickListener(this);

        findViewById(R.id.tv_offline_cache).setOnClickListener(this);

        findViewById(R.id.tv_project_switch).setOnClickListener(this);

        tvBindViewWebexpoAccount.setOnClickListener(this);

        findViewById(R.id.mine_logout).setOnClickListener(this);

        findViewById(R.id.my_profile).setOnClickListener(this);

        findViewById(R.id.tv_schedule_switch).setOnClickListener(this);

        findViewById(R.id.tv_subschedule_switch).setOnClickListener(this);

        tvCheckpointSwitch.setOnClickListener(this);

        findViewById(R.id.my_profile).setOnClickListener(this);

        tvFeedback.setOnClickListener(this);
        llFeedbackContainer.setOnClickListener(this);

        llRobotContainer.setOnClickListener(this);
        tvRobot.setOnClickListener(this);
    }

    /**
     * 更新信息
     */
    @Override
    public void updateInfo() {
        // Returns early when the fragment is not attached, because getString and the view updates
        // below need an attached fragment; getString would throw otherwise.
        if (isDetached() || !isAdded()) {
            return;
        }
        int count = Utils.getOfflineScanCount(); // 离线缓存、待上传的扫码数
        // The pending count is prefixed to the waiting-upload text, e.g. 3 offline scans show as
        // "3" followed by that string.
        tvCacheCount.setText(count + getString(R.string.waiting_upload_qr));
        tvWebexpoAccount.setText(MDataAccess.getStringValueByKey("UserName"));
    }

    @Override
    public void onClick(View v) {
        // One Bundle is created per click; only the branches that pass extras fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.my_business_circle:
                startActivity(BusinessCircleActivity.class);
                break;
            case R.id.ll_feedback_container:
            case R.id.tv_feedback:
                startActivity(FeedbackListActivity.class);
                break;
            case R.id.my_profile:
                // A missing user or a user id of -1 counts as signed out and opens sign-in. When
                // signed in, the profile page opens only once mProfile has loaded, and it receives
                // the profile as JSON under "profile".
                if (WebExpoApplication.getInstance().getUser_2() == null
                        || WebExpoApplication.getInstance().getUser_2().id == -1) {
                    Utils.signIn(mActivity, true);
                    return;
                }

                // 登录后可点击头像，进入实时修改资料页面
                if (mProfile == null) {
                    return;
                }
                bundle.putString("profile", new Gson().toJson(mProfile));
                startActivity(ProfileActivity.class, bundle);
                break;
            case R.id.tv_bind_webexpo_account:
                // Request code 300 is matched in onActivityResult, which shows the bound account
                // name from the "result" extra.
                startActivityForResult(BindExpoAccountActivity.class, 300);
                break;
            case R.id.tv_checkpoint_switch: // 选择检票点
                // The checkpoint list is scoped to the most specific selected event id, chosen by
                // getCurrentEventId; request code 909 brings the chosen checkpoint name back.
                bundle.putLong("eventid", getCurrentEventId());
                startActivityForResult(SelectCheckPointActivity.class, bundle, 909);
                break;
            case R.id.tv_offline_cache:
                startActivity(OfflineCacheActivity.class);
                break;
            case R.id.tv_project_switch:
                // In PDA mode the current project's key and secret are applied first, then
                // SetCurrentEventActivity opens with request code 301; otherwise
                // SwitchProjectActivity opens without a result.
                if (Utils.isPdaMode()) {
                    switchProject();
                    startActivityForResult(SetCurrentEventActivity.class, 301);
                } else {
                    startActivity(SwitchProjectActivity.class);
                }
                break;
            case R.id.tv_schedule_switch: // 选择主日程
                // Uses the stored butler event id, or MainTabActivity.sEvent.id when none is
                // stored; the selected schedule is not taken into account here, unlike
                // getCurrentEventId.
                long eventId = Preferences.getInstance(Utils.getUserName()).getLong("butler_current_event", MainTabActivity.sEvent.id);
                LogUtil.d("peterp eventId:" + eventId);
                bundle.putLong("event_id", eventId);
                bundle.putBoolean("is_selecting", true);
                startActivity(ScheduleActivity.class, bundle);
                break;
            case R.id.tv_subschedule_switch: // 选择子日程
                // A sub-schedule can only be picked under a chosen main schedule, whose id becomes
                // the parent. -1 marks "no schedule", so the user gets a toast and nothing opens.
                EventItem schedule = getCurrentSchedule(SCHEDULE);
                long parentEventId = schedule != null ? schedule.id : -1;
                if (parentEventId == -1) {
                    showCustomToast("请先选择日程");
                    return;
                }
                LogUtil.d("peterp eventId:" + parentEventId);
                bundle.putLong("event_id", parentEventId);
                bundle.putBoolean("is_selecting", true);
                bundle.putBoolean("is_selecting_subschedule", true); // 选择子日程，需要显示所有日程
                startActivity(ScheduleActivity.class, bundle);
                break;
            case R.id.ll_robot_container:
            case R.id.tv_robot:
                startActivity(RobotServiceActivity.class);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Picks the event id by priority: the stored sub-schedule, then the stored main schedule, then
     * the saved butler event, then MainTabActivity.sEvent.id. Example: with sub-schedule 12 and
     * schedule 5 stored it returns 12; with only schedule 5 stored it returns 5.
     */
    private long getCurrentEventId() {
        long eventId = Preferences.getInstance(Utils.getUserName()).getLong("butler_current_event", MainTabActivity.sEvent.id);
        LogUtil.d("zheng seventid " + MainTabActivity.sEvent.id);
        EventItem subschedule = getCurrentSchedule(SUB_SCHEDULE); // 子日程
        EventItem schedule = getCurrentSchedule(SCHEDULE); // 日程item
        if (subschedule != null) {
            eventId = subschedule.id;
            LogUtil.d("zheng subschedule eventid " + eventId);
        } else if (schedule != null) {
            eventId = schedule.id;
            LogUtil.d("zheng schedule eventid " + eventId);
        }
        return eventId;
    }

    /**
     * Copies the current project's key and secret into the global Constants; with no current
     * project the previous values stay.
     */
    private void switchProject() {
        ProjectLocal project = MainTabActivity.getCurrentProject();
        if (project != null) {
            Constants.APP_KEY = project.key;
            Constants.APP_SECRET = project.secret;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On any non-OK result, for request 301 the selected project id is reset to the one saved
        // under butler_current_project and its key and secret are reapplied, so a cancelled switch
        // keeps the saved project. The Preferences name is built by string concatenation, so a
        // null user name becomes "null".
        if (resultCode != Activity.RESULT_OK) {
            // 取消切换项目
            if (requestCode == 301) {
                MainTabActivity.sSelectedProjectSocialId = Preferences.getInstance("" + WebExpoApplication.getInstance().getUser_2().userName).getString("butler_current_project");
                switchProject();
            }
            return;
        }

        switch (requestCode) {
            case 300: // 绑定expo云账号
                // Shows the account name returned under "result" by the bind screen.
                tvWebexpoAccount.setText(data.getStringExtra("result"));
                break;
            case 301: // 切换项目
                // 保存当前选定的项目并重启首页
                Preferences.getInstance("" + WebExpoApplication.getInstance().getUser_2().userName).putString("butler_current_project", MainTabActivity.sSelectedProjectSocialId);

                Bundle bundle = new Bundle();
                bundle.putBoolean("restart", true);
                startActivity(MainTabActivity.class, bundle);
                break;
            case 909: // 选择检票点
                // Shows the checkpoint name returned under "result"; this is only the label, and
                // updateCurrentProject later reads the stored checkpoint object again.
                String result = data.getStringExtra("result");
                tvCurrentCheckpoint.setText(result);
                break;
            default:
                // Unhandled request codes go to the base class so its own results are still
                // processed.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d("peter MainTabActivity.sProfile is null:" + (MainTabActivity.sProfile == null));
        // 刷新请求Profile数据
        if (!mIsOffline) {
            mPersonController.getPersonProfile(false);
            if (MainTabActivity.sProfile != null) {
                updateProfile(MainTabActivity.sProfile);
            }
        }
        updateCurrentProject();

        updateInfo();
    }

    /**
     * 更新个人中心信息
     */
    @Override
    public void onGetPersonProfile(boolean success, Profile person, String message) {
        // On success the profile is stored app-wide. A status of 100 puts the verified icon to the
        // right of the name, any other status removes it, and name is null-checked before use.
        if (success) {
            WebExpoApplication.getInstance().mPersonProfile = person; // 更新用户信息

            if (name != null) {
                if (person.status == 100) {
                    name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_renzheng, 0); // 已实名认证
                } else {
                    name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0); // 去掉已实名认证
                }
            }
        } else {
            // On failure only a toast with the controller's message is shown; the earlier profile
            // and icon stay.
            showCustomToast(message);
        }
    }

    @Override
    public void updateCurrentProject() {
        // Fills the project, schedule, sub-schedule and checkpoint labels from storage,
        // null-checking each view. When a value is missing its label keeps its previous text. Like
        // switchProject, it also copies the project's key and secret into Constants.
        ProjectLocal project = MainTabActivity.getCurrentProject();
        if (project != null) {
            if (tvCurrentProject != null) {
                tvCurrentProject.setText(project.social);
            }
            Constants.APP_KEY = project.key;
            Constants.APP_SECRET = project.secret;
        }

        EventItem scheduleItem = getCurrentSchedule(SCHEDULE); // 总日程
        if (scheduleItem != null) {
            if (tvCurrentSchedule != null) {
                tvCurrentSchedule.setText(scheduleItem.abbrname);
            }
        }

        EventItem subscheduleItem = getCurrentSchedule(SUB_SCHEDULE); // 子日程
        if (subscheduleItem != null) {
            if (tvCurrentSubschedule != null) {
                tvCurrentSubschedule.setText(subscheduleItem.abbrname);
            }
        }

        // 当前检票点
        CheckPoint checkPoint = new Gson().fromJson(Preferences.getInstance(Utils.getUserName()).getString("key_check_point_obj"), CheckPoint.class);
        if (checkPoint != null) {
            if (tvCurrentCheckpoint != null) {
                tvCurrentCheckpoint.setText(checkPoint.name);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGetUserAccount(boolean success, Account model, String message) {
    }

}
