/*
 * Binds a SeatFragment's six views by id on top of the base schedule bindings and releases them
 * again in unbind, which may run only once per binding object.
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

public class SeatFragment_ViewBinding extends BaseScheduleFragment_ViewBinding {
    private SeatFragment target;

    @UiThread
    public SeatFragment_ViewBinding(SeatFragment target, View source) {
        // The base bindings are made first, then this class's own fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // absent or the view has another class.
        target.etEvent = Utils.findRequiredViewAsType(source, R.id.et_event, "field 'etEvent'", EditText.class);
        target.etSeatLine = Utils.findRequiredViewAsType(source, R.id.et_seat_line, "field 'etSeatLine'", EditText.class);
        target.etSeatNum = Utils.findRequiredViewAsType(source, R.id.et_seat_num, "field 'etSeatNum'", EditText.class);
        target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'tvEventTime'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", CardView.class);
        target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SeatFragment target = this.target;
        // A second unbind throws here rather than nulling a fragment twice; target is cleared
        // before the fields so the guard still holds afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEvent = null;
        target.etSeatLine = null;
        target.etSeatNum = null;
        target.tvEventTime = null;
        target.rootView = null;
        target.llRootContainer = null;

        super.unbind();
    }
}
