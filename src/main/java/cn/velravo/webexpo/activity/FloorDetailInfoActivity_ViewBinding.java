/*
 * Binds FloorDetailInfoActivity's single PhotoView field by id and nulls it on unbind. The
 * required-view lookup throws if the view is absent or of another type. Unbind may run only once,
 * because the target reference is cleared on the first call.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

import uk.co.senab.photoview.PhotoView;

public class FloorDetailInfoActivity_ViewBinding implements Unbinder {
  private FloorDetailInfoActivity target;

  @UiThread
  public FloorDetailInfoActivity_ViewBinding(FloorDetailInfoActivity target) {
    // Searches from the window decor view, so the content layout must be added before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloorDetailInfoActivity_ViewBinding(FloorDetailInfoActivity target, View source) {
    this.target = target;

    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorDetailInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoview = null;
  }
}
