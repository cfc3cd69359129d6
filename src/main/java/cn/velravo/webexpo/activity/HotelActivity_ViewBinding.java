/*
 * Binds HotelActivity's seven view fields to the views with matching ids and clears them again.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given view. Each lookup fails with an error naming the field if the id is absent or the view
 * is of another type.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

import com.youth.banner.Banner;

public class HotelActivity_ViewBinding implements Unbinder {
  private HotelActivity target;

  @UiThread
  public HotelActivity_ViewBinding(HotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelActivity_ViewBinding(HotelActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvHotel = Utils.findRequiredViewAsType(source, R.id.rv_hotel, "field 'rvHotel'", RecyclerViewForScrollView.class);
    target.tvCheckin = Utils.findRequiredViewAsType(source, R.id.tv_checkin, "field 'tvCheckin'", TextView.class);
    target.tvCheckout = Utils.findRequiredViewAsType(source, R.id.tv_checkout, "field 'tvCheckout'", TextView.class);
    target.llCheckin = Utils.findRequiredViewAsType(source, R.id.ll_checkin, "field 'llCheckin'", LinearLayout.class);
    target.llCheckout = Utils.findRequiredViewAsType(source, R.id.ll_checkout, "field 'llCheckout'", LinearLayout.class);
    target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views after unbinding.
    target.banner = null;
    target.rvHotel = null;
    target.tvCheckin = null;
    target.tvCheckout = null;
    target.llCheckin = null;
    target.llCheckout = null;
    target.llRootContainer = null;
  }
}
