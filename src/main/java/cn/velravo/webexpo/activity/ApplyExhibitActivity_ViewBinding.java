/*
 * Butter Knife binder for ApplyExhibitActivity: it assigns the six form inputs and the cancel and
 * submit labels from a root view, and nulls them again on unbind. The one-argument constructor
 * takes that root from the activity window's decor view.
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

public class ApplyExhibitActivity_ViewBinding implements Unbinder {
  private ApplyExhibitActivity target;

  @UiThread
  public ApplyExhibitActivity_ViewBinding(ApplyExhibitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyExhibitActivity_ViewBinding(ApplyExhibitActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view is not
    // of the requested type.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etContactor = Utils.findRequiredViewAsType(source, R.id.et_contactor, "field 'etContactor'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyExhibitActivity target = this.target;
    // A repeated unbind throws; target is cleared before the fields, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset so the activity drops its view references.
    target.etCompanyName = null;
    target.etContactor = null;
    target.etContactPhone = null;
    target.etTitle = null;
    target.etEmail = null;
    target.etMemo = null;
    target.tvCancel = null;
    target.tvSubmit = null;
  }
}
