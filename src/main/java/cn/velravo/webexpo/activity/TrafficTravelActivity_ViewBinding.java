/*
 * Connects TrafficTravelActivity's bmapView field to the MapView with the same id, and clears it
 * on unbind.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

import com.baidu.mapapi.map.MapView;

public class TrafficTravelActivity_ViewBinding implements Unbinder {
  private TrafficTravelActivity target;

  @UiThread
  public TrafficTravelActivity_ViewBinding(TrafficTravelActivity target) {
    // When no root is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficTravelActivity_ViewBinding(TrafficTravelActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is absent or is not a MapView.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficTravelActivity target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
  }
}
