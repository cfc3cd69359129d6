/*
 * Looks up the two views of RemoveGuestConfirmActivity in a view tree and stores them in the
 * activity's fields, and unbind nulls them again. The one-argument constructor searches the
 * window's decor view, and the binding counts as live only while target is set.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

/**
 * Binds RemoveGuestConfirmActivity's views.
 */
public class RemoveGuestConfirmActivity_ViewBinding implements Unbinder {
  private RemoveGuestConfirmActivity target;

  @UiThread
  public RemoveGuestConfirmActivity_ViewBinding(RemoveGuestConfirmActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveGuestConfirmActivity_ViewBinding(RemoveGuestConfirmActivity target, View source) {
    this.target = target;

    target.tvRemoveName = Utils.findRequiredViewAsType(source, R.id.tv_remove_name, "field 'tvRemoveName'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveGuestConfirmActivity target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemoveName = null;
    target.etContent = null;
  }
}
