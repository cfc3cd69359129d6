/*
 * Binds the twelve annotated views of PayProductOrderActivity by their ids and nulls them on
 * unbind. The one-argument constructor uses the activity's decor view as the root for lookup.
 * Every lookup is required and type-checked against the field's declared class.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ListViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PayProductOrderActivity_ViewBinding implements Unbinder {
  private PayProductOrderActivity target;

  @UiThread
  public PayProductOrderActivity_ViewBinding(PayProductOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the activity's package-visible and public fields directly, so each field type must
   * match the class passed here.
   */
  @UiThread
  public PayProductOrderActivity_ViewBinding(PayProductOrderActivity target, View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCellphone = Utils.findRequiredViewAsType(source, R.id.tv_cellphone, "field 'tvCellphone'", TextView.class);
    target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lvOrders'", ListViewForScrollView.class);
    target.tvAliPay = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay, "field 'tvAliPay'", TextView.class);
    target.tvWxPay = Utils.findRequiredViewAsType(source, R.id.tv_wx_pay, "field 'tvWxPay'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvSettlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    target.llSubmitContainer = Utils.findRequiredViewAsType(source, R.id.ll_submit_container, "field 'llSubmitContainer'", LinearLayout.class);
    // The deduction input and the balance label are public fields on the activity; they are bound
    // like the rest.
    target.etBalanceDeduction = Utils.findRequiredViewAsType(source, R.id.et_balance_deduction, "field 'etBalanceDeduction'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.llUseBalance = Utils.findRequiredViewAsType(source, R.id.ll_use_balance, "field 'llUseBalance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind is one-shot: the target is taken, then cleared, so a second call hits the exception.
    PayProductOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, releasing the views from the activity.
    target.tvOrderNo = null;
    target.tvName = null;
    target.tvCellphone = null;
    target.lvOrders = null;
    target.tvAliPay = null;
    target.tvWxPay = null;
    target.tvTotalPrice = null;
    target.tvSettlement = null;
    target.llSubmitContainer = null;
    target.etBalanceDeduction = null;
    target.tvBalance = null;
    target.llUseBalance = null;
  }
}
