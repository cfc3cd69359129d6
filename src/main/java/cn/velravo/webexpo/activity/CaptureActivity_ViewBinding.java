/*
 * Fills CaptureActivity's eight annotated view fields from a root view and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup gives the resource id, a label naming the field and the expected view class.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to mark the bindings as
   * cleared.
   */
  private CaptureActivity target;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    this.target = target;

    target.manualInput = Utils.findRequiredViewAsType(source, R.id.manual_input, "field 'manualInput'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.ticket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ticket'", ImageView.class);
    target.qcodeBtncacel = Utils.findRequiredViewAsType(source, R.id.qcode_btncacel, "field 'qcodeBtncacel'", ImageView.class);
    target.flash = Utils.findRequiredViewAsType(source, R.id.flash, "field 'flash'", ImageView.class);
    target.tvWatchdogNotice = Utils.findRequiredViewAsType(source, R.id.tv_watchdog_notice, "field 'tvWatchdogNotice'", TextView.class);
    target.llWatchDogContainer = Utils.findRequiredViewAsType(source, R.id.ll_watch_dog_container, "field 'llWatchDogContainer'", LinearLayout.class);
    target.cameraPosition = Utils.findRequiredViewAsType(source, R.id.camera_position, "field 'cameraPosition'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind throws here, because the first one already nulled target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manualInput = null;
    target.tvSkip = null;
    target.ticket = null;
    target.qcodeBtncacel = null;
    target.flash = null;
    target.tvWatchdogNotice = null;
    target.llWatchDogContainer = null;
    target.cameraPosition = null;
  }
}
