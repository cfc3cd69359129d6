/*
 * Binds SwitchProjectActivity's lvProject field to R.id.lv_project, a required ListView found
 * under a root view. unbind nulls the field and may run only once per binding; a second call
 * throws IllegalStateException.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SwitchProjectActivity_ViewBinding implements Unbinder {
  private SwitchProjectActivity target;

  @UiThread
  public SwitchProjectActivity_ViewBinding(SwitchProjectActivity target) {
    // The one-argument form uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchProjectActivity_ViewBinding(SwitchProjectActivity target, View source) {
    this.target = target;

    target.lvProject = Utils.findRequiredViewAsType(source, R.id.lv_project, "field 'lvProject'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvProject = null;
  }
}
