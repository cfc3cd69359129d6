/*
 * Looks up the views of ButlerMineFragment's layout by resource id, stores them in the fragment's
 * fields, and clears those fields again on unbind. The constructor first lets
 * BaseMineFragment_ViewBinding bind the inherited fields, then fills this subclass's fields from
 * the same root view. The private target field is the only state here; it links construction to
 * unbind and marks whether the bindings are still live. The constructor runs once, and unbind may
 * then run at most once, because a second call throws.
 */
package cn.velravo.webexpo.butler.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.BaseMineFragment_ViewBinding;

/**
 * Extending the base binding lets one object handle both the fragment's own fields and those
 * declared in its base fragment, so a caller holds one binding and makes one unbind call.
 */
public class ButlerMineFragment_ViewBinding extends BaseMineFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind and is null afterwards, which is how unbind detects a
   * repeated call.
   */
  private ButlerMineFragment target;

  /**
   * The UiThread annotation marks the view lookups and field writes below as main-thread work, as
   * Android view access requires.
   */
  @UiThread
  public ButlerMineFragment_ViewBinding(ButlerMineFragment target, View source) {
    // Runs before any local lookup, so the inherited fields are set before this class's fields. A
    // failure in the base lookup throws before any of this class's fields are touched.
    super(target, source);

    this.target = target;

    // Each lookup searches the hierarchy under source for the id and casts the result to the given
    // class. A missing view or a wrong type throws IllegalStateException, and its message includes
    // the quoted field description. So a layout lacking any of these ids fails at bind time rather
    // than with a later NullPointerException.
    target.tvSigninNow = Utils.findRequiredViewAsType(source, R.id.tv_signin_now, "field 'tvSigninNow'", Button.class);
    target.llNotSigninContainer = Utils.findRequiredViewAsType(source, R.id.ll_not_signin_container, "field 'llNotSigninContainer'", LinearLayout.class);
    target.myProfile = Utils.findRequiredViewAsType(source, R.id.my_profile, "field 'myProfile'", LinearLayout.class);
    target.myBusinessCircle = Utils.findRequiredViewAsType(source, R.id.my_business_circle, "field 'myBusinessCircle'", TextView.class);
    target.tvBindViewWebexpoAccount = Utils.findRequiredViewAsType(source, R.id.tv_bind_webexpo_account, "field 'tvBindViewWebexpoAccount'", TextView.class);
    target.tvWebexpoAccount = Utils.findRequiredViewAsType(source, R.id.tv_webexpo_account, "field 'tvWebexpoAccount'", TextView.class);
    target.tvProjectSwitch = Utils.findRequiredViewAsType(source, R.id.tv_project_switch, "field 'tvProjectSwitch'", TextView.class);
    target.tvCurrentProject = Utils.findRequiredViewAsType(source, R.id.tv_current_project, "field 'tvCurrentProject'", TextView.class);
    // This container is requested as a ViewGroup, whereas the sibling fl containers request
    // FrameLayout, so any ViewGroup subclass with this id satisfies the cast.
    target.flProjectSwitchContainer = Utils.findRequiredViewAsType(source, R.id.fl_project_switch_container, "field 'flProjectSwitchContainer'", ViewGroup.class);
    target.tvOfflineCache = Utils.findRequiredViewAsType(source, R.id.tv_offline_cache, "field 'tvOfflineCache'", TextView.class);
    target.tvCacheCount = Utils.findRequiredViewAsType(source, R.id.tv_cache_count, "field 'tvCacheCount'", TextView.class);
    target.flScanCacheContainer = Utils.findRequiredViewAsType(source, R.id.fl_scan_cache_container, "field 'flScanCacheContainer'", FrameLayout.class);
    target.llBusinessCircleContainer = Utils.findRequiredViewAsType(source, R.id.ll_business_circle_container, "field 'llBusinessCircleContainer'", LinearLayout.class);
    target.llWebexpoAccountContainer = Utils.findRequiredViewAsType(source, R.id.ll_webexpo_account_container, "field 'llWebexpoAccountContainer'", LinearLayout.class);
    target.llProjectSwitchContainer = Utils.findRequiredViewAsType(source, R.id.ll_project_switch_container, "field 'llProjectSwitchContainer'", LinearLayout.class);
    target.llScanCacheContainer = Utils.findRequiredViewAsType(source, R.id.ll_scan_cache_container, "field 'llScanCacheContainer'", LinearLayout.class);
    target.llScheduleSwitchContainer = Utils.findRequiredViewAsType(source, R.id.ll_schedule_switch_container, "field 'llScheduleSwitchContainer'", LinearLayout.class);
    target.tvScheduleSwitch = Utils.findRequiredViewAsType(source, R.id.tv_schedule_switch, "field 'tvScheduleSwitch'", TextView.class);
    target.tvCurrentSchedule = Utils.findRequiredViewAsType(source, R.id.tv_current_schedule, "field 'tvCurrentSchedule'", TextView.class);
    target.flScheduleSwitchContainer = Utils.findRequiredViewAsType(source, R.id.fl_schedule_switch_container, "field 'flScheduleSwitchContainer'", FrameLayout.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.llFeedbackContainer = Utils.findRequiredViewAsType(source, R.id.ll_feedback_container, "field 'llFeedbackContainer'", LinearLayout.class);
    target.tvSubscheduleSwitch = Utils.findRequiredViewAsType(source, R.id.tv_subschedule_switch, "field 'tvSubscheduleSwitch'", TextView.class);
    target.tvCurrentSubschedule = Utils.findRequiredViewAsType(source, R.id.tv_current_subschedule, "field 'tvCurrentSubschedule'", TextView.class);
    target.flSubscheduleSwitchContainer = Utils.findRequiredViewAsType(source, R.id.fl_subschedule_switch_container, "field 'flSubscheduleSwitchContainer'", FrameLayout.class);
    target.llSubscheduleSwitchContainer = Utils.findRequiredViewAsType(source, R.id.ll_subschedule_switch_container, "field 'llSubscheduleSwitchContainer'", LinearLayout.class);
    target.tvCheckpointSwitch = Utils.findRequiredViewAsType(source, R.id.tv_checkpoint_switch, "field 'tvCheckpointSwitch'", TextView.class);
    target.tvCurrentCheckpoint = Utils.findRequiredViewAsType(source, R.id.tv_current_checkpoint, "field 'tvCurrentCheckpoint'", TextView.class);
    target.flCheckpointContainer = Utils.findRequiredViewAsType(source, R.id.fl_checkpoint_container, "field 'flCheckpointContainer'", FrameLayout.class);
    target.llCheckpointContainer = Utils.findRequiredViewAsType(source, R.id.ll_checkpoint_container, "field 'llCheckpointContainer'", LinearLayout.class);
    target.tvVersionSwitch = Utils.findRequiredViewAsType(source, R.id.tv_version_switch, "field 'tvVersionSwitch'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.flVersionContainer = Utils.findRequiredViewAsType(source, R.id.fl_version_container, "field 'flVersionContainer'", FrameLayout.class);
    target.llVersionContainer = Utils.findRequiredViewAsType(source, R.id.ll_version_container, "field 'llVersionContainer'", LinearLayout.class);
    target.tvRobot = Utils.findRequiredViewAsType(source, R.id.tv_robot, "field 'tvRobot'", TextView.class);
    target.llRobotContainer = Utils.findRequiredViewAsType(source, R.id.ll_robot_container, "field 'llRobotContainer'", LinearLayout.class);
    target.llBasicContainer = Utils.findRequiredViewAsType(source, R.id.ll_basic_container, "field 'llBasicContainer'", LinearLayout.class);
  }

  /**
   * Releases the view references so the fragment does not keep its view hierarchy reachable
   * through these fields once the views are gone.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the field can be cleared before the fragment's fields are
    // nulled.
    ButlerMineFragment target = this.target;
    // The first call sets target to null, so a second call reaches this check and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field here, before the fragment's fields, marks the binding as released even if
    // a later step throws.
    this.target = null;

    // Each field assigned in the constructor is set back to null here, in the same order. A field
    // added to the constructor needs a matching line here, or the fragment will keep holding that
    // view.
    target.tvSigninNow = null;
    target.llNotSigninContainer = null;
    target.myProfile = null;
    target.myBusinessCircle = null;
    target.tvBindViewWebexpoAccount = null;
    target.tvWebexpoAccount = null;
    target.tvProjectSwitch = null;
    target.tvCurrentProject = null;
    target.flProjectSwitchContainer = null;
    target.tvOfflineCache = null;
    target.tvCacheCount = null;
    target.flScanCacheContainer = null;
    target.llBusinessCircleContainer = null;
    target.llWebexpoAccountContainer = null;
    target.llProjectSwitchContainer = null;
    target.llScanCacheContainer = null;
    target.llScheduleSwitchContainer = null;
    target.tvScheduleSwitch = null;
    target.tvCurrentSchedule = null;
    target.flScheduleSwitchContainer = null;
    target.tvFeedback = null;
    target.llFeedbackContainer = null;
    target.tvSubscheduleSwitch = null;
    target.tvCurrentSubschedule = null;
    target.flSubscheduleSwitchContainer = null;
    target.llSubscheduleSwitchContainer = null;
    target.tvCheckpointSwitch = null;
    target.tvCurrentCheckpoint = null;
    target.flCheckpointContainer = null;
    target.llCheckpointContainer = null;
    target.tvVersionSwitch = null;
    target.tvVersion = null;
    target.flVersionContainer = null;
    target.llVersionContainer = null;
    target.tvRobot = null;
    target.llRobotContainer = null;
    target.llBasicContainer = null;

    // Runs after this class's own fields are cleared, so the base binding releases the inherited
    // fields last. This reverses the constructor, where the base binds first.
    super.unbind();
  }
}
