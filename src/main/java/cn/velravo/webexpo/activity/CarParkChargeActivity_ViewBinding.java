/*
 * Binds the nine annotated views of CarParkChargeActivity, including the CircleImageView avatar
 * and the TextViews for plate, duration and costs, from a root view, and nulls them on unbind. The
 * one-argument constructor uses the activity's decor view as the root.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.CircleImageView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class CarParkChargeActivity_ViewBinding implements Unbinder {
  private CarParkChargeActivity target;

  @UiThread
  public CarParkChargeActivity_ViewBinding(CarParkChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarParkChargeActivity_ViewBinding(CarParkChargeActivity target, View source) {
    // The target is kept so unbind can clear the same activity's fields later.
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvModifyPlate = Utils.findRequiredViewAsType(source, R.id.tv_modify_plate, "field 'tvModifyPlate'", TextView.class);
    target.tvDuring = Utils.findRequiredViewAsType(source, R.id.tv_during, "field 'tvDuring'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarParkChargeActivity target = this.target;
    // Only the first unbind succeeds; target is nulled before the fields, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvPlate = null;
    target.tvModifyPlate = null;
    target.tvDuring = null;
    target.tvCost = null;
    target.tvUserType = null;
    target.tvRemind = null;
    target.tvTotalCost = null;
  }
}
