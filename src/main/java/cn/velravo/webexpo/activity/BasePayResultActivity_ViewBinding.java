/*
 * Binds the two optional views of BasePayResultActivity and clears them on unbind.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BasePayResultActivity_ViewBinding implements Unbinder {
  private BasePayResultActivity target;

  @UiThread
  public BasePayResultActivity_ViewBinding(BasePayResultActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePayResultActivity_ViewBinding(BasePayResultActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks the view, which is why the
    // activity null-checks both.
    target.tvPayLoading = Utils.findOptionalViewAsType(source, R.id.tv_pay_loading, "field 'tvPayLoading'", TextView.class);
    target.llPayFailed = Utils.findOptionalViewAsType(source, R.id.ll_pay_failed, "field 'llPayFailed'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePayResultActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayLoading = null;
    target.llPayFailed = null;
  }
}
