/*
 * Connects BoothTypeManagementActivity's three view fields to the views in its layout. Each id is
 * looked up under the given root view, and the lookup fails if the view is missing or of the wrong
 * type. The one-argument constructor uses the window's decor view as that root. unbind sets the
 * fields to null and may run only once; a second call throws IllegalStateException.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BoothTypeManagementActivity_ViewBinding implements Unbinder {
  private BoothTypeManagementActivity target;

  @UiThread
  public BoothTypeManagementActivity_ViewBinding(BoothTypeManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoothTypeManagementActivity_ViewBinding(BoothTypeManagementActivity target, View source) {
    this.target = target;

    target.lvBoothType = Utils.findRequiredViewAsType(source, R.id.lv_booth_type, "field 'lvBoothType'", ListView.class);
    target.tvExhibitAreaCount = Utils.findRequiredViewAsType(source, R.id.tv_exhibit_area_count, "field 'tvExhibitAreaCount'", TextView.class);
    target.tvSetExhibitArea = Utils.findRequiredViewAsType(source, R.id.tv_set_exhibit_area, "field 'tvSetExhibitArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoothTypeManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBoothType = null;
    target.tvExhibitAreaCount = null;
    target.tvSetExhibitArea = null;
  }
}
