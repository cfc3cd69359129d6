/*
 * Binds the views of EditAdmissionInfoActivity's layout to its fields and clears them again in
 * unbind. Each lookup is required, so a missing id or a view of another type fails with the given
 * field description instead of leaving the field null.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class EditAdmissionInfoActivity_ViewBinding implements Unbinder {
  private EditAdmissionInfoActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set.
   */
  @UiThread
  public EditAdmissionInfoActivity_ViewBinding(EditAdmissionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAdmissionInfoActivity_ViewBinding(EditAdmissionInfoActivity target, View source) {
    // target is kept only so unbind can clear the same fields; the activity's fields have no
    // access modifier, which lets this class in the same package assign them directly.
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCellphone = Utils.findRequiredViewAsType(source, R.id.et_cellphone, "field 'etCellphone'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", LinearLayout.class);
    target.etIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'etIdentify'", EditText.class);
    target.llIdentifyContainer = Utils.findRequiredViewAsType(source, R.id.ll_identify_container, "field 'llIdentifyContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAdmissionInfoActivity target = this.target;
    // A second unbind throws. target is nulled before the fields, so the binder holds no reference
    // to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.etName = null;
    target.etCellphone = null;
    target.etCompany = null;
    target.etTitle = null;
    target.etEmail = null;
    target.llRootContainer = null;
    target.etIdentify = null;
    target.llIdentifyContainer = null;
  }
}
