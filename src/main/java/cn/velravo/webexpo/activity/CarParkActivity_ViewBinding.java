/*
 * Binds CarParkActivity's btnBindNow from a root view, by default the window's decor view, and
 * nulls it on unbind.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class CarParkActivity_ViewBinding implements Unbinder {
  private CarParkActivity target;

  @UiThread
  public CarParkActivity_ViewBinding(CarParkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarParkActivity_ViewBinding(CarParkActivity target, View source) {
    this.target = target;

    target.btnBindNow = Utils.findRequiredViewAsType(source, R.id.btn_bind_now, "field 'btnBindNow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarParkActivity target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBindNow = null;
  }
}
