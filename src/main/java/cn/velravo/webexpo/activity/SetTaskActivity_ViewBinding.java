/*
 * Binds each annotated view field of SetTaskActivity to the view with the matching id, and sets
 * those fields back to null on unbind. The one-argument constructor searches the activity's window
 * decor view, and the two-argument one searches the root it is given. Utils.findRequiredViewAsType
 * throws if an id is missing or the view has another type, and the error message names the field.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ListViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SetTaskActivity_ViewBinding implements Unbinder {
  private SetTaskActivity target;

  @UiThread
  public SetTaskActivity_ViewBinding(SetTaskActivity target) {
    // Uses the whole window as the search root, so the activity's content must already be inflated
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTaskActivity_ViewBinding(SetTaskActivity target, View source) {
    // The target is kept so unbind can reach it; a non-null target also marks the bindings as
    // live.
    this.target = target;

    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    target.lvTaskResponsors = Utils.findRequiredViewAsType(source, R.id.lv_task_responsors, "field 'lvTaskResponsors'", ListViewForScrollView.class);
    target.llAddResponsor = Utils.findRequiredViewAsType(source, R.id.ll_add_responsor, "field 'llAddResponsor'", LinearLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.llTodoResult = Utils.findRequiredViewAsType(source, R.id.ll_todo_result, "field 'llTodoResult'", LinearLayout.class);
    target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tvTaskDesc'", TextView.class);
    target.llTaskDesc = Utils.findRequiredViewAsType(source, R.id.ll_task_desc, "field 'llTaskDesc'", LinearLayout.class);
    target.tvUpdateTask = Utils.findRequiredViewAsType(source, R.id.tv_update_task, "field 'tvUpdateTask'", TextView.class);
    target.llExpireDate = Utils.findRequiredViewAsType(source, R.id.ll_expire_date, "field 'llExpireDate'", LinearLayout.class);
    target.rlTaskName = Utils.findRequiredViewAsType(source, R.id.rl_task_name, "field 'rlTaskName'", RelativeLayout.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.rlTaskType = Utils.findRequiredViewAsType(source, R.id.rl_task_type, "field 'rlTaskType'", RelativeLayout.class);
    target.activityRootContainer = Utils.findRequiredViewAsType(source, R.id.activity_root_container, "field 'activityRootContainer'", LinearLayout.class);
  }

  /**
   * A second call throws, because the first call clears target. Afterwards every bound field of
   * the activity is null, so code that still touches those views fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskName = null;
    target.tvExpireDate = null;
    target.lvTaskResponsors = null;
    target.llAddResponsor = null;
    target.tvResult = null;
    target.llTodoResult = null;
    target.tvTaskDesc = null;
    target.llTaskDesc = null;
    target.tvUpdateTask = null;
    target.llExpireDate = null;
    target.rlTaskName = null;
    target.tvTaskType = null;
    target.rlTaskType = null;
    target.activityRootContainer = null;
  }
}
