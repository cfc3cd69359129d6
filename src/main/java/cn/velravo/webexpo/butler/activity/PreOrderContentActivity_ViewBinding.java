/*
 * Connects etContent to the et_content view under the given root, which by default is the window's
 * decor view.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

/**
 * Binds PreOrderContentActivity's etContent to its view and releases it on unbind.
 */
public class PreOrderContentActivity_ViewBinding implements Unbinder {
  private PreOrderContentActivity target;

  @UiThread
  public PreOrderContentActivity_ViewBinding(PreOrderContentActivity target) {
    // The decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreOrderContentActivity_ViewBinding(PreOrderContentActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreOrderContentActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
  }
}
