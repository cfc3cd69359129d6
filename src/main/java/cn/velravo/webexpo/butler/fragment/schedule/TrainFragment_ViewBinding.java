/*
 * Binds a TrainFragment's ten views by id after the base schedule bindings, writing each straight
 * into the fragment's package-visible fields. unbind clears them before the base class clears its
 * own.
 */
package cn.velravo.webexpo.butler.fragment.schedule;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BaseScheduleFragment_ViewBinding;

public class TrainFragment_ViewBinding extends BaseScheduleFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; the null check in unbind depends on it.
     */
    private TrainFragment target;

    @UiThread
    public TrainFragment_ViewBinding(TrainFragment target, View source) {
        // Base lookups run first, so a missing base view fails before any of these fields is set.
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing or
        // the view is not of the given class; the quoted text is used only in that error.
        target.etTrainNo = Utils.findRequiredViewAsType(source, R.id.et_train_no, "field 'etTrainNo'", EditText.class);
        target.etStartStation = Utils.findRequiredViewAsType(source, R.id.et_start_station, "field 'etStartStation'", EditText.class);
        target.etEndStation = Utils.findRequiredViewAsType(source, R.id.et_end_station, "field 'etEndStation'", EditText.class);
        target.tvAssistant = Utils.findRequiredViewAsType(source, R.id.tv_assistant, "field 'tvAssistant'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvAddToSchedule = Utils.findRequiredViewAsType(source, R.id.tv_add_to_schedule, "field 'tvAddToSchedule'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", CardView.class);
        target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tv_from_time, "field 'tvFromTime'", TextView.class);
        target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
        target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TrainFragment target = this.target;
        // Calling unbind twice throws here; target is cleared first, so the guard is already true
        // even if a later step fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTrainNo = null;
        target.etStartStation = null;
        target.etEndStation = null;
        target.tvAssistant = null;
        target.tvContact = null;
        target.tvAddToSchedule = null;
        target.rootView = null;
        target.tvFromTime = null;
        target.tvArriveTime = null;
        target.llRootContainer = null;

        // Runs after this class's fields are nulled, the reverse of the constructor's order.
        super.unbind();
    }
}
