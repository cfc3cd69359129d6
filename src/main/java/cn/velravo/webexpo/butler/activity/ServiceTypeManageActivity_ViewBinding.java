/*
 * Butter Knife binding for ServiceTypeManageActivity. The constructor finds rv_service_type in the
 * source view, or in the window's decor view for the one-argument form, and assigns it to
 * rvServiceType. unbind nulls that field.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ServiceTypeManageActivity_ViewBinding implements Unbinder {
  private ServiceTypeManageActivity target;

  @UiThread
  public ServiceTypeManageActivity_ViewBinding(ServiceTypeManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceTypeManageActivity_ViewBinding(ServiceTypeManageActivity target, View source) {
    this.target = target;

    target.rvServiceType = Utils.findRequiredViewAsType(source, R.id.rv_service_type, "field 'rvServiceType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTypeManageActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvServiceType = null;
  }
}
