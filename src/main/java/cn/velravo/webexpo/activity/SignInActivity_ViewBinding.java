/*
 * Binds the sign-in screen's views into the fields of a SignInActivity and clears them again.
 * Construction looks up each view by resource id under a source view, by default the activity
 * window's decor view, and assigns it to its field with the expected type. unbind nulls the same
 * fields. The binding has to be created after the layout is set, and unbind may run only once per
 * instance.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the whole window as the search root, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout and these fields must change together.
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.userNameEditText, "field 'userNameEditText'", ExtendEditText.class);
    target.userPasswordEditText = Utils.findRequiredViewAsType(source, R.id.userPasswordEditText, "field 'userPasswordEditText'", ExtendEditText.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    target.llSigninContainer = Utils.findRequiredViewAsType(source, R.id.ll_signinContainer, "field 'llSigninContainer'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ScrollView.class);
    target.llHaveACheck = Utils.findRequiredViewAsType(source, R.id.ll_have_a_check, "field 'llHaveACheck'", LinearLayout.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline, "field 'tvOffline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second call finds target already null and throws, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEditText = null;
    target.userPasswordEditText = null;
    target.forgetPwd = null;
    target.btnLogin = null;
    target.tvSignUp = null;
    target.llSigninContainer = null;
    target.rootView = null;
    target.llHaveACheck = null;
    target.tvOffline = null;
  }
}
