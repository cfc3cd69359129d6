/*
 * Builds a grid of function tiles, one for each entry of the home_functions string array with a
 * matching top icon, and decides on each tap which screen to open. A tap first needs a logged-in
 * user (getUser_2 non-null). It then switches on the tile position and on Constants.APP_FLAVOR, so
 * the same tile leads to different screens in different build flavors. Several paths read the
 * static MainTabActivity.sEvent and sProfile, and one path writes sEvent. Ticket buying may go
 * through an asynchronous event-detail request whose answer arrives in onGetEventDetail.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.AdmissionQRCodeActivity;
import cn.velravo.webexpo.activity.AttendeeActivity;
import cn.velravo.webexpo.activity.BuyFoodActivity;
import cn.velravo.webexpo.activity.CarParkActivity;
import cn.velravo.webexpo.activity.ConferenceActivity;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.ExhibitorActivity;
import cn.velravo.webexpo.activity.ExhibitorListActivity;
import cn.velravo.webexpo.activity.ExhibitorServiceActivity;
import cn.velravo.webexpo.activity.FieldBookActivity;
import cn.velravo.webexpo.activity.HotelActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MyTicketActivity;
import cn.velravo.webexpo.activity.NewsActivity;
import cn.velravo.webexpo.activity.NoticeActivity;
import cn.velravo.webexpo.activity.PoolCostActivity;
import cn.velravo.webexpo.activity.ProductActivity;
import cn.velravo.webexpo.activity.ScheduleActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.activity.TrafficTravelActivity;
import cn.velravo.webexpo.activity.VrNavigationActivity;
import cn.velravo.webexpo.boothmap.BoothmapActivity;
import cn.velravo.webexpo.fragment.base.BaseEventFragment;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.Arrays;

public class MainFunctionFragment extends BaseEventFragment {

    /**
     * The grid of function tiles. The generated binding fills it in onCreateView and its unbind
     * clears it again.
     */
    @BindView(R.id.rv_home_girdview)
    RecyclerView rvHomeGirdview;

    /**
     * Inflates the layout into the inherited mView and binds it before calling super, so
     * rvHomeGirdview is already set when the base class continues. The value returned is whatever
     * super.onCreateView gives back.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_main_function, container, false);
        unbinder = ButterKnife.bind(this, mView);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override protected void initViews() {
        super.initViews();

        // The tiles are built before visibility is decided, so the grid is filled whether or not
        // it is shown.
        initExhibitionUI(rvHomeGirdview);

        // The grid is made visible only for the listed flavors. HZEXHIBITION also needs this
        // fragment nested in a ServiceFragment, and EXPOPLUS in a DiscoveryFragment. In every
        // other case the visibility from the layout is left as it is.
        if (Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.SILK
                || Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.REFRIGERATION
                || Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.CHINAMED
                || Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.BIGDATA
                || Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.CHIC
                || Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.CIBAS
                || Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.JIZHIJIE
                || (Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.HZEXHIBITION && getParentFragment() instanceof ServiceFragment)
                || Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.GMIC_SYDNEY
                || (Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.EXPOPLUS && getParentFragment() instanceof DiscoveryFragment)
                ) {
            rvHomeGirdview.setVisibility(View.VISIBLE);
        }
    }

    @Override protected void initEvents() {
        super.initEvents();
    }

    /**
     * Lets the host show or hide the grid at runtime. false uses GONE, so the hidden grid takes up
     * no layout space.
     */
    public void setVisibility(boolean visibility) {
        if (visibility) rvHomeGirdview.setVisibility(View.VISIBLE);
        else rvHomeGirdview.setVisibility(View.GONE);
    }

    private void initExhibitionUI(RecyclerView rvHomeGirdview) {
        String[] wordsArray = getResources().getStringArray(R.array.home_functions);
        // Icons are matched to labels by index: label i of home_functions gets the (i+1)th icon in
        // this list, so the array order and this list must line up.
        int[] iconResources = new int[]{
                R.drawable.top_icon1,
                R.drawable.top_icon2,
                R.drawable.top_icon3,
                R.drawable.top_icon4,
                R.drawable.top_icon5,
                R.drawable.top_icon6,
                R.drawable.top_icon7,
                R.drawable.top_icon8,
        };
        // An anonymous adapter over the label list. Each row inflates adapter_item_home_function
        // and shows its icon above the label text.
        BaseRecyclerViewAdapter<String> adapter = new BaseRecyclerViewAdapter<String>(mActivity, Arrays.asList(wordsArray)) {
            @Override public void bindView(RecyclerViewHolder holder, int position) {
                TextView tv = (TextView) holder.get(R.id.tv_word);
                tv.setText(getItem(position));
                // The zeros for left, right and bottom mean no drawable on those sides.
                tv.setCompoundDrawablesWithIntrinsicBounds(0, iconResources[position], 0, 0);
            }

            @Override public View createView(ViewGroup parent, int viewType) {
                return MainFunctionFragment.this.mActivity.getLayoutInflater().inflate(R.layout.adapter_item_home_function, parent, false);
            }
        };
        // Only the tv_word view inside each tile reacts to taps. position is the tile index that
        // the switch below uses.
        adapter.setOnInViewClickListener(R.id.tv_word, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override public void onClick(View v, View holder, Integer position, Object model) {
                // 判断用户是否登录
                if (WebExpoApplication.getInstance().getUser_2() == null) {
                    // Without a logged-in user no tile opens anything: a confirm prompt is shown
                    // instead and the switch is never reached.
                    ConfirmActivity.startActivity(MainFunctionFragment.this, "您还没有登录，现在去登录？", "确定", "取消");
                    return;
                }

                // One bundle is shared by the cases that pass extras. Cases that start a screen
                // without extras leave it empty.
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0:
                        // First tile: BIGDATA, CHIC and REFRIGERATION open exhibitors,
                        // HZEXHIBITION opens field booking, and every other flavor opens the
                        // schedule.
                        switch (Constants.APP_FLAVOR) {
                            case BIGDATA:
                            case CHIC:
                            case REFRIGERATION:
                                startActivity(ExhibitorActivity.class);
                                break;
                            case HZEXHIBITION:
                                startActivity(FieldBookActivity.class);
                                break;
                            default:
                                // Logs the previous event id before the next line replaces it.
                                LogUtil.d("zheng seventid:" + MainTabActivity.sEvent.id);
                                // Overwrites the shared sEvent id with the main_event_id resource,
                                // so later readers of MainTabActivity.sEvent see this id.
                                // Long.valueOf throws NumberFormatException unless the resource is
                                // a plain decimal number.
                                MainTabActivity.sEvent.id = Long.valueOf(getResources().getString(R.string.main_event_id));
                                bundle.putLong("event_id", MainTabActivity.sEvent.id);

                                // Only GMIC_SYDNEY passes a title; other flavors send the event id
                                // alone.
                                if(Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.GMIC_SYDNEY) {
                                    bundle.putString("title", "GMIC+SYDNEY");
                                }
                                startActivity(ScheduleActivity.class, bundle);

                                break;
                        }
                        break;
                    case 1:
                        // Second tile: HZEXHIBITION opens hotels, CIBAS opens tickets, GMIC_SYDNEY
                        // and EXPOPLUS open the exhibitor list, and all others open the product
                        // screen.
                        switch(Constants.APP_FLAVOR) {
                            case HZEXHIBITION:
                                // 住宿
                                startActivity(HotelActivity.class);
                                break;
                            case CIBAS:
                                startActivity(MyTicketActivity.class);
                                break;
                            case GMIC_SYDNEY:
                            case EXPOPLUS:
                                startActivity(ExhibitorListActivity.class);
                                break;
                            default:
                                startActivity(ProductActivity.class);
                                break;
                        }
                        break;
                    case 2:
                        // flavors selected by enum ordinal
                        switch(Constants.APP_FLAVOR.ordinal()) {
                            case 12:
                                startActivity(BuyFoodActivity.class);
                                break;
                            case 2:
                                startActivity(ProductActivity.class);
                                break;
                            case 14:
                                bundle.putString("title", getString(R.string.attendees));
                                startActivity(AttendeeActivity.class, bundle);
                                break;
                            default:
                                startActivity(BoothmapActivity.class);
                                break;
                        }
                        break;
                    case 3:
                        switch(Constants.APP_FLAVOR) {
                            // TextUtils.isEmpty is true for both null and "". A profile with no qq
                            // value therefore goes to CarParkActivity and any non-empty value to
                            // PoolCostActivity. MainTabActivity.sProfile must be non-null here.
                            case HZEXHIBITION:
                                // 停车缴费
                                if(TextUtils.isEmpty(MainTabActivity.sProfile.qq)) {
                                    startActivity(CarParkActivity.class);
                                } else {
                                    startActivity(PoolCostActivity.class);
                                }
                                break;
                            case GMIC_SYDNEY:
                                startActivity(BoothmapActivity.class);
                                break;
                            case EXPOPLUS:
                                startActivity(BoothmapActivity.class);
                                break;
                            // SILK and CHILDWOMEN share the news screen, with no title extra.
                            case SILK:
                            case CHILDWOMEN:
								startActivity(NewsActivity.class);
								break;
                            case CIBAS:
                                // 用户未登录并点击了该按钮
                                if (WebExpoApplication.getInstance().getUser_2() == null) {
                                    ConfirmActivity.startActivity(MainFunctionFragment.this, "您还没有登录，现在去登录？", "确定", "取消");
                                    return;
                                }

                                // CIBAS shows the admission QR code built from the current
                                // profile.
                                sign();
                                break;
                            case BIGDATA:
                            case CHIC:
                                // BIGDATA and CHIC go to ticket buying, which for some flavors
                                // waits on a network reply.
                                buyTicket();
                                break;
                            default:
                                startActivity(ConferenceActivity.class);
                                break;
                        }
                        break;
                    // Also selected by ordinal, so enum order decides which flavor lands in each
                    // case. Ordinals 8, 9 and 6 all open MyTicketActivity, and any ordinal not
                    // listed shows the admission QR code.
                    case 4:
                        // flavors selected by enum ordinal
                        switch(Constants.APP_FLAVOR.ordinal()) {
                            case 2:
                                bundle.putString("title", "攻略");
                                startActivity(NewsActivity.class, bundle);
                                break;
                            case 8:
                            case 9:
                                startActivity(MyTicketActivity.class);
                                break;
                            case 6:
                                startActivity(MyTicketActivity.class);
                                break;
                            case 10:
                                startActivity(ConferenceActivity.class);
                                break;
                            case 12:
                                buyTicket();
                                break;
                            default:
                                // 签到二维码
                                sign();
                                break;
                        }
                        break;
                    case 5:
                        // Sixth tile: HZEXHIBITION opens VR navigation, and all others open the
                        // attendee screen without a title extra.
                        switch(Constants.APP_FLAVOR) {
                            case HZEXHIBITION:
                                // VR导航
                                startActivity(VrNavigationActivity.class);
                                break;
                            default:
                                startActivity(AttendeeActivity.class);
                                break;
                        }
                        break;
                    case 6:
                        switch(Constants.APP_FLAVOR) {
                            case HZEXHIBITION:
                                // 展商服务
                                startActivity(ExhibitorServiceActivity.class);
                                break;
                            default:
                                // Flavors other than HZEXHIBITION get a NoticeActivity with a
                                // fixed title and message.
                                bundle.putString("title", "优惠券");
                                bundle.putString("content", "暂无优惠券, 敬请期待");
                                startActivity(NoticeActivity.class, bundle);
                                break;
                        }
                        break;
                    case 7:
                        if (WebExpoApplication.getInstance().getUser_2() == null) {
                            ConfirmActivity.startActivity(MainFunctionFragment.this, "您还没有登录，现在去登录？", "确定", "取消");
                            return;
                        }
                        switch(Constants.APP_FLAVOR) {
                            case HZEXHIBITION:
                                // 交通差旅
                                startActivity(TrafficTravelActivity.class);
                                break;
                            default:
                                // A fresh bundle is made here, so nothing put earlier in this
                                // handler is carried over.
                                bundle = new Bundle();
                                bundle.putString("title", "盖章");
                                bundle.putString("content", "活动将于7月14日开始, 敬请期待");
                                startActivity(NoticeActivity.class, bundle);
                                break;
                        }
                        break;
                }
            }
        });

        // The column count is 4 when there are more than 5 labels, and otherwise equals the label
        // count. For example, 8 labels give 4 columns in 2 rows, and 5 labels give a single row of
        // 5.
        rvHomeGirdview.setLayoutManager(new GridLayoutManager(mActivity, wordsArray.length > 5 ? 4 : wordsArray.length));
        rvHomeGirdview.setAdapter(adapter);
    }

    /**
     * Opens ticket purchase for the current event. The bundle is built before the login check, and
     * a missing user ends at the confirm prompt.
     */
    private void buyTicket() {
        Bundle bundle = new Bundle();
        if (WebExpoApplication.getInstance().getUser_2() == null) {
            ConfirmActivity.startActivity(this, "您还没有登录，现在去登录？", "确定", "取消");
            return;
        }

        if (Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.HZEXHIBITION) { // 通过API获取Event详情
            // HZEXHIBITION asks mBaseEventController for the detail of a fixed event id. Nothing
            // opens here; the screen is started later from onGetEventDetail.
            mBaseEventController.getEventDetail(1440859636L);
        } else {
            // Other flavors serialise the shared MainTabActivity.sEvent to JSON with Gson, so
            // EventDetailActivity receives its state as it was at tap time.
            bundle.putString("event", new Gson().toJson(MainTabActivity.sEvent));
            bundle.putString("title", "购票");
            startActivity(EventDetailActivity.class, bundle);
        }
    }
    
    /**
     * Callback for getEventDetail. On success the fetched event is passed the same way as in
     * buyTicket: as JSON under "event", with the purchase title. On failure nothing opens and
     * message is not used.
     */
    @Override public void onGetEventDetail(boolean state, EventItem event, String message) {
        if (state) {
            Bundle bundle = new Bundle();
            bundle.putString("event", new Gson().toJson(event));
            bundle.putString("title", "购票");
            startActivity(EventDetailActivity.class, bundle);
        }
    }

    /**
     * Starts the admission QR screen from the shared MainTabActivity.sProfile, which must be
     * non-null. appuid becomes the QR content, the avatar and full name are passed for display,
     * and the whole profile also goes in as a Serializable under key_contact.
     */
    private void sign() {
        Bundle bundle = new Bundle();
        bundle.putString("qrcode", MainTabActivity.sProfile.appuid);
        bundle.putString("avatarurl", MainTabActivity.sProfile.avatarurl);
        bundle.putString("name", MainTabActivity.sProfile.fullname);
        bundle.putString("summary", "凭此二维码换取胸卡");
        bundle.putSerializable("key_contact", MainTabActivity.sProfile);
        startActivity(AdmissionQRCodeActivity.class, bundle);
    }

    /**
     * Any result other than RESULT_OK is ignored. Of the OK results, only request code 200 leads
     * anywhere, and it opens SignInActivity.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 200:
                startActivity(SignInActivity.class);
                break;
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }
}
