/*
 * Shows the dashboard for the current event. It has a header with the event's cover, name, place
 * and dates, a row of counters and service shortcuts, a people search box, and a list of event
 * items under the header. The event is the shared static sEvent. updateInfo asks for the event
 * list and the event statistics for its id, and the answers fill the list and the counters. The
 * header views exist only after the adapter calls bindHeadView, so updateInfo is gated by
 * mNeedUpdateEvent and retried from there. Several controller callbacks write into the same
 * counter TextViews, so the answer that arrives last is the one shown.
 */
package cn.velravo.webexpo.butler.fragment;

import android.os.Bundle;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.widget.ExtendEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.AttendeeActivity;
import cn.velravo.webexpo.activity.ExhibitorListActivity;
import cn.velravo.webexpo.adapter.ScheduleAdapter;
import cn.velravo.webexpo.butler.activity.ApplyExhibitionActivity;
import cn.velravo.webexpo.butler.activity.ApplySpeakActivity;
import cn.velravo.webexpo.butler.activity.EventMeetingInfoActivity;
import cn.velravo.webexpo.butler.activity.ExhibitProductListActivity;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.QiandaoActivity;
import cn.velravo.webexpo.butler.activity.WorkerActivity;
import cn.velravo.webexpo.butler.callback.IPotentialPersonCallback;
import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.controller.PotentialPersonController;
import cn.velravo.webexpo.butler.controller.WorkerController;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.butler.model.Worker;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.callback.IQRCallback;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.service.StatisticsService;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.HashMap;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static cn.velravo.webexpo.activity.MainTabActivity.sEvent;

/**
 * Implements several controller callback interfaces so that one fragment can receive every answer
 * it asks for. It also implements ScheduleAdapter.BindHeadListener, so the adapter hands it the
 * header row to wire up.
 */
