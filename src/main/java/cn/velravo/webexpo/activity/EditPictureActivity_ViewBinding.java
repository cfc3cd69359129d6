/*
 * Binds the single crop view of EditPictureActivity and clears it in unbind; the lookup fails at
 * once if icv_picture is missing or is not an ImageCropView.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;

public class EditPictureActivity_ViewBinding implements Unbinder {
  private EditPictureActivity target;

  @UiThread
  public EditPictureActivity_ViewBinding(EditPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPictureActivity_ViewBinding(EditPictureActivity target, View source) {
    this.target = target;

    target.icvPicture = Utils.findRequiredViewAsType(source, R.id.icv_picture, "field 'icvPicture'", ImageCropView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPictureActivity target = this.target;
    // Unbinding twice throws; target is dropped first so this binder no longer references the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icvPicture = null;
  }
}
