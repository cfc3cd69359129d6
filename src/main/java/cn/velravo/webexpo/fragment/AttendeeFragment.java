/*
 * Shows a paged list of attendees for one event, with an optional A–Z index strip. Arguments set
 * the event id, scope, type and show_alphabet; initViews reads them, falls back to the
 * main_event_id string resource for the event, and builds the controller and adapter. onRefresh
 * and onLoadMore ask AttendeeController for the page stored for the current tab. The controller
 * answers through onGetAttendeeList, which saves the next page number, detects the last page,
 * merges the results and toggles the empty-state text. All other callback methods are empty.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.AttendeeAdapter;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.fragment.base.BaseAlphabetFragment;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.widget.PhoneCallPopupWindow;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

/**
 * 嘉宾列表
 * <p/>
 * 参数"show_alphabet"控制是否显示A~Z，默认false
 */
public class AttendeeFragment extends BaseAlphabetFragment implements IAttendeeCallback {

    private AttendeeController mAttendeeController;

    /**
     * -1 means no event was given; initViews then replaces it with the number parsed from
     * main_event_id.
     */
    private long mEventId = -1;
    private int  mScope;
    /**
     * Default 10 matches the fallback initViews uses when the arguments lack "type".
     */
    private int  mType    = 10;
    private boolean mShowAlhpabet;

    public AttendeeFragment() {
    }

    /**
     * @param eventId 会议id，根据会议获取嘉宾
     * @param scope   嘉宾信息公开范围
     * @param type    嘉宾类型
     * @return 嘉宾页面fragment
     */
    public static AttendeeFragment newInstance(long eventId, int scope, int type) {
        // Writes the same keys initViews reads; show_alphabet is not set here, so it falls back to
        // false.
        AttendeeFragment fragment = new AttendeeFragment();
        Bundle           bundle   = new Bundle();
        bundle.putLong("event_id", eventId);
        bundle.putInt("scope", scope);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes the caller's bundle through unchanged, so it can also carry show_alphabet.
     */
    public static AttendeeFragment newInstance(Bundle bundle) {
        AttendeeFragment fragment = new AttendeeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_attendee, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private boolean showAlphabet() {
        // Reads MainTabActivity.sEvent.id, so sEvent must be non-null. Example: if mEventId equals
        // sEvent.id and mType is 30, the result is true; with mType 10 or 20 it depends only on
        // the show_alphabet flag or the BIGDATA flavor.
        return (mEventId == MainTabActivity.sEvent.id && (mType != 20 && mType != 10))
                || (mShowAlhpabet || Constants.APP_FLAVOR_2 ==
                FlavorConstants.APP_FLAVOR.BIGDATA);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() != null) {
            mEventId = getArguments().getLong("event_id", -1);
            mScope = getArguments().getInt("scope", 0);
            mType = getArguments().getInt("type", 10);
            mShowAlhpabet = getArguments().getBoolean("show_alphabet", false);
        }

        if (mEventId == -1) {
            // Long.valueOf throws NumberFormatException if the resource text is not a whole
            // number.
            mEventId = Long.valueOf(getString(R.string.main_event_id));
        }

        mAttendeeController = new AttendeeController(mActivity, this);

        // The strip's visibility and the adapter's third argument both come from showAlphabet, so
        // they agree.
        if (!showAlphabet()) {
            findViewById(R.id.right_letter).setVisibility(View.GONE);
        }

        mAdapter = new AttendeeAdapter(mActivity, new ArrayList<Attendee>(), showAlphabet());

        findViewById(R.id.tv_contact_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneCallPopupWindow callPopupWindow = new PhoneCallPopupWindow(mActivity, R
                        .array.phone_call_info);
                // The popup opens from the bottom of root_view and receives the shared
                // MainTabActivity.sProfile.
                callPopupWindow.popUpFromBottom(findViewById(R.id.root_view), MainTabActivity.sProfile);
            }
        });

        // Only the IIEE and CHINAMED flavors make the contact bar visible; other flavors keep
        // whatever the layout declares.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE || Constants.APP_FLAVOR_2 ==
                FlavorConstants.APP_FLAVOR.CHINAMED) {
            findViewById(R.id.ll_contact_container).setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Refresh calls resetLoadState before fetching; load-more fetches from whatever page
     * mPageArray already holds.
     */
    @Override
    public void onRefresh() {
        resetLoadState();
        getAttendeeList();
    }

    @Override
    public void onLoadMore() {
        getAttendeeList();
    }

    private void getAttendeeList() {
        // The page number comes from mPageArray at the current tab, which onGetAttendeeList
        // advances after each response.
        mAttendeeController.getAttendeeList(mPageArray[mCurrentTabPosition], mScope, mType,
                mEventId);
    }

    @Override
    public void onGetAttendeeList(boolean success, ArrayList<Attendee> attendees, Pagination
            pagination, int scope, long event_id, int type, String message) {
        LogUtil.d("zhengzj onGetAttendeeList");
        // Runs on both success and failure; a failed response changes nothing else.
        onLoadfinished();

        if (success) {
            if (attendees.size() > 0)
                LogUtil.d("zhengzj attendee:" + new Gson().toJson(attendees.get(0)));
            // 设置分页
            if (pagination != null) {
                // Example: next 3 makes the following load request page 3; next -1 marks the end
                // of the list.
                mPageArray[mCurrentTabPosition] = pagination.next;
                if (mType == 20) {
                    // Only type 20 retitles the activity, using the server's total count.
                    mActivity.setTitle("重要来宾(" + pagination.total + "人)");
                }
            }
            // A response without pagination is also treated as the last page.
            if (pagination == null || mPageArray[mCurrentTabPosition] == -1) {
                isHasLoadedAll = true;
            }

            // 填充数据
            mAdapter.addAllWithoutDuplicate(attendees);
            if (showAlphabet()) {
                // The letter data is rebuilt only when the index strip is in use.
                filledData();
            }

            // Checks the adapter's total item count, not this page's size, so the notice appears
            // only when nothing has loaded at all.
            if (mAdapter.getItemCount() == 0) {
                tvNoContent.setVisibility(View.VISIBLE);
                tvNoContent.setText("暂未发布参会嘉宾，请耐心等待更新~");
            } else {
                tvNoContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSearchAttendee(boolean success, ArrayList<Attendee> attendees,
                                 Pagination pagination, String message) {

    }

    @Override
    public void onAddAttendee(boolean success, Attendee attendee, String message) {

    }

    @Override
    public void onGetAttendeeDetail(boolean success, Attendee attendee, String message) {

    }

    @Override
    public void onApplyAttendee(boolean success, Attendee attendee, String message) {

    }

    @Override
    public void onCheckInAttendee(boolean success, Person person, String message,
                                  String transaction) {

    }

    @Override
    public void onDeleteUserAttendee(boolean success, String message) {

    }

    @Override
    public void onGetAttendeeSeatList(boolean success, ArrayList<Attendee> attendees, String
            message) {

    }

    @Override
    public void onGetAttendeeTrafficList(boolean success, ArrayList<Attendee> attendees, String
            message) {

    }

    @Override
    public void onGetAttendeeHotelList(boolean success, ArrayList<Attendee> attendees, String
            message) {

    }

    @Override
    public void onGetUserAttendeeList(boolean success, ArrayList<EventItem> eventItems, String
            message) {

    }

}
