/*
 * Binds each annotated view field of TakeTicketActivity to the view with its id, and unbind sets
 * them all back to null. The one-argument constructor searches the activity's decor view, and the
 * two-argument form searches any given root. Each lookup fails at once if the id is missing or the
 * view has the wrong type, and unbind may run only once.
 */
package cn.velravo.webexpo.taketicket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class TakeTicketActivity_ViewBinding implements Unbinder {
  private TakeTicketActivity target;

  @UiThread
  public TakeTicketActivity_ViewBinding(TakeTicketActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeTicketActivity_ViewBinding(TakeTicketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or not of the stated class; the quoted
    // text names the field in that error.
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
    target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'tvEventDate'", TextView.class);
    target.tvEventLocation = Utils.findRequiredViewAsType(source, R.id.tv_event_location, "field 'tvEventLocation'", TextView.class);
    target.tvStartScan = Utils.findRequiredViewAsType(source, R.id.tv_start_scan, "field 'tvStartScan'", TextView.class);
    target.ivPrinter = Utils.findRequiredViewAsType(source, R.id.iv_printer, "field 'ivPrinter'", ImageView.class);
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
    target.llPersonContainer = Utils.findRequiredViewAsType(source, R.id.ll_person_container, "field 'llPersonContainer'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCorp = Utils.findRequiredViewAsType(source, R.id.tv_corp, "field 'tvCorp'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeTicketActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they aren't held after
    // unbind.
    target.tvEventName = null;
    target.tvEventDate = null;
    target.tvEventLocation = null;
    target.tvStartScan = null;
    target.ivPrinter = null;
    target.llBottomContainer = null;
    target.llPersonContainer = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvCorp = null;
    target.tvCancel = null;
    target.tvPrint = null;
  }
}
