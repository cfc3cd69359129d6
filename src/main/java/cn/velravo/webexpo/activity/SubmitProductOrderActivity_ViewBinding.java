/*
 * Binds the sixteen annotated view fields of SubmitProductOrderActivity to views in its layout and
 * clears them on unbind. The single-argument constructor searches the activity window's decor
 * view, so the layout must already be attached or the required lookups fail. The two-argument form
 * searches any given view. Each lookup needs a view with that id and type, and its failure message
 * names the field. unbind may be called once: it drops the target first, then nulls every field.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ListViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SubmitProductOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    private SubmitProductOrderActivity target;

    @UiThread
    public SubmitProductOrderActivity_ViewBinding(SubmitProductOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitProductOrderActivity_ViewBinding(SubmitProductOrderActivity target, View source) {
        this.target = target;

        // The class passed to each lookup must match the activity's field type, so changing a
        // view's class in the layout makes binding fail at once rather than later in the activity.
        target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lvOrders'", ListViewForScrollView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCellphone = Utils.findRequiredViewAsType(source, R.id.et_cellphone, "field 'etCellphone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvSettlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
        target.llSubmitContainer = Utils.findRequiredViewAsType(source, R.id.ll_submit_container, "field 'llSubmitContainer'", LinearLayout.class);
        target.llOnsiteLift = Utils.findRequiredViewAsType(source, R.id.ll_onsite_lift, "field 'llOnsiteLift'", LinearLayout.class);
        target.llLogisticsDistribution = Utils.findRequiredViewAsType(source, R.id.ll_logistics_distribution, "field 'llLogisticsDistribution'", LinearLayout.class);
        // These four address labels are the views updateAddressUI enables and disables to switch
        // between pickup and delivery.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCellphone = Utils.findRequiredViewAsType(source, R.id.tv_cellphone, "field 'tvCellphone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Option labels whose left drawable shows which delivery mode is selected.
        target.tvOnsiteLift = Utils.findRequiredViewAsType(source, R.id.tv_onsite_lift, "field 'tvOnsiteLift'", TextView.class);
        target.tvLogisticsDistribution = Utils.findRequiredViewAsType(source, R.id.tv_logistics_distribution, "field 'tvLogisticsDistribution'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitProductOrderActivity target = this.target;
        // Reading and clearing target before touching fields means a repeated unbind throws at
        // once instead of nulling released fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that uses these fields hits null, so view work must not
        // run once bindings are cleared.
        target.lvOrders = null;
        target.etName = null;
        target.etCellphone = null;
        target.etAddress = null;
        target.etTitle = null;
        target.tvTotalPrice = null;
        target.tvSettlement = null;
        target.llSubmitContainer = null;
        target.llOnsiteLift = null;
        target.llLogisticsDistribution = null;
        target.tvName = null;
        target.tvCellphone = null;
        target.tvAddress = null;
        target.tvTitle = null;
        target.tvOnsiteLift = null;
        target.tvLogisticsDistribution = null;
    }
}
