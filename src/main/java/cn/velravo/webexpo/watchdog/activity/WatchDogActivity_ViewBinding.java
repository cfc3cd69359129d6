/*
 * Binds WatchDogActivity's five text views to their layout views by id, and releases them on
 * unbind.
 */
package cn.velravo.webexpo.watchdog.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class WatchDogActivity_ViewBinding implements Unbinder {
  private WatchDogActivity target;

  @UiThread
  public WatchDogActivity_ViewBinding(WatchDogActivity target) {
    // Views are looked up under the window's decor view, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchDogActivity_ViewBinding(WatchDogActivity target, View source) {
    this.target = target;

    // Each call resolves the id under source and casts it to TextView; if the view is missing or
    // is not a TextView, it fails with the quoted field name.
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
    target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'tvEventDate'", TextView.class);
    target.tvEventLocation = Utils.findRequiredViewAsType(source, R.id.tv_event_location, "field 'tvEventLocation'", TextView.class);
    target.tvStartScan = Utils.findRequiredViewAsType(source, R.id.tv_start_scan, "field 'tvStartScan'", TextView.class);
    target.tvScanResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'tvScanResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchDogActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEventName = null;
    target.tvEventDate = null;
    target.tvEventLocation = null;
    target.tvStartScan = null;
    target.tvScanResult = null;
  }
}
