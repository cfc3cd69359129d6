/*
 * Connects TaskStatisticActivity's rvStats field to the view with id rv_stats, and clears that
 * field again on unbind.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class TaskStatisticActivity_ViewBinding implements Unbinder {
  private TaskStatisticActivity target;

  @UiThread
  public TaskStatisticActivity_ViewBinding(TaskStatisticActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskStatisticActivity_ViewBinding(TaskStatisticActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.rvStats = Utils.findRequiredViewAsType(source, R.id.rv_stats, "field 'rvStats'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskStatisticActivity target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStats = null;
  }
}
