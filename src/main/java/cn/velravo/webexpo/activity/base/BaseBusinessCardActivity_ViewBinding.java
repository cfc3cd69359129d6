/*
 * ButterKnife view binding for BaseBusinessCardActivity. The constructor looks up each of the
 * fifteen EditText ids under a root view and assigns them to the target's fields. unbind sets all
 * fifteen back to null.
 */
package cn.velravo.webexpo.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BaseBusinessCardActivity_ViewBinding implements Unbinder {
  private BaseBusinessCardActivity target;

  @UiThread
  public BaseBusinessCardActivity_ViewBinding(BaseBusinessCardActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseBusinessCardActivity_ViewBinding(BaseBusinessCardActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType yields null for an id missing from the layout instead of throwing,
    // which is why every field is @Nullable.
    target.etName = Utils.findOptionalViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCellPhone = Utils.findOptionalViewAsType(source, R.id.et_cellphone, "field 'etCellPhone'", EditText.class);
    target.etCompany = Utils.findOptionalViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etTitle = Utils.findOptionalViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etFax = Utils.findOptionalViewAsType(source, R.id.et_fax, "field 'etFax'", EditText.class);
    target.etTelephone = Utils.findOptionalViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
    target.etEmail = Utils.findOptionalViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etAddress = Utils.findOptionalViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etWechat = Utils.findOptionalViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    target.etWebsite = Utils.findOptionalViewAsType(source, R.id.et_website, "field 'etWebsite'", EditText.class);
    target.etOtherTelephone = Utils.findOptionalViewAsType(source, R.id.et_other_telephone, "field 'etOtherTelephone'", EditText.class);
    target.etOtherEmail = Utils.findOptionalViewAsType(source, R.id.et_other_email, "field 'etOtherEmail'", EditText.class);
    target.etOtherName = Utils.findOptionalViewAsType(source, R.id.et_other_name, "field 'etOtherName'", EditText.class);
    target.etOtherCompany = Utils.findOptionalViewAsType(source, R.id.et_other_company, "field 'etOtherCompany'", EditText.class);
    target.etSummary = Utils.findOptionalViewAsType(source, R.id.et_summary, "field 'etSummary'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBusinessCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCellPhone = null;
    target.etCompany = null;
    target.etTitle = null;
    target.etFax = null;
    target.etTelephone = null;
    target.etEmail = null;
    target.etAddress = null;
    target.etWechat = null;
    target.etWebsite = null;
    target.etOtherTelephone = null;
    target.etOtherEmail = null;
    target.etOtherName = null;
    target.etOtherCompany = null;
    target.etSummary = null;
  }
}