public class CurrentEventFragment extends BasePdaScanFragment implements IRoledexCallback, IPotentialPersonCallback, View.OnClickListener, IWorkerCallback, IEventCallback, IQRCallback, IOrderCallback,
        ScheduleAdapter.BindHeadListener {

    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.search)
    ExtendEditText search;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;

    /**
     * The controllers are built during field initialization with the current mActivity and this
     * fragment as the callback. Their results arrive through the on* methods below, on whatever
     * thread the controllers use.
     */
    private WorkerController mWorkerController = new WorkerController(mActivity, this);
    private OrderController mOrderController = new OrderController(mActivity, this);
    private RoledexController mRoledexController = new RoledexController(mActivity, this);

    private ImageView ivEventCover;
    private TextView tvEventName;
    private TextView tvEventLocation;
    private TextView tvEventDate;
    private LinearLayout llTicketContainer;
    private TextView tvTicketCount;
    private LinearLayout llMakeCertificationContainer;
    private TextView tvMakeCertificationCount;
    private TextView tvAttendGuest;
    private TextView tvAttendGuestCount;
    private TextView tvImportantAttendee;
    private TextView tvSignIn;

    private TextView tvExhibitorList;
    private TextView tvExhibitProductList;
    private TextView tvTargetPersonCount;
    private TextView tvSignInCount;
    private TextView tvSignUpCount;
    private TextView tvSeat;
    private TextView tvHotel;
    private TextView tvTraffic;
    private TextView tvExhibitorCount;
    private TextView tvExhibitProductCount;
    private TextView tvSpeakApply;
    private TextView tvExhibitApply;
    private TextView tvStaffCount;
    /**
     * Last statistics body received for sEvent, or null until one arrives. The sign-in click opens
     * its activity only when this is non-null. The ticket click sends it as JSON either way, and
     * Gson writes a null value as the text "null".
     */
    private EventStats mEventStats;
    /**
     * Loaded from a resource array in initViews. onGetUserList reads index 2, so the array needs
     * at least three entries.
     */
    private String[] mCustomerTypes;
    /**
     * Drives getEventList, and its answer comes back in onGetEventList.
     */
    private EventController mEventController = new EventController(mActivity, this);
    private PotentialPersonController mTargetPersonController = new PotentialPersonController(mActivity, this);
    /**
     * Maps a customer-type label from mCustomerTypes to a pagination total. The shown code only
     * fills it, in onGetUserList.
     */
    private HashMap<String, Integer> mCustomerCountMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_base_list, container, false);
        unbinder = ButterKnife.bind(this, mView);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs the base setup first, then turns on the search bar, sets its hint and creates the
     * adapter. mCustomerTypes must be loaded before any onGetUserList answer indexes it.
     */
    @Override
    protected void initViews() {
        super.initViews();

        findViewById(R.id.in_search_container).setVisibility(View.VISIBLE);

        search.setHint("搜索客户／手机号／姓名／公司");
        // Handles only the keyboard's search action. Empty text shows a toast and starts nothing.
        // Any other text opens PersonActivity in "type_search" mode with the text under "word".
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = v.getEditableText().toString();
                    if (TextUtils.isEmpty(search)) {
                        showCustomToast("请输入搜索内容");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "type_search");
                        bundle.putString("word", search);
                        startActivity(PersonActivity.class, bundle);
                    }
                    // Returns true for the search action whether or not a search started, so the
                    // keyboard treats it as handled. Other actions return false and fall through
                    // to the default handling.
                    return true;
                }
                return false;
            }
        });
        mCustomerTypes = getResources().getStringArray(R.array.customer_type_list);

        // Passes this fragment as the BindHeadListener, which is how bindHeadView gets called.
        mAdapter = new ScheduleAdapter(mActivity, new ArrayList<>(), this);

    }

    /**
     * After the base reset, re-arms the event update and adds a blank EventItem to the adapter.
     * The next bindHeadView then refreshes the header, and onGetEventList merges the real items in
     * after it.
     */
    @Override
    protected void resetLoadState() {
        super.resetLoadState();
        mNeedUpdateEvent = true;
        mAdapter.add(new EventItem());
    }

    /**
     * Called by ScheduleAdapter with the header holder. Every header field is reassigned here, so
     * the header-writing code must not run before this. If a holder is rebound, the fields point
     * at its views.
     */
    @Override
    public void bindHeadView(RecyclerViewHolder head) {
        tvSeat = head.get(R.id.tv_seat);
        tvHotel = head.get(R.id.tv_hotel);
        tvTraffic = head.get(R.id.tv_traffic);
        tvAttendGuest = head.get(R.id.tv_attend_guest);
        tvImportantAttendee = head.get(R.id.tv_important_attendee);
        tvSignIn = head.get(R.id.tv_sign_in);
        llTicketContainer = head.get(R.id.ll_ticket_container);
        llMakeCertificationContainer = head.get(R.id.ll_make_certification_container);
        tvExhibitorList = head.get(R.id.tv_exhibitor_list);
        tvExhibitProductList = head.get(R.id.tv_exhibit_product_list);
        tvTicketCount = head.get(R.id.tv_ticket_count);
        tvStaffCount = head.get(R.id.tv_staff_count);
        tvAttendGuestCount = head.get(R.id.tv_attend_guest_count);
        tvTargetPersonCount = head.get(R.id.tv_target_person_count);
        tvSignInCount = head.get(R.id.tv_sign_in_count);
        tvSignUpCount = head.get(R.id.tv_sign_up_count);
        tvMakeCertificationCount = head.get(R.id.tv_make_certification_count);

        tvEventName = head.get(R.id.tv_event_name);
        tvEventLocation = head.get(R.id.tv_event_location);
        tvEventDate = head.get(R.id.tv_event_date);
        ivEventCover = head.get(R.id.iv_event_cover);

        tvExhibitorCount = head.get(R.id.tv_exhibitor_count);
        tvExhibitProductCount = head.get(R.id.tv_exhibit_product_count);
        tvSpeakApply = head.get(R.id.tv_speak_apply);
        tvExhibitApply = head.get(R.id.tv_exhibit_apply);

        // The lite flavor hides the service container, but its views are still looked up and wired
        // below.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_LITE) {
            head.get(R.id.ll_service_container).setVisibility(View.GONE);
        }

        // All of these clicks go to onClick, which branches on the view id.
        tvSeat.setOnClickListener(this);
        tvHotel.setOnClickListener(this);
        tvTraffic.setOnClickListener(this);
        tvAttendGuest.setOnClickListener(this);
        tvImportantAttendee.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);
        llTicketContainer.setOnClickListener(this);
        llMakeCertificationContainer.setOnClickListener(this);
        tvExhibitorList.setOnClickListener(this);
        head.get(R.id.tv_staff_worker).setOnClickListener(this);
        head.get(R.id.tv_target_person).setOnClickListener(this);
        head.get(R.id.ll_sign_up_container).setOnClickListener(this);
        head.get(R.id.ll_sign_in_container).setOnClickListener(this);
        tvExhibitProductList.setOnClickListener(this);
        tvExhibitApply.setOnClickListener(this);
        tvSpeakApply.setOnClickListener(this);

        LogUtil.d("peter mNeedUpdateEvent tvEventName != null:" + (tvEventName != null));
        // The first bind after a reset or a blocked updateInfo runs the deferred update, because
        // the header views it writes to exist only from this point on.
        if (mNeedUpdateEvent) {
            LogUtil.d("peter mNeedUpdateEvent mNeedUpdateEvent:" + mNeedUpdateEvent);
            updateInfo();
        }
        // The cover gets its own listener, which passes the whole sEvent as JSON to
        // EventMeetingInfoActivity.
        head.get(R.id.iv_event_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("event", new Gson().toJson(sEvent));
                startActivity(EventMeetingInfoActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * Pull-to-refresh runs the base refresh and then reloads the header and list through
     * updateInfo, which is still subject to its guard.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        LogUtil.d("peter onRefresh");
        updateInfo();
    }

    /**
     * Writes the event's fixed details into the header. It assumes sEvent and the header views are
     * set, which updateInfo checks before calling it.
     */
    private void updateEventUi() {
        ImageLoader.getInstance().displayImage(sEvent.logourl, ivEventCover, ImageLoadOptions.getOptions());
        LogUtil.d("peter event/listing CurrentEventFragment updateInfo true sEvent.id:" + sEvent.id);
        tvEventName.setText(sEvent.fullname);
        tvEventLocation.setText(sEvent.address);
        // The date line is built from both opentime and closetime, so it shows the event's span.
        tvEventDate.setText(Utils.getDateString(sEvent.opentime, sEvent.closetime));
    }

    /**
     * Set to true whenever an update is needed or was blocked. Set to false only after updateInfo
     * has sent its requests.
     */
    private boolean mNeedUpdateEvent = true;

    /**
     * Sends the event-list and statistics requests for sEvent.id and fills the fixed header
     * fields.
     */
    @Override
    public void updateInfo() {
        super.updateInfo();
        // Stops when the view, event or header is not ready, when the flag is already false, or
        // when the event has no logo URL. Each of these exits sets the flag to true, so the next
        // call, for example from bindHeadView, runs the update. A call that hits the false flag
        // re-arms it without loading anything.
        if (mView == null || sEvent == null || tvEventName == null || !mNeedUpdateEvent || TextUtils.isEmpty(sEvent.logourl)) {
            mNeedUpdateEvent = true;
            LogUtil.d("peter event/listing CurrentEventFragment updateInfo false");
            return;
        }

        // Asks for the first page of events, from offset 0 with COUNT_PER_PAGE items.
        // onGetEventList marks the list as fully loaded, so later pages are never requested.
        mEventController.getEventList(0, HttpConfig.COUNT_PER_PAGE, 0, sEvent.id);


        updateEventUi();
        // Statistics go through Retrofit directly, not through a controller. The callback writes
        // straight into the counter views.
        WebExpoApplication.retrofit.create(StatisticsService.class)
                .getEventStatus(NetworkConfig.getQueryMap(), sEvent.id).enqueue(new Callback<EventStats>() {
            @Override
            public void onResponse(Call<EventStats> call, Response<EventStats> response) {
                // A body that fails to parse or comes back empty leaves mEventStats null. The
                // counters then keep their previous text, and the sign-in entry does nothing.
                mEventStats = response.body();
                LogUtil.d("peter mEventStats:" + new Gson().toJson(mEventStats));
                // Each counter is written as "" plus the number, for example 12 becomes "12".
                // onCheckInAttendee later parses this text back into a number.
                if (mEventStats != null) {
                    tvTicketCount.setText("" + mEventStats.num.order);
                    tvStaffCount.setText("" + mEventStats.num.worker);
                    tvAttendGuestCount.setText("" + mEventStats.num.guest);
                    tvTargetPersonCount.setText("" + mEventStats.num.pontential.person);
                    tvSignInCount.setText("" + mEventStats.num.chkin);
                    tvSignUpCount.setText("" + mEventStats.num.register);
                    tvMakeCertificationCount.setText("" + mEventStats.num.badge);
                }
            }

            // On failure the counters and mEventStats stay as they were, and no message is shown.
            @Override
            public void onFailure(Call<EventStats> call, Throwable t) {

            }
        });
        // Cleared right after the requests are queued, not when they finish. A second call made
        // before the answers arrive only re-arms the flag and sends nothing.
        mNeedUpdateEvent = false;
    }

    /**
     * The exhibitor counter comes only from this paginated total. The statistics response does not
     * write it.
     */
    @Override
    public void onGetExhibitorList(boolean success, ArrayList<Exhibitor> data, Pagination pagination, String message) {
        if (success) {
            tvExhibitorCount.setText("" + pagination.total);
        }
    }

    @Override
    public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> data, String message) {
    }

    @Override
    public void onGetRoledexList(boolean success, ArrayList<Roledex> data, String message) {

    }

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean event, String message) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * After the base handling, a successful check-in adds one to the shown sign-in count without
     * asking the server. For example "12" becomes "13". The current text must be a plain integer
     * for Integer.valueOf to parse it.
     */
    @Override
    public void onCheckInAttendee(boolean success, Person p2, String scope, String id) {
        super.onCheckInAttendee(success, p2, scope, id);
        if (success) {
            tvSignInCount.setText("" + (1 + Integer.valueOf(tvSignInCount.getText().toString())));
        }
    }

    /**
     * Each header entry opens its own screen. The Bundle is built fresh on every click, and
     * entries that pass no extras ignore it.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_make_certification_container:
                bundle.putString("type", "type_badge");
                bundle.putLong("event_id", sEvent.id);
                bundle.putInt("scope", 0);
                startActivity(PersonActivity.class, bundle);
                break;

            // Opens the sign-in breakdown only when statistics exist, passing the EventStats
            // object as a Serializable extra.
            case R.id.ll_sign_in_container:
                if (mEventStats != null) {
                    bundle.putSerializable("event_stats", mEventStats);
                    startActivity(QiandaoActivity.class, bundle);
                }
                break;
            case R.id.ll_sign_up_container:
                bundle.putString("type", "type_sign_up");
                bundle.putLong("event_id", sEvent.id);
                bundle.putInt("scope", 0);
                startActivity(PersonActivity.class, bundle);
                break;

            // The ticket list also receives the statistics as JSON, so PersonActivity gets the
            // order counts without a second request.
            case R.id.ll_ticket_container:
                bundle.putString("type", "type_ticket");
                bundle.putLong("event_id", sEvent.id);
                bundle.putInt("scope", 0);
                bundle.putString("event_stats", new Gson().toJson(mEventStats));
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.tv_traffic:
                bundle.putString("type", "type_traffic");
                bundle.putLong("event_id", sEvent.id);
                bundle.putInt("scope", 0);
                bundle.putString("title", "交通安排情况");
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.tv_hotel:
                bundle.putString("type", "type_hotel");
                bundle.putLong("event_id", sEvent.id);
                bundle.putInt("scope", 0);
                bundle.putString("title", "酒店安排情况");
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.tv_seat:
                bundle.putString("type", "type_seat");
                bundle.putLong("event_id", sEvent.id);
                bundle.putInt("scope", 0);
                bundle.putString("title", "座位安排情况");
                startActivity(PersonActivity.class, bundle);
                break;
            // The important-guest list uses attendee type 20 and sends no event id or scope,
            // unlike the speaker list below.
            case R.id.tv_important_attendee:
                bundle.putString("title", "重要来宾");
                bundle.putBoolean("show_alphabet", false);
                bundle.putInt("type", 20);
                startActivity(AttendeeActivity.class, bundle);
                break;
            case R.id.tv_attend_guest:
                // The title repeats the number currently shown in the guest counter. If the
                // counter has not been filled yet, it shows whatever text that TextView holds.
                bundle.putString("title", "演讲嘉宾(" + tvAttendGuestCount.getText() + "人)");
                bundle.putLong("event_id", sEvent.id);
                bundle.putBoolean("show_alphabet", false);
                bundle.putInt("scope", 0);
                bundle.putInt("type", 10);
                startActivity(AttendeeActivity.class, bundle);
                break;
            case R.id.tv_staff_worker:
                startActivity(WorkerActivity.class);
                break;
            case R.id.tv_target_person:
                bundle.putString("type", "type_target_person");
                bundle.putBoolean("show_poster", true);
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.tv_exhibitor_list:
                bundle.putLong("event_id", sEvent.id);
                startActivity(ExhibitorListActivity.class, bundle);
                break;
            case R.id.tv_exhibit_product_list:
                startActivity(ExhibitProductListActivity.class);
                break;
            case R.id.tv_exhibit_apply:
                startActivity(ApplyExhibitionActivity.class);
                break;
            case R.id.tv_speak_apply:
                startActivity(ApplySpeakActivity.class);
                break;
            // On PDA devices the hardware scanner activity opens with the event id. Otherwise the
            // camera QR scanner starts with this fragment as its target.
            case R.id.tv_sign_in:
                if (Utils.isPdaMode()) {
                    bundle.putLong("event_id", sEvent.id);
                    startActivity(PdaScanActivity.class, bundle);
                } else {
                    Utils.startQRScan(this);
                }
                break;
        }
    }

    /**
     * No-op: the attendee detail does not change this screen.
     */
    @Override
    public void onGetAttendeeDetail(boolean success, Attendee data, String message) {

    }

    @Override
    public void onGetUserOrderList(boolean success, ArrayList<OrderDetail> data, Pagination pagination, String message) {

    }

    @Override
    public void onAddPotentialPerson(boolean success, Profile profile, String message) {

    }

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> data, String message) {

    }

    /**
     * Writes into the same target-person counter as the statistics response, so whichever answer
     * arrives later is shown.
     */
    @Override
    public void onGetPotentialPersonList(boolean success, ArrayList<PotentialPerson> data, Pagination pagination, String message) {

        if (success) {
            tvTargetPersonCount.setText("" + pagination.total);
        }
    }

    @Override
    public void onParticipantEvent(boolean success, String message) {

    }

    @Override
    public void onJudgePotentialPerson(boolean success, int flag, String message) {

    }

    /**
     * Counts are routed by the attendee type the request used: 0 goes to sign-in, 1000 to sign-up,
     * and 10 to the guest counter. Any other type, and any failure, leaves the header unchanged.
     */
    @Override
    public void onGetAttendeeList(boolean success, ArrayList<Attendee> data, Pagination pagination, int type, long eventId, int scope, String message) {
        if (success) {
            switch (type) {
                case 0:
                    tvSignInCount.setText("" + pagination.total);
                    break;
                case 1000:
                    tvSignUpCount.setText("" + pagination.total);
                    break;
                case 10:
                    tvAttendGuestCount.setText("" + pagination.total);
                    break;
            }
        }
    }

    /**
     * Stores the total under the third customer-type label. It only updates the map, not any view.
     */
    @Override
    public void onGetUserList(boolean success, ArrayList<Profile> user_list, Pagination pagination, String message) {
        if (success) {
            mCustomerCountMap.put(mCustomerTypes[2], pagination.total);
        }
    }

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> data, String message) {

    }

    @Override
    public void onGetStaffList(boolean success, ArrayList<Staff> data, Pagination pagination, String message) {

    }

    @Override
    public void onDeletePotentialPerson(boolean success, String message) {

    }

    @Override
    public void onPublishEvent(boolean success, String message) {

    }

    @Override
    public void onGetEventDetail(boolean success, EventItem event, String message) {

    }

    @Override
    public void onSearchOrder(boolean success, ArrayList<OrderDetail> data, Pagination pagination, String message) {

    }

    /**
     * Overwrites the staff counter that the statistics response also sets.
     */
    @Override
    public void onGetWorkerList(boolean success, ArrayList<Worker> data, Pagination pagination, String message) {

        if (success) {
            tvStaffCount.setText("" + pagination.total);
        }
    }

    @Override
    public void onSetRoledex(boolean success, Roledex roledex, String message) {

    }

    /**
     * Ends the loading state first, so the refresh indicator stops on both success and failure.
     * The list is then treated as complete.
     */
    @Override
    public void onGetEventList(boolean success, EventBean eventBean, String message) {
        onLoadfinished();
        // Marking everything as loaded stops the base class from asking for more pages, so only
        // the first COUNT_PER_PAGE events are ever listed.
        isHasLoadedAll = true;
        if (success) {
            // Merges the new items while skipping duplicates, so a repeated refresh does not list
            // the same event twice.
            mAdapter.addAllWithoutDuplicate(eventBean.list);
        }
        LogUtil.d("peter onGetEventList:" + mAdapter.getItemCount());
        // tvNoContent may be null if the view was never bound. The empty message appears only when
        // the adapter holds no items at all.
        if (tvNoContent != null) {
            if (mAdapter.getItemCount() == 0) {
                tvNoContent.setVisibility(View.VISIBLE);
                tvNoContent.setText("暂无数据");
            } else {
                tvNoContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUpdateBusinessCard(boolean success, Roledex roledex, String message) {

    }

    @Override
    public void onGetOrganizationRoledexList(boolean success, ArrayList<Profile> roledexList, Pagination pagination, String message) {

    }

    @Override
    public void onDeleteRoledex(boolean success, String message) {

    }

    @Override
    public void onGetOrderCatalogList(boolean success, ArrayList<Catalog> list, String message) {

    }

    @Override
    public void onGetOrderDetail(boolean success, OrderDetail data, String message) {

    }

    @Override
    public void onCreateOrder(boolean success, OrderDetail data, String message) {

    }

    @Override
    public void onAddWorker(boolean success, String message) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem event, String message) {

    }

    /**
     * The ticket counter can be set here or by the statistics response, and the later of the two
     * wins.
     */
    @Override
    public void onGetOrderList(boolean success, ArrayList<OrderDetail> data, Pagination pagination, String message) {
        if (success) {
            tvTicketCount.setText("" + pagination.total);
        }
    }

    /**
     * No-op: organization card search results are not shown on this screen.
     */
    @Override
    public void onSearchOrganizationRoledex(boolean success, ArrayList<Profile> roledexList, String message) {

    }
}
