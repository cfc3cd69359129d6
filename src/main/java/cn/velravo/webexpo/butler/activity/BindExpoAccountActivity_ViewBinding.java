/*
 * Fills the three view fields of BindExpoAccountActivity by looking up their ids under a root
 * view, and sets them back to null on unbind.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BindExpoAccountActivity_ViewBinding implements Unbinder {
  private BindExpoAccountActivity target;

  @UiThread public BindExpoAccountActivity_ViewBinding(BindExpoAccountActivity target) {
    // This constructor uses the window's decor view as the root, so the activity's content must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public BindExpoAccountActivity_ViewBinding(BindExpoAccountActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the tree or the view is not of the
    // given type. The quoted field name appears in that error.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnBindViewAccount = Utils.findRequiredViewAsType(source, R.id.btn_bind_account, "field 'btnBindViewAccount'", Button.class);
  }

  @Override @CallSuper public void unbind() {
    BindExpoAccountActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.btnBindViewAccount = null;
  }
}
