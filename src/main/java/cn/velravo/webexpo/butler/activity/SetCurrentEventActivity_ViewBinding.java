/*
 * Binds SetCurrentEventActivity's fragment container by id, searching the decor view when no
 * source view is given, and nulls the field on unbind. A missing or mistyped view fails during
 * binding.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SetCurrentEventActivity_ViewBinding implements Unbinder {
  private SetCurrentEventActivity target;

  @UiThread
  public SetCurrentEventActivity_ViewBinding(SetCurrentEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCurrentEventActivity_ViewBinding(SetCurrentEventActivity target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCurrentEventActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
  }
}
