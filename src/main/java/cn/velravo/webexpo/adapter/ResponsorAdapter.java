/*
 * Shows task responsors from a list of person ids, loading each person's details lazily through
 * PersonController. bindView keeps a row hidden until its Person is cached. The first bind for an
 * id stores a placeholder and requests the detail. onGetPersonDetail then stores the result and
 * refreshes the list, so the row is bound again with data. The other callback methods have empty
 * bodies.
 */
package cn.velravo.webexpo.adapter;

import android.pattern.BaseActivity;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

public class ResponsorAdapter extends BaseListAdapter<Long> implements IPersonCallback {

    /**
     * Static, so cached persons and placeholders are shared by every instance for the life of the
     * process. An id that is already present is never requested again.
     */
    public static HashMap<Long, Person> mPersonMap = new HashMap<>();

    private PersonController mPersonController;

    public ResponsorAdapter(BaseActivity activity, ArrayList list) {
        super(activity, list);

        mPersonController = new PersonController(activity, this);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_task_responsor, parent, false);
        }
        // The row starts hidden because convertView may still show a previous person; it becomes
        // visible only once a loaded Person is available.
        convertView.setVisibility(View.GONE);
        Long responsorId = getItem(position);
        Person item = mPersonMap.get(responsorId);
        if (item == null) {
            // Placeholder until the person detail has been loaded
            mPersonMap.put(responsorId, new Person());
            // The placeholder stored just above makes later binds of this id skip the request, so
            // it is issued once per id.
            mPersonController.getPersonDetail(responsorId);
            return convertView;
        } else {
            // A cached Person with id 0 keeps the row hidden.
            if (item.id == 0) {
                return convertView;
            }
        }
        convertView.setVisibility(View.VISIBLE);

        TextView tvResponsorName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvResponsorTitle = ViewHolder.get(convertView, R.id.tv_person_title);
        ImageView ivResponsorHead = ViewHolder.get(convertView, R.id.iv_avatar);
        TextView tvContactInfo = (TextView) ViewHolder.get(convertView, R.id.tv_mobile);

        Utils.setNameView(tvResponsorName, item);
        tvResponsorTitle.setText(item.title);
        NetworkUtils.displayPicture(item.avatarurl, R.drawable.default_avatar, ivResponsorHead);
        tvContactInfo.setText("手机：" + item.cellphone);

        return convertView;
    }

    @Override
    public void onFeedback(boolean success, String msg) {
    }

    @Override
    public void onGetPersonDetail(boolean success, Person person, String msg) {
        // On failure nothing is stored, so the placeholder stays, the row remains hidden and no
        // retry is made. On success the entry is keyed by person.id, and notifyDataSetChanged
        // rebinds the rows.
        if (success) {
            mPersonMap.put(person.id, person);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPersonList(boolean success, ArrayList<Profile> personList, Pagination pagination, String msg) {

    }

    @Override
    public void onGetPersonProfile(boolean success, Profile profile, String msg) {

    }

    @Override
    public void onSearchPerson(boolean success, ArrayList<Profile> personList, Pagination pagination, String msg) {

    }

    @Override
    public void onSetPerson(boolean success, Person person, String msg) {

    }
}
