/*
 * Binds PayMultiResultActivity's five annotated views by their ids and clears them again. The
 * one-argument constructor uses the activity's decor view as the root for lookup. Each lookup is
 * required, so a missing view or a view of the wrong type fails binding at once.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PayMultiResultActivity_ViewBinding implements Unbinder {
  private PayMultiResultActivity target;

  @UiThread
  public PayMultiResultActivity_ViewBinding(PayMultiResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMultiResultActivity_ViewBinding(PayMultiResultActivity target, View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.rvTicket = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'rvTicket'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works only once: target is nulled here, so a second call throws.
    PayMultiResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind.
    target.tvOrderNo = null;
    target.tvEventName = null;
    target.tvProductName = null;
    target.tvPayAmount = null;
    target.rvTicket = null;
  }
}
