/*
 * Shows one event, passed in as JSON, in a single-row list, loads a list of related events into a
 * second list, and offers actions on that event. initViews decodes the event and builds both
 * adapters. initEvents wires the click handlers and asks EventController for the related events,
 * which come back through onGetEventList. Clicks open the detail screen, account binding, a
 * scanner or a confirmation prompt, and every handler acts on the shared mEvent. A RESULT_OK
 * result with request code 200 switches the current project to mEvent.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.adapter.EventAdapter;
import cn.velravo.webexpo.butler.activity.BindExpoAccountActivity;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.Utils;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.google.gson.Gson;
import com.jalvonex.common.data.MDataAccess;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;

public class EventMeetingInfoFragment extends BasePdaScanFragment implements View.OnClickListener, IEventCallback {
    @BindView(R.id.mPullToLoadView)
    PullToLoadViewLocal mPullToLoadView;
    @BindView(R.id.fail_notice)
    TextView failNotice;
    @BindView(R.id.load_failed_container)
    LinearLayout loadFailedContainer;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.rv_event)
    RecyclerView rvEvent;
    @BindView(R.id.tv_check_more)
    TextView tvCheckMore;
    @BindView(R.id.tv_set_as_current_project)
    TextView tvSetAsCurrentProject;
    @BindView(R.id.rv_meeting)
    RecyclerViewForScrollView rvMeeting;
    @BindView(R.id.tv_access_control)
    TextView tvAccessControl;
    @BindView(R.id.tv_private_manage)
    TextView tvPrivateManage;

    /**
     * The event travels as a JSON string under the "event" key, and initViews parses it back into
     * an EventItem.
     */
    public static EventMeetingInfoFragment newInstance(String event) {
        EventMeetingInfoFragment fragment = new EventMeetingInfoFragment();
        Bundle args = new Bundle();
        args.putString("event", event);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Decoded from the "event" argument in initViews; it stays null when the fragment has no
     * arguments.
     */
    private EventItem mEvent;
    private EventStats mEventStats;

    protected BaseRecyclerViewAdapter mEventAdapter;
    protected BaseRecyclerViewAdapter mMeetingInfoAdapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating into mView and binding with ButterKnife happen before the call to the base
        // class, and the view returned is whatever the base class's onCreateView returns.
        mView = inflater.inflate(R.layout.fragment_event_meeting_info, container, false);
        unbinder = ButterKnife.bind(this, mView);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (getArguments() != null) {
            String eventJson = getArguments().getString("event");
            // A missing "event" key gives a null string, which Gson turns into a null event.
            mEvent = new Gson().fromJson(eventJson, EventItem.class);
        }

        mEventAdapter = new EventAdapter(mActivity, new ArrayList<EventItem>(), 0, true);
        rvEvent.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvEvent.setAdapter(mEventAdapter);
        // The top list holds just this one event, added after the adapter is attached to rvEvent.
        mEventAdapter.add(mEvent);
        // Tapping the event's picture opens EventDetailActivity with both the JSON and the id;
        // request code 422 has no case in onActivityResult, so that result falls through to the
        // base class.
        mEventAdapter.setOnInViewClickListener(R.id.picture, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parent, Integer position, Object values) {
                Bundle bundle = new Bundle();
                bundle.putString("event", new Gson().toJson(mEvent));
                bundle.putLong("event_id", mEvent.id);
                startActivityForResult(EventDetailActivity.class, bundle, 422);
            }
        });

        // The private management entry is made visible only in the EXHIBITION_BUTLER_LITE flavor;
        // otherwise it keeps the visibility set in the layout.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_LITE) {
            findViewById(R.id.tv_private_manage).setVisibility(View.VISIBLE);
        }

        // Starts empty and is filled only when onGetEventList reports success.
        mMeetingInfoAdapter = new EventAdapter(mActivity, new ArrayList<EventItem>(), 0, true);
        rvMeeting.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvMeeting.setAdapter(mMeetingInfoAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        findViewById(R.id.tv_check_more).setOnClickListener(this);
        findViewById(R.id.tv_access_control).setOnClickListener(this);
        tvSetAsCurrentProject.setOnClickListener(this);

        // Requests the events related to mEvent.id; because this fragment is passed as the
        // callback, the reply arrives in its onGetEventList.
        new EventController(mActivity, this).getEventList(0, 100, 0, mEvent.id);
    }

    @Override
    public void onClick(View v) {
        // One bundle is shared by all branches, and each branch fills only the keys its target
        // screen reads.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_check_more:
                bundle.putString("event", new Gson().toJson(mEvent));
                startActivity(EventDetailActivity.class, bundle);
                break;
            case R.id.tv_access_control:
                // Without a stored UserId the user is sent to bind an account first, and no scan
                // starts.
                if (TextUtils.isEmpty(MDataAccess.getStringValueByKey("UserId"))) {
                    startActivity(BindExpoAccountActivity.class);
                    break;
                }

                // In PDA mode PdaScanActivity receives the event id; otherwise Utils starts a QR
                // scan from this fragment.
                if (Utils.isPdaMode()) {
                    bundle.putLong("event_id", mEvent.id);
                    startActivity(PdaScanActivity.class, bundle);
                    break;
                } else {
                    Utils.startQRScan(EventMeetingInfoFragment.this);
                }

                break;
            case R.id.tv_set_as_current_project:
                // Asks for confirmation with the event's full name in the message; nothing is
                // switched here, since switching happens in onActivityResult on request code 200.
                ConfirmActivity.startActivity(this, "切换到项目[" + mEvent.fullname + "]?", "切换", "取消");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns early, so the base class never sees cancelled
        // results either.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 200:
                // Makes mEvent the current project through EventFragment.switchProject, using the
                // hosting activity.
                EventFragment.switchProject(mActivity, mEvent);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Apart from onGetEventList, the IEventCallback methods here have empty bodies, so those
     * replies are ignored.
     */
    @Override
    public void onGetUserEventList(boolean state, ArrayList<EventItem> results, String description) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean state, EventItem results, String description) {

    }

    @Override
    public void onGetEventDetail(boolean state, EventItem results, String description) {

    }

    @Override
    public void onPublishEvent(boolean state, String description) {

    }

    @Override
    public void onGetEventList(boolean state, EventBean results, String description) {
        // On success the second list is cleared and then refilled with results.list, so repeated
        // replies don't pile up rows; on failure the list and the description are left untouched.
        if (state) {
            mMeetingInfoAdapter.clear();
            mMeetingInfoAdapter.addAll(results.list);
        }
    }

    @Override
    public void onGetEventParticipantList(boolean state, EventParticipantBean results, String description) {
    }

    @Override
    public void onGetAttendeeList(boolean state, ArrayList<Attendee> results, Pagination pagination, int accountId, long accountSchemaId, int tagest, String description) {
    }

    @Override
    public void onParticipantEvent(boolean state, String description) {

    }

    @Override
    public void onGetEventFileList(boolean state, ArrayList<EventFile> results, String description) {

    }

    @Override
    public void onGetUserEventAuth(boolean state, ArrayList<Exhibitor> results, String description) {

    }


}
