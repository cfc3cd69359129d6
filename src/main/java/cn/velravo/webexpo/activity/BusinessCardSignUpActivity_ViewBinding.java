/*
 * Binds the five views declared with @BindView in BusinessCardSignUpActivity after the base
 * binding has set its own fields, and clears them again on unbind. Each lookup is required, so a
 * layout missing one of these ids fails at bind time instead of leaving a null field.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.CircleImageView;
import android.pattern.widget.ExtendEditText;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity_ViewBinding;

public class BusinessCardSignUpActivity_ViewBinding extends BaseBusinessCardActivity_ViewBinding {
  private BusinessCardSignUpActivity target;

  @UiThread
  public BusinessCardSignUpActivity_ViewBinding(BusinessCardSignUpActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity's window can
    // be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCardSignUpActivity_ViewBinding(BusinessCardSignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", ExtendEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ExtendEditText.class);
    target.btnSignup = Utils.findRequiredViewAsType(source, R.id.btn_signup, "field 'btnSignup'", Button.class);
  }

  @Override
  public void unbind() {
    BusinessCardSignUpActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.tvUserName = null;
    target.etVerifyCode = null;
    target.etPassword = null;
    target.btnSignup = null;

    // This class's fields are nulled before the base unbind clears the inherited ones.
    super.unbind();
  }
}
