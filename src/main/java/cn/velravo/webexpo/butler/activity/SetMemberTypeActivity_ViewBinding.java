/*
 * Binds SetMemberTypeActivity's name, price and summary fields and its save button by view id,
 * searching the decor view when no source is given. All four fields are nulled on unbind.
 * Utils.findRequiredViewAsType fails at bind time if a view is missing or of another type.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SetMemberTypeActivity_ViewBinding implements Unbinder {
  private SetMemberTypeActivity target;

  @UiThread
  public SetMemberTypeActivity_ViewBinding(SetMemberTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMemberTypeActivity_ViewBinding(SetMemberTypeActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etSummary = Utils.findRequiredViewAsType(source, R.id.et_summary, "field 'etSummary'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMemberTypeActivity target = this.target;
    // A cleared binding cannot be unbound again: target is null after the first call, so this
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPrice = null;
    target.etSummary = null;
    target.tvSave = null;
  }
}
