/*
 * Lists tickets in a recycler view and starts the purchase flow for them. Each row shows the
 * ticket name, a price in cents shown as yuan, and the summary, or the memo when the summary is
 * empty. When the list set through setPromostList holds a promo whose scode equals the ticket's
 * coupon, the row also shows a struck-through original price. Three in-row buttons all call
 * buyTicket with a different ticket type constant. buyTicket reads mEventItem.id, so an event must
 * be set before any buy button is tapped.
 */
package cn.velravo.webexpo.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.BaseFragment;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.EnlistConfirmActivity;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Promos;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Admission;

public class TicketAdapter extends BaseRecyclerViewAdapter<Admission.Ticket> {
    /**
     * Sent to EnlistConfirmActivity as the "ticket_type" extra, so it can tell a single ticket
     * from a three- or four-person family ticket.
     */
    public static final int TICKET_TYPE_COMMON = 0;
    public static final int TICKET_TYPE_FAMILY_TICKET_3 = 1;
    public static final int TICKET_TYPE_FAMILY_TICKET_4 = 2;

    private EventItem mEventItem;
    private ArrayList<Promos> mPromosList;

    private BaseActivity mActivity;

    public TicketAdapter(final BaseActivity activity, final BaseFragment fragment, ArrayList<Admission.Ticket> items, EventItem event) {
        super(activity, items);
        mActivity = activity;
        mEventItem = event;

        // The values argument is cast straight to a Ticket, so the base adapter must pass the
        // clicked row's item here.
        setOnInViewClickListener(R.id.tv_ticket_buy, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                Admission.Ticket item = (Admission.Ticket) values;
                buyTicket(activity, fragment, item, TICKET_TYPE_COMMON);
            }
        });
        setOnInViewClickListener(R.id.tv_ticket_3, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                Admission.Ticket item = (Admission.Ticket) values;
                buyTicket(activity, fragment, item, TICKET_TYPE_FAMILY_TICKET_3);
            }
        });
        setOnInViewClickListener(R.id.tv_ticket_4, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                Admission.Ticket item = (Admission.Ticket) values;
                buyTicket(activity, fragment, item, TICKET_TYPE_FAMILY_TICKET_4);
            }
        });
    }

    public void setEvent(EventItem event) {
        mEventItem = event;
    }

    public void setPromostList(ArrayList<Promos> promos) {
        mPromosList = promos;
        // Rebinds every row so that promo prices and original prices show up for tickets already
        // on screen.
        notifyDataSetChanged();
    }

    private void buyTicket(BaseActivity activity, BaseFragment fragment, Admission.Ticket item, int ticketType) {
        // With no user, only a login prompt is shown and nothing is bought; the fragment is
        // preferred so that the confirm result goes back to it.
        if (WebExpoApplication.getInstance().getUser_2() == null) {
            if (fragment != null) {
                ConfirmActivity.startActivity(fragment, "您还没有登录，现在去登录？", "确定", "取消");
            } else {
                ConfirmActivity.startActivity(activity, "您还没有登录，现在去登录？", "确定", "取消");
            }
            return;
        }
        Bundle bundle = new Bundle();
        // For forum tickets the whole ticket list goes along as well, besides the single ticket
        // that was tapped.
        if (EnlistConfirmActivity.isForumTicket(mEventItem.id)) {
            bundle.putSerializable("ticket_list", (ArrayList)getList());
        }
        // Event and ticket travel as JSON strings, so the receiving screen has to parse them back
        // with Gson.
        bundle.putString("event", new Gson().toJson(mEventItem));
        bundle.putString("ticket", new Gson().toJson(item));
        bundle.putInt("ticket_type",ticketType);
        activity.startActivity(EnlistConfirmActivity.class, bundle);
    }

    @Override
    public void bindView(RecyclerViewHolder vh, int position) {
        TextView ticket_type = vh.get(R.id.ticket_type);
        TextView ticket_price = vh.get(R.id.ticket_price);
        TextView ticket_detail = vh.get(R.id.ticket_detail);
        final TextView ticket_origin_price = vh.get(R.id.ticket_origin_price);
        TextView ticket_buy = vh.get(R.id.tv_ticket_buy);

        final Admission.Ticket item = getItem(position);

        // setFlags replaces all paint flags, so anti-aliasing has to be set again together with
        // the strike-through.
        ticket_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
        Promos promos = getPromos(item);
        if (promos != null) {
            EnlistConfirmActivity.updatePromosInfo(mActivity, ticket_price, promos, item);
            // Float division keeps the cents, so a price of 12900 shows as "原价：￥129.0".
            ticket_origin_price.setText("原价：￥" + item.price / 100f);
            ticket_origin_price.setVisibility(View.VISIBLE);
        } else {
            ticket_origin_price.setVisibility(View.GONE);
            ticket_price.setText("￥" + item.price / 100f);
        }

        ticket_type.setText(item.name);

        if (!TextUtils.isEmpty(item.summary)) {
            ticket_detail.setText(item.summary);
        } else {
            ticket_detail.setText(item.memo);
        }

        // Sets the buy button's visibility, so the flavor and style checks below must run after it
        // to keep the button hidden.
        handlePackageTicket(vh, item);

        if (Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.GMIC_SYDNEY) {
            vh.get(R.id.tv_ticket_buy).setVisibility(View.GONE);
        }
        if (Constants.APP_STYLE == FlavorConstants.APP_STYLE.BUTLER) {
            ticket_buy.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan that returns the first matching promo. TextUtils.equals treats two nulls as
     * equal, so a ticket with no coupon matches a promo with no scode.
     */
    private Promos getPromos(Admission.Ticket ticket) {
        if (mPromosList != null)
            for (Promos promos : mPromosList) {
                if (TextUtils.equals(promos.scode, ticket.coupon)) {
                    return promos;
                }
            }
        return null;
    }

    @Override
    public View createView(ViewGroup viewGroup, int position) {
        return mInflater.inflate(R.layout.adapter_item_event_ticket, viewGroup, false);
    }

    private void handlePackageTicket(RecyclerViewHolder vh, Admission.Ticket item){
        // Both branches set both views, because recycled rows may still carry the other state.
        // Only an exact match on this name shows the package buttons in place of the single buy
        // button.
        if (TextUtils.equals(item.name, "家庭套票")) {
            vh.get(R.id.ll_package_ticket_container).setVisibility(View.VISIBLE);
            vh.get(R.id.tv_ticket_buy).setVisibility(View.GONE);
        }
        else {
            vh.get(R.id.ll_package_ticket_container).setVisibility(View.GONE);
            vh.get(R.id.tv_ticket_buy).setVisibility(View.VISIBLE);
        }
    }
}
