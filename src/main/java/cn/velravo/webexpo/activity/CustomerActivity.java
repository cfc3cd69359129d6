/*
 * Shows a paged list of attendees of one category for the current event, chosen by the "title"
 * intent extra. onRefresh and onLoadMore both call getCustomerList, which maps the title to the
 * one argument that differs between the three getAttendeeList requests. Results arrive in
 * onGetAttendeeList. That callback ends the loading state, adds the page to the adapter, advances
 * mStart from the pagination, puts the total in the title on the first page, and toggles the
 * empty-data message. Tapping a row opens ContactDetailActivity with the attendee serialized as
 * JSON.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;

public class CustomerActivity extends BaseListActivity implements IAttendeeCallback {

    /**
     * The controller receives this activity, which implements IAttendeeCallback. List results come
     * back through onGetAttendeeList.
     */
    private AttendeeController mAttendeeController = new AttendeeController(this, this);

    private String[] mCustomerTypes;
    private int mType;

    @Override
    protected void initViews() {
        super.initViews();

        setTitle(getIntent().getStringExtra("title"));
        mCustomerTypes = getResources().getStringArray(R.array.customer_type_list);

        mAdapter = new BaseRecyclerViewAdapter<Attendee>(CustomerActivity.this, new ArrayList<Attendee>()) {

            @Override
            public View createView(ViewGroup parent, int position) {
                return mInflater.inflate(R.layout.adapter_item_customer, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Attendee attendee = getItem(position);

                ImageView ivAvatar = (ImageView) holder.get(R.id.avatar);
                TextView tvName = (TextView) holder.get(R.id.name);
                TextView tvCompanyTitle = (TextView) holder.get(R.id.tv_company_title);
                TextView tvSignUpTime = (TextView) holder.get(R.id.tv_sign_up_time);

                tvName.setText(attendee.fullname);
                tvCompanyTitle.setText(attendee.company + "  " + attendee.title);
                // ctime is formatted as, for example, "2000-01-31 08:05:00" before the "注册时间: "
                // prefix is added.
                String ctime = Utility.getDateTimeByMillisecond(attendee.ctime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                tvSignUpTime.setText("注册时间: " + ctime);
                ImageLoader.getInstance().displayImage(attendee.avatarurl, ivAvatar, ImageLoadOptions.getOptions());
            }
        };
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View view, View viewChild, Integer position, Object valueObj) {
                Bundle b = new Bundle();
                // valueObj is the clicked Attendee, serialized with Gson under "key_contact". 114
                // is the request code for this launch.
                b.putString("key_contact", new Gson().toJson(valueObj));
                startActivityForResult(ContactDetailActivity.class, b, 114);
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRefresh() {
        // resetLoadState is called before getCustomerList, so the request is built from the reset
        // paging state rather than the last page's mStart.
        resetLoadState();
        getCustomerList();
    }

    @Override
    public void onLoadMore() {
        // Loading more reuses the mStart value set by the previous response.
        getCustomerList();
    }

    private void getCustomerList() {
        // The displayed title gets a count suffix after the first load, so match on the original one
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            // With no title, no request is sent, so onGetAttendeeList is not reached and
            // onLoadfinished is not called from this path.
            return;
        }
        // Only these three titles send a request. The calls differ only in the fourth argument, so
        // any other title loads nothing.
        switch (title) {
            case "注册来宾":
                // This relies on MainTabActivity.sEvent being set before the screen loads.
                mAttendeeController.getAttendeeList(mStart, NetworkConfig.COUNT_PER_PAGE, 0, 0, MainTabActivity.sEvent.id);
                break;
            case "参会嘉宾":
                mAttendeeController.getAttendeeList(mStart, NetworkConfig.COUNT_PER_PAGE, 0, 10, MainTabActivity.sEvent.id);
                break;
            case "展商工作人员":
                mAttendeeController.getAttendeeList(mStart, NetworkConfig.COUNT_PER_PAGE, 0, 2, MainTabActivity.sEvent.id);
                break;
        }
    }

    @Override
    public void onGetAttendeeList(boolean success, ArrayList<Attendee> attendeeArray, Pagination pagination, int eventTypeId, long pid, int status, String msg) {
        // The loading state ends whether the request succeeded or failed.
        onLoadfinished();

        if (success) {
            if (mStart == 0) {
                // For a title "参会嘉宾" with a total of 35, the first page sets the title to
                // "参会嘉宾(35人)". Later pages leave the title unchanged because mStart is no longer
                // 0.
                setTitle(getIntent().getStringExtra("title") + "(" + pagination.total + "人)");
            }
            // pagination.next becomes the offset for the next request. A value of -1 means no
            // pages remain, so the list is marked fully loaded.
            mStart = pagination.next;
            if (mStart == -1) {
                isHasLoadedAll = true;
            }
            // The page is added to the rows already in the adapter through addAllWithoutDuplicate.
            mAdapter.addAllWithoutDuplicate(attendeeArray);
        }

        // This check also runs after a failure. A failed first load shows "暂无相关数据", while a failed
        // later page keeps the rows already shown.
        if (mAdapter.getItemCount() == 0) {
            showLoadFaiedUI("暂无相关数据");
        } else {
            hideLoadFailedUI();
        }
    }

    /**
     * This and the following callbacks are required by IAttendeeCallback. They are empty because
     * this screen only requests the attendee list.
     */
    @Override
    public void onAddAttendee(boolean success, Attendee attendee, String msg) {

    }

    @Override
    public void onApplyAttendee(boolean success, Attendee attendee, String msg) {

    }

    @Override
    public void onCheckInAttendee(boolean success, Person person, String txid, String msg) {

    }

    @Override
    public void onDeleteUserAttendee(boolean success, String msg) {

    }

    @Override
    public void onGetAttendeeDetail(boolean success, Attendee attendee, String msg) {

    }

    @Override
    public void onGetAttendeeHotelList(boolean success, ArrayList<Attendee> accommodations, String msg) {

    }

    @Override
    public void onGetAttendeeSeatList(boolean success, ArrayList<Attendee> seats, String msg) {

    }

    @Override
    public void onGetAttendeeTrafficList(boolean success, ArrayList<Attendee> trafficArray, String msg) {

    }

    @Override
    public void onGetUserAttendeeList(boolean success, ArrayList<EventItem> eventArray, String msg) {

    }

    @Override
    public void onSearchAttendee(boolean success, ArrayList<Attendee> attendeeArray, Pagination pagination, String msg) {

    }
}
