/*
 * Binds the edit-exhibitor screen's views to fields of an EditExhibitorActivity and later clears
 * them, following Butter Knife's Unbinder contract. The constructor finds each view by id under a
 * root view and assigns it to the matching field. unbind sets every one of those fields back to
 * null. Construction must come first, and unbind may run only once per instance.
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

public class EditExhibitorActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind, and null afterwards, which is how a repeated unbind
   * is detected.
   */
  private EditExhibitorActivity target;

  @UiThread
  public EditExhibitorActivity_ViewBinding(EditExhibitorActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditExhibitorActivity_ViewBinding(EditExhibitorActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing under source or
    // the view is not of the given class, and the quoted text names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etCompanySummary = Utils.findRequiredViewAsType(source, R.id.et_company_summary, "field 'etCompanySummary'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etFax = Utils.findRequiredViewAsType(source, R.id.et_fax, "field 'etFax'", EditText.class);
    target.etWebAddress = Utils.findRequiredViewAsType(source, R.id.et_web_address, "field 'etWebAddress'", EditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etSummary = Utils.findRequiredViewAsType(source, R.id.et_summary, "field 'etSummary'", EditText.class);
    target.ivBusinessCard = Utils.findRequiredViewAsType(source, R.id.iv_business_card, "field 'ivBusinessCard'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llTakeBusinessCardContainer = Utils.findRequiredViewAsType(source, R.id.ll_take_business_card_container, "field 'llTakeBusinessCardContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditExhibitorActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    // Resets the same fourteen fields the constructor assigned, so the activity keeps no view
    // references from this binding.
    target.ivAvatar = null;
    target.etCompany = null;
    target.etCompanySummary = null;
    target.etAddress = null;
    target.etTelephone = null;
    target.etEmail = null;
    target.etFax = null;
    target.etWebAddress = null;
    target.etCountry = null;
    target.etCity = null;
    target.etSummary = null;
    target.ivBusinessCard = null;
    target.tvSubmit = null;
    target.llTakeBusinessCardContainer = null;
  }
}
