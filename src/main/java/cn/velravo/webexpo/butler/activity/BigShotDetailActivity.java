/*
 * Shows one big-shot guest's profile, taken from a BigShot passed as JSON in the "big_shot" intent
 * extra. It then loads that guest's events for the current event and a booking list over Retrofit
 * into two recycler adapters. initViews parses mBigShot and fills the static views, and
 * initEvents, which depends on that parsed object, starts both requests. Booking opens the
 * pre-order screen directly when the price is zero; otherwise it creates an order, and the order's
 * success callback opens payment with request code 112, whose paid result leads back to the
 * pre-order screen. The overflow menu opens the person detail screen or the topic editor, and the
 * editor's saved text replaces the shown topic.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.widget.CircleImageView;
import android.pattern.widget.CommonPopupListWindow;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PayActivity;
import cn.velravo.webexpo.activity.base.BaseOrderActivity;
import cn.velravo.webexpo.butler.model.BigShot;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Guest;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.service.BigShotService;
import cn.velravo.webexpo.util.BaseListResponse;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the popup listener so that the overflow menu built in onClick reports the tapped
 * row's position to onPopupItemClick.
 */
public class BigShotDetailActivity extends BaseOrderActivity implements CommonPopupListWindow.OnPopupItemClickListener {

    @BindView(R.id.activity_root_container)
    LinearLayout activityRootContainer;
    @BindView(R.id.open_more)
    ImageView openMore;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.rv_book)
    RecyclerViewForScrollView rvBook;
    @BindView(R.id.ll_event_container)
    LinearLayout llEventContainer;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company_and_title)
    TextView tvCompanyAndTitle;
    @BindView(R.id.tv_about_attendee)
    TextView tvAboutAttendee;
    @BindView(R.id.rv_event)
    RecyclerViewForScrollView rvEvent;
    @BindView(R.id.tv_pre_order_bigshot)
    TextView tvPreOrderBigshot;
    @BindView(R.id.tv_book_count)
    TextView tvBookCount;

    /**
     * Parsed from the intent in initViews and read by nearly every other method, so it must be set
     * before initEvents, onClick or any callback uses it.
     */
    private BigShot mBigShot;
    private BigShotService mBigshotService = WebExpoApplication.retrofit.create(BigShotService.class);
    private BigShotService mBigShotService = WebExpoApplication.retrofit.create(BigShotService.class);
    /**
     * Rows are the guest's events, appended from the listing request in initEvents.
     */
    private BaseRecyclerViewAdapter<EventItem> mEventAdapter;
    /**
     * Holds the booking list, which getFormList refills; its item count drives the tvBookCount
     * label.
     */
    private BaseRecyclerViewAdapter<BigShot> mBookAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_big_shot_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("大咖信息");

        // In the butler app style the booking button and the event section are hidden; in other
        // styles the overflow icon is hidden instead, so only one of the two entry points shows.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            tvPreOrderBigshot.setVisibility(View.GONE);
            findViewById(R.id.ll_event_container).setVisibility(View.GONE);
        } else {
            openMore.setVisibility(View.GONE);
        }

        Gson gson = new Gson();
        // Gson returns null for a missing extra, so the "big_shot" JSON extra is required, because
        // mBigShot.memo and mBigShot.guest are dereferenced right after without checks.
        mBigShot = gson.fromJson(getIntent().getStringExtra("big_shot"), BigShot.class);

        tvTopic.setText(mBigShot.memo);

        // Only the first topic is shown; a null or empty topics list leaves the layout's default
        // text.
        if (mBigShot.topics != null && mBigShot.topics.size() > 0) {
            tvTopicTitle.setText(mBigShot.topics.get(0));
        }

        NetworkUtils.displayPictureWithoutResize(mBigShot.guest.avatarurl, R.drawable.default_avatar, ivAvatar);
        tvName.setText(mBigShot.guest.realname);
        // Company and title are joined by one space, so "A" and "B" give "A B"; a null part
        // appears as the text "null" through string concatenation.
        tvCompanyAndTitle.setText(mBigShot.guest.company + " " + mBigShot.guest.title);

        mEventAdapter = new BaseRecyclerViewAdapter<EventItem>(this, new ArrayList<EventItem>()) {
            @Override
            public void bindView(RecyclerViewHolder viewHolder, int position) {
                EventItem item = getItem(position);

                TextView tvSuject = (TextView) viewHolder.get(R.id.tv_event_subject);
                TextView tvDate = (TextView) viewHolder.get(R.id.tv_event_date);
                TextView tvAddress = (TextView) viewHolder.get(R.id.tv_event_address);

                // Each row shows the subject, a date range that Utils.getDateString formats from
                // opentime and closetime, and the address, each after a Chinese label.
                tvSuject.setText("会议主题:" + item.fullname);
                tvDate.setText("时间: " + Utils.getDateString(item.opentime, item.closetime));
                tvAddress.setText("地点: " + item.address);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_guest_event, parent, false);
            }
        };
        rvEvent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvEvent.setAdapter(mEventAdapter);
        tvAboutAttendee.setText(mBigShot.guest.summary);

        mBookAdapter = new BaseRecyclerViewAdapter<BigShot>(this, new ArrayList<BigShot>()) {
            @Override
            public void bindView(RecyclerViewHolder viewHolder, int position) {

            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_bigshot_book, parent, false);
            }
        };
        rvBook.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvBook.setAdapter(mBookAdapter);

        // A zero price labels the button as a free booking; otherwise the price is divided by 100
        // for display, so a stored 5000 shows as 50 yuan.
        if (mBigShot.price == 0) {
            tvPreOrderBigshot.setText("免费预约");
        } else {
            tvPreOrderBigshot.setText("预约大咖" + (mBigShot.price / 100) + "元");
        }

        // Sets the right top-bar button's background; onRightClicked below answers that button by
        // opening the share sheet.
        mTopView.setRightBackground(R.drawable.fenxiang);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Asks for this guest's events in the current event, MainTabActivity.sEvent, which must
        // already be set. Results are appended through addAllWithoutDuplicate without clearing
        // first, and a null body or a failure leaves the list as it is.
        mBigshotService.getGuestEventListing(NetworkConfig.getQueryMap(), mBigShot.uid, MainTabActivity.sEvent.id).enqueue(new Callback<Guest>() {
            @Override
            public void onResponse(Call<Guest> call, Response<Guest> response) {
                if (response.body() != null) {
                    mEventAdapter.addAllWithoutDuplicate(response.body().eventlist);
                }
            }

            @Override
            public void onFailure(Call<Guest> call, Throwable t) {
            }
        });

        // The booking list loads in parallel with the event request; neither request depends on
        // the other.
        getFormList(mBigShot.uid);
    }

    @Override
    public void onRightClicked(View view) {
        // Shares a link carrying the big shot's uid, with a title and a text that invites a
        // meeting with the guest's real name.
        ShareUtils.showShare(this
                , "http://share.example/appt/guest/item?uid=" + mBigShot.uid + "&from=singlemessage&isappinstalled=0"
                , "预约大咖"
                , "解决痛点，欢迎约见" + mBigShot.guest.realname
                , ShareUtils.getShareLogo(this)
                , true);
    }

    @Override
    public void onClick(View v) {
        // The bundle carries mBigShot as JSON, but only the free-booking branch below uses it.
        Bundle bundle = new Bundle();
        bundle.putString("big_shot", new Gson().toJson(mBigShot));
        switch (v.getId()) {
            case R.id.open_more:
                ArrayList<String> data = new ArrayList<>();
                data.add("个人信息");
                data.add("大咖话题");
                // Menu rows are, in order, personal info and then topic, which onPopupItemClick
                // maps to positions 0 and 1.
                CommonPopupListWindow window = new CommonPopupListWindow(this, v, -1, -2, data, null, R.layout.layout_action_window_popup_list_item);
                window.setOnPopupItemClickListener(this);
                window.showAsDropDown(findViewById(R.id.activity_root_container));
                break;
            case R.id.tv_pre_order_bigshot:
                // Free bookings go straight to the pre-order screen; paid ones first create an
                // order, whose outcome arrives in onCreateOrder.
                if (mBigShot.price == 0) {
                    startActivity(PreOrderBigShotActivity.class, bundle);
                } else {
                    // The order has one good, the big shot's uid with quantity 1, and type 4. The
                    // buyer name and cellphone come from MainTabActivity.sProfile, which must be
                    // non-null here.
                    Order order = new Order();
                    order.realname = Utils.getName(MainTabActivity.sProfile);
                    order.cellphone = MainTabActivity.sProfile.cellphone;
                    Order.Good good = new Order.Good();
                    good.id = mBigShot.uid;
                    good.num = 1;
                    order.goods.add(good);
                    order.type = 4;
                    order.invoicememo = "预约大咖";
                    mOrderController.createOrder(order, MainTabActivity.sProfile);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Receives the result of the createOrder call made in onClick. On success it hands the order
     * detail, the profile and the current event id to PayActivity with request code 112, which
     * onActivityResult answers; on failure it only toasts the message.
     */
    @Override
    public void onCreateOrder(boolean success, OrderDetail detail, String message) {
        super.onCreateOrder(success, detail, message);
        if (success) {
            Bundle bundle = new Bundle();
            bundle.putString("order", new Gson().toJson(detail));
            bundle.putString("profile", new Gson().toJson(MainTabActivity.sProfile));
            bundle.putLong("eventid", MainTabActivity.sEvent.id);
            startActivityForResult(PayActivity.class, bundle, 112);
        } else {
            showCustomToast(message);
        }
    }

    /**
     * Position 0 opens the guest's person detail, with the guest as JSON under "key_contact".
     * Position 1 opens the topic editor, with the BigShot as a Serializable under "bigshot", the
     * key that BigshotTopicActivity reads.
     */
    @Override
    public void onPopupItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                bundle.putString("key_contact", new Gson().toJson(mBigShot.guest));
                startActivity(PersonDetailActivity.class, bundle);
                break;
            case 1:
                bundle.putSerializable("bigshot", mBigShot);
                startActivityForResult(BigshotTopicActivity.class, bundle, BigshotTopicActivity.REQUEST_CODE_ADD_BIGSHOT_TOPIC);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancel, returns here before the switch, so
        // the superclass never sees those results.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case BigshotTopicActivity.REQUEST_CODE_ADD_BIGSHOT_TOPIC:
                // The topic editor returns the saved text in "result"; setting RESULT_OK here lets
                // this screen's own caller know the topic changed.
                tvTopic.setText(data.getStringExtra("result"));
                setResult(RESULT_OK);
                break;
            // 112 is the payment request from onCreateOrder; after payment the pre-order screen
            // opens with the big shot and status 100.
            case 112:
                Bundle bundle = new Bundle();
                bundle.putString("big_shot", new Gson().toJson(mBigShot));
                bundle.putInt("status", 100);
                startActivity(PreOrderBigShotActivity.class, bundle);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Fetches the first page of bookings for uid and replaces the adapter contents when the body
     * is non-null. The count label is then set from whatever the adapter holds, so a null body on
     * the first load shows "(0)". A failure leaves the label untouched.
     */
    private void getFormList(Long uid) {
        mBigShotService.getFormListing(NetworkConfig.getQueryMap(), BaseListFragment.INIT_PAGE_NUMBER, uid).enqueue(new Callback<BaseListResponse<BigShot>>() {
            @Override
            public void onResponse(Call<BaseListResponse<BigShot>> call, Response<BaseListResponse<BigShot>> response) {
                if (response.body() != null) {
                    mBookAdapter.clear();
                    mBookAdapter.addAllWithoutDuplicate(response.body().getList());
                }
                tvBookCount.setText("预约列表(" + mBookAdapter.getItemCount() + ")");
            }

            @Override
            public void onFailure(Call<BaseListResponse<BigShot>> call, Throwable t) {

            }
        });
    }
}
