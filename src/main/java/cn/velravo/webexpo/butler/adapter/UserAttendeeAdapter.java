/*
 * Lists the events a person attends in a ListView and opens that person's admission QR code when
 * an event row is tapped. The constructor keeps the person and the admission list. The click
 * handler bundles the person's qr value, the person object, a title, a summary and the tapped
 * event as JSON, then starts AdmissionQRCodeActivity. bindView recycles convertView and fills
 * subject, time range and address. It gets the ticket name from getAdmission, which finds the
 * admission covering the row's event.
 */
package cn.velravo.webexpo.butler.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.LogUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.AdmissionQRCodeActivity;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Person;

public class UserAttendeeAdapter extends BaseListAdapter<EventItem> {

    /**
     * One person backs every row, so each tap shows the same QR code with a different event
     * attached.
     */
    private Person mPerson;
    /**
     * May be null; getAdmission then treats it as having no admissions.
     */
    private List<Admission> mAdmissions;

    public UserAttendeeAdapter(final BaseActivity activity, ArrayList<EventItem> data, Person person, List<Admission> admissions) {
        super(activity, data);
        mPerson = person;
        setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                LogUtil.d("alexkim event:" + new Gson().toJson(values));
                Bundle bundle = new Bundle();
                bundle.putString("qrcode", String.valueOf(mPerson.qr));
                bundle.putSerializable("key_contact", mPerson);
                bundle.putString("title", "二维码");
                bundle.putString("summary", "入场凭证, 换取胸卡");
                bundle.putString("event", new Gson().toJson(values));
                activity.startActivity(AdmissionQRCodeActivity.class, bundle);
            }
        });
        mAdmissions = admissions;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so a new one is inflated. Otherwise
        // the old row's views are reused and overwritten below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_event_attendee, parent, false);
        }

        TextView tv_subject = ViewHolder.get(convertView, R.id.tv_subject);
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
        TextView tv_location = ViewHolder.get(convertView, R.id.tv_location);
        TextView tv_ticket = ViewHolder.get(convertView, R.id.tv_ticket);
        EventItem item = getItem(position);

        tv_subject.setText(item.fullname);
        tv_time.setText(Utils.getDateString(item.opentime, item.closetime));
        tv_location.setText(item.address);
        // getAdmission runs twice here, and each call is a linear scan over the admission list.
        if (getAdmission(item) != null) {
            tv_ticket.setText(getAdmission(item).ticket.name);
        }
        return convertView;
    }

    /**
     * Scans in list order and returns the first admission whose eventids contains the event's id,
     * or null when the list is null or nothing matches. For example, with [A{3,5}, B{5}] and
     * item.id 5 it returns A.
     */
    private Admission getAdmission(EventItem item) {
        if (mAdmissions == null) return null;
        for (Admission admission : mAdmissions) {
            if (admission.eventids.contains(item.id)) {
                return admission;
            }
        }
        return null;
    }
}
