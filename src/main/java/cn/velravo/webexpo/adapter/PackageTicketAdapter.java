/*
 * Lists invitation tickets (Admission records), showing the holder names, certificate number,
 * ticket type and an availability text picked by the build flavor. Companion names come from the
 * admission's extdata, which is parsed as an AdminMemo and appended after the main holder's name.
 * Tapping a ticket container calls showQR, which turns the admission into JSON and opens
 * ShowQrActivity with that JSON and the admission's QR string.
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.dialog.ShowQrActivity;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.AdminMemo;
import network.user.model.Admission;

/**
 * 邀票
 */
public class PackageTicketAdapter extends BaseRecyclerViewAdapter<Admission> {

    /**
     * Kept for the click listener, so that showQR has an activity from which to start the QR
     * screen.
     */
    private BaseActivity mActivity;

    public PackageTicketAdapter(final BaseActivity activity, ArrayList<Admission> list) {
        super(activity, list);
        this.mActivity = activity;

        setOnInViewClickListener(R.id.ll_ticket_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer position, Object values) {
                // The row's value is cast straight to Admission, which matches the adapter's
                // element type.
                Admission item = (Admission) values;
                showQR(mActivity, item);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        Admission item = getItem(position);

        // hide the item when the ticket status is 1
        holder.setVisibility(item.status != 1);

        TextView tv_name = (TextView) holder.get(R.id.tv_name);
        TextView tv_order_no = (TextView) holder.get(R.id.tv_order_no);
        TextView tv_ticket_type = (TextView) holder.get(R.id.tv_ticket_type);
        TextView tv_available_time = (TextView) holder.get(R.id.tv_available_time);
        TextView tv_activity_name = (TextView) holder.get(R.id.tv_activity_name);

        tv_name.setText(item.realname);

        // Malformed or absent extdata is swallowed by the empty catch, so the name view then shows
        // only the main holder's name.
        try {
            AdminMemo memo = new Gson().fromJson(item.extdata, AdminMemo.class);
            if (memo != null && memo.list != null) {
                // Each companion is appended as ", name". For example, realname A with companions
                // B and C reads "A, B, C".
                for (AdminMemo.AdminMemoItem memoItem : memo.list) {
                    tv_name.append(", " + memoItem.realname);
                }
            }
        } catch (Exception ignore) {
        }

        // For the BIGDATA flavor the activity label is fixed and the availability row is hidden.
        // The availability text set further down still runs, but it is not visible.
        if(Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA){
            tv_activity_name.setText("数博会");
            tv_available_time.setVisibility(View.GONE);
        }

        Admission.Ticket ticket = item.ticket;
        // The certificate number fills the view that is labelled as the order number.
        tv_order_no.setText(item.certno);

        tv_ticket_type.setText(ticket.name);

        // The availability text depends only on the flavor constant, not on any field of the
        // ticket.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHILDWOMEN) {
            tv_available_time.setText("可用时间：2019年7月27日-28日");
        }  else if(Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA){
            tv_available_time.setText("可用时间：2019年5月26日-27日");
        }else {
            tv_available_time.setText("可用时间：2019年4月9日-11日");
        }

    }

    @Override
    public View createView(ViewGroup parent, int type) {
        return mInflater.inflate(R.layout.adapter_item_ticket_invite, parent, false);
    }

    /**
     * Static, so that other screens can open the QR view for an admission. The QR string is also
     * sent under its own key, next to the full admission JSON.
     */
    public static void showQR(BaseActivity context, Admission item) {
        Bundle bundle = new Bundle();
        bundle.putString("admission", new Gson().toJson(item));
        bundle.putString("qr_code", item.qr);
        context.startActivity(ShowQrActivity.class, bundle);
    }

}
