/*
 * Binds SignUpAdmissionActivity's form views into its fields and clears them again. Each view is
 * found by id under the source view, by default the window's decor view, and cast to its field's
 * type. unbind nulls the same fields and marks the binding as used.
 */
package cn.velravo.webexpo.activity;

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

public class SignUpAdmissionActivity_ViewBinding implements Unbinder {
  private SignUpAdmissionActivity target;

  @UiThread
  public SignUpAdmissionActivity_ViewBinding(SignUpAdmissionActivity target) {
    // Searching the decor view lets the binder reach any view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpAdmissionActivity_ViewBinding(SignUpAdmissionActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws with the field name, so layout ids and field
    // types must stay in step.
    target.etContactPerson = Utils.findRequiredViewAsType(source, R.id.et_contact_person, "field 'etContactPerson'", EditText.class);
    target.etContactMobile = Utils.findRequiredViewAsType(source, R.id.et_contact_mobile, "field 'etContactMobile'", EditText.class);
    target.ivIdentifyLine = Utils.findRequiredViewAsType(source, R.id.iv_identify_line, "field 'ivIdentifyLine'", ImageView.class);
    target.etIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'etIdentify'", EditText.class);
    target.llIdentifyContainer = Utils.findRequiredViewAsType(source, R.id.ll_identify_container, "field 'llIdentifyContainer'", LinearLayout.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvSignup = Utils.findRequiredViewAsType(source, R.id.tv_signup, "field 'tvSignup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpAdmissionActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContactPerson = null;
    target.etContactMobile = null;
    target.ivIdentifyLine = null;
    target.etIdentify = null;
    target.llIdentifyContainer = null;
    target.etUnit = null;
    target.etTitle = null;
    target.tvSignup = null;
  }
}
