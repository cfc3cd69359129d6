/*
 * Looks up BusinessCardActivity's own avatar, location, time, camera and container views and
 * stores them in the activity's fields, after the superclass constructor has bound the inherited
 * card fields from the same source view. unbind clears these fields first and then hands over to
 * the superclass, so both levels are released.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity_ViewBinding;

/**
 * Binds BusinessCardActivity's own views; the superclass binds the card fields it inherits.
 */
public class BusinessCardActivity_ViewBinding extends BaseBusinessCardActivity_ViewBinding {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as already cleared.
   */
  private BusinessCardActivity target;

  @UiThread
  public BusinessCardActivity_ViewBinding(BusinessCardActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCardActivity_ViewBinding(BusinessCardActivity target, View source) {
    // The superclass binds the inherited fields first, from the same source, before any field of
    // this class is set.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is not in the layout
    // or the view has another type, so a layout change fails here at bind time instead of leaving
    // a null field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
    target.tvTakeCamera = Utils.findRequiredViewAsType(source, R.id.tv_take_camera, "field 'tvTakeCamera'", TextView.class);
    target.ivBusinessCard = Utils.findRequiredViewAsType(source, R.id.iv_business_card, "field 'ivBusinessCard'", ImageView.class);
    target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", LinearLayout.class);
    target.llTakeBusinessCardContainer = Utils.findRequiredViewAsType(source, R.id.ll_take_business_card_container, "field 'llTakeBusinessCardContainer'", LinearLayout.class);
    target.llBeginTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_begin_time_container, "field 'llBeginTimeContainer'", LinearLayout.class);
    target.llOverTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_over_time_container, "field 'llOverTimeContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessCardActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvCountry = null;
    target.tvCity = null;
    target.tvBeginTime = null;
    target.tvOverTime = null;
    target.tvTakeCamera = null;
    target.ivBusinessCard = null;
    target.llRootContainer = null;
    target.llTakeBusinessCardContainer = null;
    target.llBeginTimeContainer = null;
    target.llOverTimeContainer = null;

    // Runs last, so the inherited fields are cleared after this class's own.
    super.unbind();
  }
}
