/*
 * Connects a HotelFragment to its inflated layout. The constructor first lets the base binding do
 * its own lookups, then finds eight views by resource id and stores them in the fragment's fields.
 * unbind reverses this: it nulls those fields and then lets the base class clear its share.
 */
package cn.velravo.webexpo.butler.fragment.schedule;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BaseScheduleFragment_ViewBinding;

public class HotelFragment_ViewBinding extends BaseScheduleFragment_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings are already released,
     * which is what unbind checks before doing anything.
     */
    private HotelFragment target;

    @UiThread
    public HotelFragment_ViewBinding(HotelFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup goes through ButterKnife, which throws IllegalStateException naming the
        // quoted field when the id is missing from the layout or the view is of another class, so
        // a layout change fails here at bind time rather than later.
        target.etHotel = Utils.findRequiredViewAsType(source, R.id.et_hotel, "field 'etHotel'", EditText.class);
        target.ivHotelHistory = Utils.findRequiredViewAsType(source, R.id.iv_hotel_history, "field 'ivHotelHistory'", ImageView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
        target.tvCheckinTime = Utils.findRequiredViewAsType(source, R.id.tv_checkin_time, "field 'tvCheckinTime'", TextView.class);
        target.tvCheckoutTime = Utils.findRequiredViewAsType(source, R.id.tv_checkout_time, "field 'tvCheckoutTime'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", CardView.class);
        target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HotelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etHotel = null;
        target.ivHotelHistory = null;
        target.etAddress = null;
        target.tvCost = null;
        target.tvCheckinTime = null;
        target.tvCheckoutTime = null;
        target.rootView = null;
        target.llRootContainer = null;

        // The base class is unbound last, after this class has released its own fields, so the
        // order is the reverse of the constructor.
        super.unbind();
    }
}
