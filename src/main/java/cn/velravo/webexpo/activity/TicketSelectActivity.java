/*
 * Lets the user pick one ticket type of an event and returns it to the caller. The event arrives
 * as JSON in the "event" extra, and its ticket list feeds a list adapter. Tapping a row's root
 * container puts that ticket back as JSON under "ticket", sets RESULT_OK and closes the screen.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;

import network.user.model.Admission;

/**
 * 选择门票
 */
public class TicketSelectActivity extends WebExpoActivity {

    /**
     * Parsed once in initViews; its ticketlist is the adapter's data.
     */
    private EventItem mEventItem;

    @BindView(R.id.list_view)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_ticket_select);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("选择票种");

        // Gson returns null for a null string, so the "event" extra must be present or the next
        // line fails on mEventItem.ticketlist.
        mEventItem = new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class);

        BaseListAdapter<Admission.Ticket> adapter = new BaseListAdapter<Admission.Ticket>(this, mEventItem.ticketlist) {
            @Override
            public View bindView(int position, View view, ViewGroup parent) {
                // A recycled row is reused, and a new one is inflated only when none is passed in.
                if (view == null) {
                    view = mInflater.inflate(R.layout.adapter_item_ticket_select, parent, false);
                }

                Admission.Ticket item = getItem(position);

                TextView ticketName = (TextView) ViewHolder.get(view, R.id.tv_ticket_name);
                // The price is divided by 100 as a float, so a price of 2500 shows as "name
                // ￥25.0".
                ticketName.setText(item.name + " ￥" + (item.price / 100f));

                return view;
            }
        };
        adapter.setOnInViewClickListener(R.id.ticket_root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                Intent i = new Intent();
                // The object the adapter hands to the listener is serialized back to JSON,
                // matching how the event came in.
                i.putExtra("ticket", new Gson().toJson(values));
                setResult(RESULT_OK, i);
                finish();
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
