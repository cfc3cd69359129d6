/*
 * Binds AddWorkerActivity's avatar view on top of the business-card base bindings. Its own field
 * is cleared before the base clears its own.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity_ViewBinding;

public class AddWorkerActivity_ViewBinding extends BaseBusinessCardActivity_ViewBinding {
  private AddWorkerActivity target;

  @UiThread
  public AddWorkerActivity_ViewBinding(AddWorkerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorkerActivity_ViewBinding(AddWorkerActivity target, View source) {
    // The base binding runs first and fills the inherited form fields from the same root view.
    super(target, source);

    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddWorkerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;

    // The base fields are released after this class's own field, and the base unbind applies its
    // own cleared check.
    super.unbind();
  }
}
