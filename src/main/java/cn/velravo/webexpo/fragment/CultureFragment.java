/*
 * Builds a screen that shows a featured event, a row of guests, a schedule list and a horizontal
 * row of news items, filling each list from asynchronous results. initViews sets up every list
 * with an empty adapter and starts the news request. initEvents starts the product, guest and
 * app-info requests and wires the two clickable text views. The event detail and the schedule
 * depend on the shared MainTabActivity.sInstance.mAppInfo: when it is missing, it is fetched and
 * cached in Preferences, and only then does updateEvent use it. Each successful callback clears
 * its adapter before adding, so repeated results replace the old items instead of stacking.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.BigShotActivity;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.NewsDetailActivity;
import cn.velravo.webexpo.activity.ProductActivity;
import cn.velravo.webexpo.activity.TicketActivity;
import cn.velravo.webexpo.adapter.BigshotAdapter;
import cn.velravo.webexpo.adapter.EventAdapter;
import cn.velravo.webexpo.adapter.ScheduleAdapter;
import cn.velravo.webexpo.butler.model.BigShot;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.INewsCallback;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.NewsController;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.fragment.base.BaseEventFragment;
import cn.velravo.webexpo.model.AppExtData;
import cn.velravo.webexpo.model.AppInfo;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.service.BigShotService;
import cn.velravo.webexpo.service.OrganizationService;
import cn.velravo.webexpo.util.BaseListResponse;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the callback for its own product, event and news controllers and as the click listener
 * for two text views, so both results and taps arrive in the methods below.
 */
public class CultureFragment extends BaseEventFragment implements IProductCallback, IEventCallback, View.OnClickListener,INewsCallback {

    private EventAdapter mEventAdapter;
    private BigshotAdapter mBigshotAdapter;
    private ScheduleAdapter mScheduleAdapter;
    /**
     * Built as an anonymous subclass in initViews; its contents are replaced in onGetNewsList.
     */
    private BaseRecyclerViewAdapter<NewsItem> mGonglueAdapter;

    final List<View> viewList = new ArrayList<View>();

    /**
     * Retrofit service used in initEvents for the guest listing.
     */
    private BigShotService mBigshotService = WebExpoApplication.retrofit.create(BigShotService.class);

    /**
     * Reports product results back to this fragment, mainly through onGetProductList.
     */
    private ProductController mProductController = new ProductController(mActivity, this);

    /**
     * Sends news results back through onGetNewsList and onGetNewsDetail.
     */
    private NewsController mNewsController=new NewsController(mActivity,this);

