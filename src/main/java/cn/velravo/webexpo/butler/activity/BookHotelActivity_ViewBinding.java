/*
 * Fills the fifteen view fields of BookHotelActivity by looking each id up under a root view and
 * casting it to the declared type, and sets all fifteen back to null on unbind. Only fields are
 * assigned here, and no click listeners are attached.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BookHotelActivity_ViewBinding implements Unbinder {
  private BookHotelActivity target;

  @UiThread public BookHotelActivity_ViewBinding(BookHotelActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be added.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public BookHotelActivity_ViewBinding(BookHotelActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different class. The quoted field
    // name identifies the failing field in that error.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
    target.tvRoomCount = Utils.findRequiredViewAsType(source, R.id.tv_room_count, "field 'tvRoomCount'", TextView.class);
    target.rlRoomCount = Utils.findRequiredViewAsType(source, R.id.rl_room_count, "field 'rlRoomCount'", RelativeLayout.class);
    target.lvName = Utils.findRequiredViewAsType(source, R.id.lv_name, "field 'lvName'", ListView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.ivPayOnline = Utils.findRequiredViewAsType(source, R.id.iv_pay_online, "field 'ivPayOnline'", ImageView.class);
    target.rlPayOnline = Utils.findRequiredViewAsType(source, R.id.rl_pay_online, "field 'rlPayOnline'", RelativeLayout.class);
    target.ivPayOffline = Utils.findRequiredViewAsType(source, R.id.iv_pay_offline, "field 'ivPayOffline'", ImageView.class);
    target.rlPayOffline = Utils.findRequiredViewAsType(source, R.id.rl_pay_offline, "field 'rlPayOffline'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSettlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    BookHotelActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view reference is set to null so the activity no longer holds views after unbinding.
    target.ivPicture = null;
    target.tvName = null;
    target.tvExtra = null;
    target.tvSummary = null;
    target.tvRoomPrice = null;
    target.tvRoomCount = null;
    target.rlRoomCount = null;
    target.lvName = null;
    target.etMobile = null;
    target.ivPayOnline = null;
    target.rlPayOnline = null;
    target.ivPayOffline = null;
    target.rlPayOffline = null;
    target.tvPrice = null;
    target.tvSettlement = null;
  }
}
