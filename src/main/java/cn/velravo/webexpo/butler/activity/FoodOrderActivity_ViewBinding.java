/*
 * Binds the food order screen's views into the fields of a FoodOrderActivity and later releases
 * them, following ButterKnife's Unbinder contract. The constructor looks up each view by resource
 * id in a source view and stores it in the activity's package-visible fields, and unbind() sets
 * those same fields back to null. The two lists must stay in step, so a field added to one must be
 * added to the other.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class FoodOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; null after that means the binding has been
   * released.
   */
  private FoodOrderActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole layout
   * can be found.
   */
  @UiThread
  public FoodOrderActivity_ViewBinding(FoodOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodOrderActivity_ViewBinding(FoodOrderActivity target, View source) {
    this.target = target;

    // Each lookup is required. If the id is absent from source or the view has another type,
    // ButterKnife throws and names the field from the quoted description, so the layout must
    // contain all eighteen ids.
    target.rvFood = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'rvFood'", RecyclerViewForScrollView.class);
    target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSettlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    target.tvSendMethod = Utils.findRequiredViewAsType(source, R.id.tv_send_method, "field 'tvSendMethod'", TextView.class);
    target.llSendMethod = Utils.findRequiredViewAsType(source, R.id.ll_send_method, "field 'llSendMethod'", LinearLayout.class);
    target.rlPayMethodContainer = Utils.findRequiredViewAsType(source, R.id.rl_pay_method_container, "field 'rlPayMethodContainer'", RelativeLayout.class);
    target.tvBoothRoom = Utils.findRequiredViewAsType(source, R.id.tv_booth_room, "field 'tvBoothRoom'", TextView.class);
    target.rlBoothRoomContainer = Utils.findRequiredViewAsType(source, R.id.rl_booth_room_container, "field 'rlBoothRoomContainer'", RelativeLayout.class);
    target.etBoothId = Utils.findRequiredViewAsType(source, R.id.et_booth_id, "field 'etBoothId'", EditText.class);
    target.etExhibitorName = Utils.findRequiredViewAsType(source, R.id.et_exhibitor_name, "field 'etExhibitorName'", EditText.class);
    target.etContactMethod = Utils.findRequiredViewAsType(source, R.id.et_contact_method, "field 'etContactMethod'", EditText.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.llBoothContainer = Utils.findRequiredViewAsType(source, R.id.ll_booth_container, "field 'llBoothContainer'", LinearLayout.class);
    target.rlRemarkContainer = Utils.findRequiredViewAsType(source, R.id.rl_remark_container, "field 'rlRemarkContainer'", RelativeLayout.class);
    target.rlPeopleCountContainer = Utils.findRequiredViewAsType(source, R.id.rl_people_count_container, "field 'rlPeopleCountContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodOrderActivity target = this.target;
    // A second unbind() fails here instead of silently doing nothing, because the first call
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding itself no longer references the activity.
    this.target = null;

    // Nulling every field drops the activity's references to its views, so activity code that
    // reads these fields after unbind gets null.
    target.rvFood = null;
    target.tvPayChannel = null;
    target.tvRemark = null;
    target.tvPeopleCount = null;
    target.tvPrice = null;
    target.tvSettlement = null;
    target.tvSendMethod = null;
    target.llSendMethod = null;
    target.rlPayMethodContainer = null;
    target.tvBoothRoom = null;
    target.rlBoothRoomContainer = null;
    target.etBoothId = null;
    target.etExhibitorName = null;
    target.etContactMethod = null;
    target.tvSendTime = null;
    target.llBoothContainer = null;
    target.rlRemarkContainer = null;
    target.rlPeopleCountContainer = null;
  }
}
