/*
 * Assigns CertNoActivity's annotated view fields from views found by id under a root view, and
 * clears them on unbind. Binding must happen before any field is used, and unbind may run only
 * once.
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

public class CertNoActivity_ViewBinding implements Unbinder {
  private CertNoActivity target;

  @UiThread
  public CertNoActivity_ViewBinding(CertNoActivity target) {
    // With no root given, the search starts at the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertNoActivity_ViewBinding(CertNoActivity target, View source) {
    this.target = target;

    // Throws if a view with this id is absent or has another class, and the quoted field name
    // appears in that error.
    target.etCertNo = Utils.findRequiredViewAsType(source, R.id.et_cert_no, "field 'etCertNo'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertNoActivity target = this.target;
    // A second unbind fails here, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCertNo = null;
    target.tvConfirm = null;
    target.rootView = null;
  }
}
