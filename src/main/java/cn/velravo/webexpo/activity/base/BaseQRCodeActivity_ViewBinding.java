/*
 * Binds BaseQRCodeActivity's three view fields from a root view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the root. iv_admission_qrcode and
 * tv_ticket_type are looked up as optional and may be left null, while tv_print_badge is required
 * and ButterKnife throws if it is missing.
 */
package cn.velravo.webexpo.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BaseQRCodeActivity_ViewBinding implements Unbinder {
  private BaseQRCodeActivity target;

  @UiThread
  public BaseQRCodeActivity_ViewBinding(BaseQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseQRCodeActivity_ViewBinding(BaseQRCodeActivity target, View source) {
    this.target = target;

    target.ivAdmissionQRCode = Utils.findOptionalViewAsType(source, R.id.iv_admission_qrcode, "field 'ivAdmissionQRCode'", ImageView.class);
    target.tvPrintBadge = Utils.findRequiredViewAsType(source, R.id.tv_print_badge, "field 'tvPrintBadge'", TextView.class);
    target.tvTicketType = Utils.findOptionalViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseQRCodeActivity target = this.target;
    // unbind may run only once: target is nulled here, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdmissionQRCode = null;
    target.tvPrintBadge = null;
    target.tvTicketType = null;
  }
}
