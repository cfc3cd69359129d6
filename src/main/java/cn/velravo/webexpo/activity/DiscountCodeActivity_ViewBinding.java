/*
 * Binds the ten view fields of DiscountCodeActivity to their layout ids and clears them again. The
 * one-argument constructor looks the views up in the activity's decor view. findRequiredViewAsType
 * fails if a view is missing or of another type, naming the field in its message. unbind nulls
 * every field and may run only once.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class DiscountCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private DiscountCodeActivity target;

  @UiThread
  public DiscountCodeActivity_ViewBinding(DiscountCodeActivity target) {
    // Searches the whole window through its decor view, so every id inside the window's view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountCodeActivity_ViewBinding(DiscountCodeActivity target, View source) {
    this.target = target;

    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
    target.flTicketTypeContainer = Utils.findRequiredViewAsType(source, R.id.fl_ticket_type_container, "field 'flTicketTypeContainer'", FrameLayout.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    target.etUseCount = Utils.findRequiredViewAsType(source, R.id.et_use_count, "field 'etUseCount'", EditText.class);
    target.tvEffectiveDate = Utils.findRequiredViewAsType(source, R.id.tv_effective_date, "field 'tvEffectiveDate'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    target.tvGenerateDiscountCode = Utils.findRequiredViewAsType(source, R.id.tv_generate_discount_code, "field 'tvGenerateDiscountCode'", TextView.class);
    target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tvTicketName'", TextView.class);
    target.tvEffectiveDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_effective_date_title, "field 'tvEffectiveDateTitle'", TextView.class);
    target.tvExpireDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_expire_date_title, "field 'tvExpireDateTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountCodeActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer holds the activity.
    this.target = null;

    target.tvTicketType = null;
    target.flTicketTypeContainer = null;
    target.etDiscount = null;
    target.etUseCount = null;
    target.tvEffectiveDate = null;
    target.tvExpireDate = null;
    target.tvGenerateDiscountCode = null;
    target.tvTicketName = null;
    target.tvEffectiveDateTitle = null;
    target.tvExpireDateTitle = null;
  }
}
