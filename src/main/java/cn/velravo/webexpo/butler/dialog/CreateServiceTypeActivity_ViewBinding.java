/*
 * Assigns nine views from the layout to CreateServiceTypeActivity's fields and clears them on
 * unbind. Every field must exist in the layout with the declared type, or binding fails.
 */
package cn.velravo.webexpo.butler.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

/**
 * Binds the views of CreateServiceTypeActivity, the same form as CreateBoothTypeActivity's.
 */
public class CreateServiceTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already released.
   */
  private CreateServiceTypeActivity target;

  @UiThread
  public CreateServiceTypeActivity_ViewBinding(CreateServiceTypeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateServiceTypeActivity_ViewBinding(CreateServiceTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if an id is absent or
    // the view has a different type. A renamed id or a changed view type in the layout must be
    // matched here.
    target.etExhibitionType = Utils.findRequiredViewAsType(source, R.id.et_exhibition_type, "field 'etExhibitionType'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvClosingUnit = Utils.findRequiredViewAsType(source, R.id.tv_closing_unit, "field 'tvClosingUnit'", TextView.class);
    target.llClosingUnit = Utils.findRequiredViewAsType(source, R.id.ll_closing_unit, "field 'llClosingUnit'", LinearLayout.class);
    target.etPriceBase = Utils.findRequiredViewAsType(source, R.id.et_price_base, "field 'etPriceBase'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateServiceTypeActivity target = this.target;
    // Unbinding works only once. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.etExhibitionType = null;
    target.etPrice = null;
    target.tvClosingUnit = null;
    target.llClosingUnit = null;
    target.etPriceBase = null;
    target.etUnit = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.rootView = null;
  }
}
