/*
 * Binds the views of an AddMemberOrderActivity to its fields and later releases them. The
 * constructor looks up each view by resource id under a root view and casts it to the field's
 * widget type; ButterKnife's Utils.findRequiredViewAsType throws if a view is missing or has the
 * wrong type. The bound views cover the order fields, the exhibitor contact, the salesperson and
 * assistant cards, the discount and deduction inputs, the amount and the submit button. The
 * constructor must run after the activity's layout is in place. unbind must then be called exactly
 * once, which clears every field so the activity stops referencing the view hierarchy.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

/**
 * Implements Unbinder so the caller can release every binding with one unbind call.
 */
public class AddMemberOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it stays non-null until unbind, and null then
   * marks the bindings as cleared.
   */
  private AddMemberOrderActivity target;

  @UiThread
  public AddMemberOrderActivity_ViewBinding(AddMemberOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberOrderActivity_ViewBinding(AddMemberOrderActivity target, View source) {
    // The target is kept before any lookup so that unbind can later reach the same activity.
    this.target = target;

    // The quoted description names the field in the exception thrown when the view is absent or
    // not an EditText.
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'etOrderNo'", EditText.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.llOrderTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_type_container, "field 'llOrderTypeContainer'", LinearLayout.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    target.llExpireDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_expire_date_container, "field 'llExpireDateContainer'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.llOrderStatusContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_status_container, "field 'llOrderStatusContainer'", LinearLayout.class);
    target.tvSettlementCurrency = Utils.findRequiredViewAsType(source, R.id.tv_settlement_currency, "field 'tvSettlementCurrency'", TextView.class);
    target.llSettlementCurrency = Utils.findRequiredViewAsType(source, R.id.ll_settlement_currency, "field 'llSettlementCurrency'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCellphone = Utils.findRequiredViewAsType(source, R.id.tv_cellphone, "field 'tvCellphone'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    // The container holding the exhibitor contact's avatar, name, title, phone, mail and call icon
    // is bound like the single views above, by its own id.
    target.llExhibitorContactContainer = Utils.findRequiredViewAsType(source, R.id.ll_exhibitor_contact_container, "field 'llExhibitorContactContainer'", LinearLayout.class);
    target.ivSalerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_saler_avatar, "field 'ivSalerAvatar'", ImageView.class);
    target.tvSalerName = Utils.findRequiredViewAsType(source, R.id.tv_saler_name, "field 'tvSalerName'", TextView.class);
    target.tvSalerTitle = Utils.findRequiredViewAsType(source, R.id.tv_saler_title, "field 'tvSalerTitle'", TextView.class);
    target.tvSalerCellphone = Utils.findRequiredViewAsType(source, R.id.tv_saler_cellphone, "field 'tvSalerCellphone'", TextView.class);
    target.tvSalerMail = Utils.findRequiredViewAsType(source, R.id.tv_saler_mail, "field 'tvSalerMail'", TextView.class);
    target.llSalerContainer = Utils.findRequiredViewAsType(source, R.id.ll_saler_container, "field 'llSalerContainer'", LinearLayout.class);
    target.tvAddAssistant = Utils.findRequiredViewAsType(source, R.id.tv_add_assistant, "field 'tvAddAssistant'", TextView.class);
    target.tvAddSalers = Utils.findRequiredViewAsType(source, R.id.tv_add_salers, "field 'tvAddSalers'", TextView.class);
    target.etOrderDiscount = Utils.findRequiredViewAsType(source, R.id.et_order_discount, "field 'etOrderDiscount'", EditText.class);
    target.etDeduction = Utils.findRequiredViewAsType(source, R.id.et_deduction, "field 'etDeduction'", EditText.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    // The assistant card's views are bound last; the lookups do not depend on one another, so
    // their order here carries no meaning.
    target.ivAssistantAvatar = Utils.findRequiredViewAsType(source, R.id.iv_assistant_avatar, "field 'ivAssistantAvatar'", ImageView.class);
    target.tvAssistantName = Utils.findRequiredViewAsType(source, R.id.tv_assistant_name, "field 'tvAssistantName'", TextView.class);
    target.tvAssistantTitle = Utils.findRequiredViewAsType(source, R.id.tv_assistant_title, "field 'tvAssistantTitle'", TextView.class);
    target.tvAssistantCellphone = Utils.findRequiredViewAsType(source, R.id.tv_assistant_cellphone, "field 'tvAssistantCellphone'", TextView.class);
    target.tvAssistantMail = Utils.findRequiredViewAsType(source, R.id.tv_assistant_mail, "field 'tvAssistantMail'", TextView.class);
    target.llAssistantContainer = Utils.findRequiredViewAsType(source, R.id.ll_assistant_container, "field 'llAssistantContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be cleared before the views are nulled.
    AddMemberOrderActivity target = this.target;
    // A second unbind call finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // After these assignments every bound field in the activity reads null, so code touching them
    // after unbind must check for null.
    target.etOrderNo = null;
    target.tvOrderType = null;
    target.llOrderTypeContainer = null;
    target.tvExpireDate = null;
    target.llExpireDateContainer = null;
    target.tvOrderStatus = null;
    target.llOrderStatusContainer = null;
    target.tvSettlementCurrency = null;
    target.llSettlementCurrency = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvCellphone = null;
    target.tvMail = null;
    target.ivCall = null;
    target.llExhibitorContactContainer = null;
    target.ivSalerAvatar = null;
    target.tvSalerName = null;
    target.tvSalerTitle = null;
    target.tvSalerCellphone = null;
    target.tvSalerMail = null;
    target.llSalerContainer = null;
    target.tvAddAssistant = null;
    target.tvAddSalers = null;
    target.etOrderDiscount = null;
    target.etDeduction = null;
    target.tvOrderAmount = null;
    target.tvSubmitOrder = null;
    target.ivAssistantAvatar = null;
    target.tvAssistantName = null;
    target.tvAssistantTitle = null;
    target.tvAssistantCellphone = null;
    target.tvAssistantMail = null;
    target.llAssistantContainer = null;
  }
}