    @BindView(R.id.rv_event)
    RecyclerViewForScrollView rvEvent;
    @BindView(R.id.rv_bigshot)
    RecyclerViewForScrollView rvBigshot;
    @BindView(R.id.fragment_base_list_container)
    LinearLayout fragmentBaseListContainer;
    @BindView(R.id.tv_buy_ticket)
    TextView tvBuyTicket;
    @BindView(R.id.ll_recommend_container)
    LinearLayout llRecommendContainer;
    @BindView(R.id.tv_more_bigshot)
    TextView tvMoreBigshot;
    @BindView(R.id.ll_top_container)
    LinearLayout llTopContainer;
    @BindView(R.id.rv_gonglve)
    RecyclerViewForScrollView rvGonglve;
    @BindView(R.id.rv_schedule)
    RecyclerViewForScrollView rvSchedule;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound before the superclass call, so mView and unbinder are
        // already set when that call runs; whatever it returns becomes this fragment's view.
        mView = inflater.inflate(R.layout.fragment_culture, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Logs the shared event id as it stands, then overwrites it with the id from string
        // resources; Long.valueOf throws NumberFormatException if that resource is not a whole
        // number. The ticket button later serializes this same static sEvent.
        LogUtil.d("zhengzj sevent.id:" + MainTabActivity.sEvent.id);
        MainTabActivity.sEvent.id = Long.valueOf(getResources().getString(R.string.main_event_id));
        // 活动
        mEventAdapter = new EventAdapter(mActivity, new ArrayList<EventItem>(), 1, true, R.layout.adapter_item_event_layout);
        rvEvent.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // Tapping an event card passes the whole bound item to EventDetailActivity as JSON under
        // the "event" key.
        mEventAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View inViewRoot, Integer inViewPosition, Object inDataObj) {
                Bundle bundle = new Bundle();
                bundle.putString("event", new Gson().toJson(inDataObj));
                mActivity.startActivity(EventDetailActivity.class, bundle);
            }
        });
        rvEvent.setAdapter(mEventAdapter);

        // 名人

        mBigshotAdapter = new BigshotAdapter(mActivity, new ArrayList<BigShot>());
        rvBigshot.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvBigshot.setAdapter(mBigshotAdapter);

        // Hides the top container and shows the recommendation block; the top container is looked
        // up by id here, although llTopContainer is bound to the same id.
        findViewById(R.id.ll_top_container).setVisibility(View.GONE);
        llRecommendContainer.setVisibility(View.VISIBLE);

        // 会程
        mScheduleAdapter = new ScheduleAdapter(mActivity, new ArrayList<EventItem>(), null);
        rvSchedule.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvSchedule.setAdapter(mScheduleAdapter);

        //穷游干货
        mGonglueAdapter=new BaseRecyclerViewAdapter<NewsItem>(mActivity,new ArrayList<NewsItem>()) {

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_food,parent,false);
            }

            @Override
            public void bindView(RecyclerViewHolder viewHolder, int position) {

                NewsItem item = getItem(position);
                ImageView view=viewHolder.get(R.id.picture);

                TextView tvName=viewHolder.get(R.id.tv_name);
                tvName.setText(item.title);
                ImageLoader.getInstance().displayImage(item.coverurl,view, ImageLoadOptions.getOptions());

            }
        };
        // Tapping a news cell passes that item as JSON under the "news" key to NewsDetailActivity.
        mGonglueAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View inViewRoot, Integer inViewPosition, Object inDataObj) {
                NewsItem item=(NewsItem) inDataObj;
                Bundle bundle = new Bundle();
                bundle.putString("news", new Gson().toJson(inDataObj));
                startActivity(NewsDetailActivity.class, bundle);

            }
        });
        rvGonglve.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvGonglve.setAdapter(mGonglueAdapter);

        // The news request starts here rather than in initEvents; its result arrives in
        // onGetNewsList, which fills mGonglueAdapter.
        mNewsController.getNewsList(0,100,4);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Requests products for the main event id; in this fragment the result is used only to
        // show a toast on failure.
        mProductController.getProductList( 0, 2, -1, 1, Long.valueOf(getResources().getString(R.string.main_event_id)), -1);
        // The event detail and the schedule need the app's extended data; if it is not cached on
        // MainTabActivity yet, it is fetched first, and updateEvent runs only after a response
        // with a body.
        if(MainTabActivity.sInstance.mAppInfo == null) {
            final Call<AppInfo> listCall = WebExpoApplication.retrofit.create(OrganizationService.class)
                    .getApp(NetworkConfig.getQueryMap());
            listCall.enqueue(new Callback<AppInfo>() {
                @Override
                public void onResponse(Call<AppInfo> call, Response<AppInfo> response) {
                    // A missing body, like a network failure below, leaves mAppInfo null and skips
                    // updateEvent, so the event and schedule lists stay empty until initEvents
                    // runs again.
                    if (response.body() == null) {
                        return;
                    }
                    // The response carries extdata as a JSON string; it is parsed into AppExtData,
                    // stored on the shared activity instance and written back out as JSON under
                    // the "app_info" preference key.
                    MainTabActivity.sInstance.mAppInfo = new Gson().fromJson(response.body().extdata,AppExtData.class);
                    Preferences.getInstance().putString("app_info", new Gson().toJson(MainTabActivity.sInstance.mAppInfo));
                    updateEvent();
                }

                @Override
                public void onFailure(Call<AppInfo> call, Throwable t) {

                }
            });
        } else {
            updateEvent();
        }
        // Requests the guest listing; a non-null body replaces the guest row, and clearing first
        // keeps a repeated call from appending to the old items.
        final Call<BaseListResponse<BigShot>> listCall2 = mBigshotService.getGuestListing(NetworkConfig.getQueryMap(), 0, 0);
        listCall2.enqueue(new Callback<BaseListResponse<BigShot>>() {
            @Override
            public void onResponse(Call<BaseListResponse<BigShot>> call, Response<BaseListResponse<BigShot>> response) {
                final BaseListResponse<BigShot> responseEntity = response.body();
                if (responseEntity != null) {
                    mBigshotAdapter.clear();
                    mBigshotAdapter.addAllWithoutDuplicate(responseEntity.getList());
                }
            }

            @Override
            public void onFailure(Call<BaseListResponse<BigShot>> call, Throwable t) {
            }
        });

        // Only these two views get this fragment as their click listener, so onClick receives only
        // their ids.
        tvMoreBigshot.setOnClickListener(this);
        tvBuyTicket.setOnClickListener(this);

    }

    /**
     * Must run only once mAppInfo is set, because it reads explore_tab.eventid from it. It asks
     * for that event's detail and for an event list of HttpConfig.COUNT_PER_PAGE items for the
     * same id; the answers arrive in onGetEventDetail and onGetEventList.
     */
    private void updateEvent() {
        mBaseEventController.getEventDetail(MainTabActivity.sInstance.mAppInfo.explore_tab.eventid);
        mBaseEventController.getEventList(0, HttpConfig.COUNT_PER_PAGE, 0, MainTabActivity.sInstance.mAppInfo.explore_tab.eventid);
    }

    @Override
    public void onGetProductList(boolean success, ArrayList<Product> list, Pagination pagination, String message) {
        // Successful results are not shown here; only a failure message appears.
        if(!success) {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> list, Pagination pagination, String message) {

    }

    @Override
    public void onGetProductDetail(boolean success, Product product, String message) {

    }

    @Override
    public void onSetProduct(boolean success, Product product, String message) {

    }

    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> list, String message) {

    }

    @Override
    public void onGetEventDetail(boolean success, EventItem event, String message) {
        // Ignores the success flag and checks only for a non-null event, which then becomes the
        // single item in the event row with showAttend switched on.
        if(event != null) {
            mEventAdapter.clear();
            mEventAdapter.add(event);
            mEventAdapter.showAttend(true);
        }
    }

    @Override
    public void onGetEventList(boolean success, EventBean bean, String message) {
        // The base class handles the result first; on success the schedule list is replaced by
        // bean.list.
        super.onGetEventList(success, bean, message);
        if(success) {
            mScheduleAdapter.clear();
            mScheduleAdapter.addAllWithoutDuplicate(bean.list);
        }
    }



    @Override
    public void onClick(View v) {
        // The bundle is filled only in the ticket case.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_more_bigshot: {
                startActivity(BigShotActivity.class);
                break;
            }
            case R.id.tv_buy_ticket: {
                // Resets the shared event id to the resource value before serializing the whole
                // sEvent, so any id written elsewhere since initViews is overwritten before
                // TicketActivity receives it.
                MainTabActivity.sEvent.id = Long.valueOf(getResources().getString(R.string.main_event_id));
                bundle.putString("event", new Gson().toJson(MainTabActivity.sEvent));
                startActivity(TicketActivity.class, bundle);
                break;
            }
            case R.id.tv_more_product: {
                startActivity(ProductActivity.class);
                break;
            }
        }
    }

    @Override
    public void onGetNewsList(boolean success, NewsBean bean, int errorCode, String errorMessage) {
        // On success the news row is replaced; a failure leaves the current items in place.
        if(success) {
            mGonglueAdapter.clear();
            mGonglueAdapter.addAllWithoutDuplicate(bean.list);
        }
    }

    @Override
    public void onGetNewsDetail(boolean success, NewsItem bean, String errorMessage) {

    }
}
