/*
 * Butter Knife view binding for WatchDogCaptureActivity. The constructors assign eleven views to
 * the activity's fields by id: text views, image views, a LinearLayout and a ViewfinderView.
 * unbind sets the same eleven fields back to null.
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

import cn.zalbevik.qrcode.view.ViewfinderView;
import cn.velravo.webexpo.R;

public class WatchDogCaptureActivity_ViewBinding implements Unbinder {
  private WatchDogCaptureActivity target;

  @UiThread
  public WatchDogCaptureActivity_ViewBinding(WatchDogCaptureActivity target) {
    // Without an explicit source view, lookups run over the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchDogCaptureActivity_ViewBinding(WatchDogCaptureActivity target, View source) {
    this.target = target;

    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.ticket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ticket'", ImageView.class);
    target.qcodeBtncacel = Utils.findRequiredViewAsType(source, R.id.qcode_btncacel, "field 'qcodeBtncacel'", ImageView.class);
    target.flash = Utils.findRequiredViewAsType(source, R.id.flash, "field 'flash'", ImageView.class);
    // The viewfinder is bound as its own ViewfinderView class, so the layout element with this id
    // must be that view type, or binding throws IllegalStateException.
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    target.manualInput = Utils.findRequiredViewAsType(source, R.id.manual_input, "field 'manualInput'", ImageView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchDogCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above, before any field is
    // touched.
    this.target = null;

    target.tvSkip = null;
    target.ticket = null;
    target.qcodeBtncacel = null;
    target.flash = null;
    target.viewfinderView = null;
    target.manualInput = null;
    target.tvRemind = null;
    target.avatar = null;
    target.tvName = null;
    target.tvRank = null;
    target.llUserInfo = null;
  }
}
