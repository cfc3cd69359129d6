/*
 * Shows an exhibitor's people in a list view. Each row has a name, title, phone, an optional email
 * and a role label. The call icon dials the person's phone, and tapping the row opens a detail
 * screen with the person as JSON plus the current event id. Manager rows get no call button. A
 * contact row loses its delete icon when it is the only contactor, a count taken over the whole
 * list on every bind.
 */
package cn.velravo.webexpo.butler.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;

import com.google.gson.Gson;

import java.util.List;

import network.user.model.Person;
import network.user.util.NetworkUtils;

public class ExhibitorContactAdapter extends BaseListAdapter<Person> {

    private BaseActivity mActivity;

    public ExhibitorContactAdapter(BaseActivity activity, List<Person> data) {
        super(activity, data);

        mActivity = activity;
        setOnInViewClickListener(R.id.iv_call, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                // The person is fetched by position; the values argument is not used.
                Person person = getItem(position);
                Utility.callPhone(activity, person.cellphone);
            }
        });

        setOnInViewClickListener(R.id.ll_exhibitor_contact_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                Person person = getItem(position);
                Bundle b = new Bundle();
                // A non-zero uid overwrites id before serializing, so the JSON sent to the detail
                // screen carries the uid as id.
                if (person.uid != 0)
                    person.id = person.uid;
                b.putString("key_contact", new Gson().toJson(person));
                // The event id comes from the static MainTabActivity.sEvent.
                b.putLong("event_id", MainTabActivity.sEvent.id);
                mActivity.startActivity(PersonDetailActivity.class, b);
            }
        });
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_exhibitor_contact_list, parent, false);
        }

        Person person = getItem(position);

        TextView nameView = ViewHolder.get(convertView, R.id.tv_name);
        TextView positionView = ViewHolder.get(convertView, R.id.tv_title);
        TextView contactView = ViewHolder.get(convertView, R.id.tv_cellphone);
        TextView emailView = ViewHolder.get(convertView, R.id.tv_mail);
        TextView exhibitorContactView = ViewHolder.get(convertView, R.id.tv_exhibitor_contact);
        ImageView avatarView = ViewHolder.get(convertView, R.id.iv_avatar);
        ImageView callView = ViewHolder.get(convertView, R.id.iv_call);
        ImageView delView = ViewHolder.get(convertView, R.id.iv_delete);

        if (!TextUtils.isEmpty(person.realname))
            nameView.setText(person.realname);
        else
            nameView.setText(person.fullname);
        positionView.setText(person.title);
        contactView.setText(person.cellphone);
        NetworkUtils.displayPicture(person.avatarurl, avatarView, PixelUtil.dp2px(60));

        // An empty or null email hides the line; otherwise it is made visible again, which matters
        // for recycled rows.
        if (TextUtils.isEmpty(person.email)) {
            emailView.setVisibility(View.GONE);
        } else {
            emailView.setVisibility(View.VISIBLE);
            emailView.setText(person.email);
        }

        // Delete starts visible on every bind and is only hidden below, so a recycled row does not
        // keep an earlier hidden state.
        delView.setVisibility(View.VISIBLE);
        // A manager row keeps its call icon's space but hides it, and gets the "负责人" label. Any
        // other role is labelled "展商联系人".
        if (TextUtils.equals(person.role, "manager")) {
            callView.setVisibility(View.INVISIBLE);
            exhibitorContactView.setText("负责人");
        } else {
            callView.setVisibility(View.VISIBLE);
            exhibitorContactView.setText("展商联系人");
            // For example, one manager plus one "contactor" gives a count of 1, so that
            // contactor's delete icon is hidden.
            if (getContactCount() <= 1)
                delView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Walks the whole list on each call, so binding n rows costs n times the list size. Roles
     * other than "contactor", including "manager", are not counted.
     */
    private int getContactCount() {
        int count = 0;
        for (Person person : list) {
            if (TextUtils.equals(person.role, "contactor")) {
                count++;
            }
        }

        return count;
    }
}
