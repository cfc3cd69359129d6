/*
 * Binds the activity's ticket list and two total-count text views by resource id, and clears them
 * again on unbind.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class TicketStatisticsActivity_ViewBinding implements Unbinder {
    private TicketStatisticsActivity target;

    @UiThread
    public TicketStatisticsActivity_ViewBinding(TicketStatisticsActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TicketStatisticsActivity_ViewBinding(TicketStatisticsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type.
        target.lvTicket = Utils.findRequiredViewAsType(source, R.id.lv_ticket, "field 'lvTicket'", ListView.class);
        target.tvTotalTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_total_ticket_count, "field 'tvTotalTicketCount'", TextView.class);
        target.tvTotalOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_total_order_count, "field 'tvTotalOrderCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TicketStatisticsActivity target = this.target;
        // A second unbind throws, because target is set to null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvTicket = null;
        target.tvTotalTicketCount = null;
        target.tvTotalOrderCount = null;
    }
}
