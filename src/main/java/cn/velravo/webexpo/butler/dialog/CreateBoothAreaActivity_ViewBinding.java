/*
 * Connects the seven view fields of CreateBoothAreaActivity to views under a root view by id, and
 * nulls them on unbind, which may be called once. The dialog's form reading and click handling
 * depend on these fields being set first.
 */
package cn.velravo.webexpo.butler.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class CreateBoothAreaActivity_ViewBinding implements Unbinder {
  private CreateBoothAreaActivity target;

  @UiThread
  public CreateBoothAreaActivity_ViewBinding(CreateBoothAreaActivity target) {
    // Uses the window's decor view as the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateBoothAreaActivity_ViewBinding(CreateBoothAreaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different class,
    // naming the field in the message.
    target.etExhibitionArea = Utils.findRequiredViewAsType(source, R.id.et_exhibition_area, "field 'etExhibitionArea'", EditText.class);
    target.etExhibitionDescription = Utils.findRequiredViewAsType(source, R.id.et_exhibition_description, "field 'etExhibitionDescription'", EditText.class);
    target.cbNeedActivate = Utils.findRequiredViewAsType(source, R.id.cb_need_activate, "field 'cbNeedActivate'", CheckBox.class);
    target.cbSendSms = Utils.findRequiredViewAsType(source, R.id.cb_send_sms, "field 'cbSendSms'", CheckBox.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateBoothAreaActivity target = this.target;
    // Calling unbind twice throws instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null, so any later access to them throws a
    // NullPointerException.
    target.etExhibitionArea = null;
    target.etExhibitionDescription = null;
    target.cbNeedActivate = null;
    target.cbSendSms = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.rootView = null;
  }
}
