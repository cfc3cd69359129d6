/*
 * Builds a subject tab with the main event, a product grid capped at four items and a horizontal
 * guest list, plus shortcut texts for tickets, enrollment, schedule and speakers. initViews sets
 * the shared static MainTabActivity.sEvent.id to the main_event_id string resource and sets up
 * three adapters. initEvents then starts three requests: products through ProductController,
 * answered in onGetProductList, and the event and guest lists directly through Retrofit services
 * whose callbacks fill their adapters. The first event returned is kept in mEventItem, which the
 * enroll and schedule shortcuts read, so those two depend on the event request having completed.
 * onClick routes each shortcut to its activity with a Bundle of arguments.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.util.LogUtil;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.AttendeeActivity;
import cn.velravo.webexpo.activity.BigShotActivity;
import cn.velravo.webexpo.activity.EnlistConfirmActivity;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.EventScheduleActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.ProductActivity;
import cn.velravo.webexpo.activity.TicketActivity;
import cn.velravo.webexpo.adapter.BigshotAdapter;
import cn.velravo.webexpo.adapter.EventAdapter;
import cn.velravo.webexpo.adapter.ProductAdapter;
import cn.velravo.webexpo.butler.model.BigShot;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.fragment.base.BaseEventFragment;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.service.BigShotService;
import cn.velravo.webexpo.service.EventService;
import cn.velravo.webexpo.util.BaseListResponse;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectFragment extends BaseEventFragment implements IProductCallback,
                                                                  IEventCallback,
                                                                  View.OnClickListener {
    @BindView(R.id.rv_event) RecyclerViewForScrollView rvEvent;
    @BindView(R.id.rv_product)  RecyclerViewForScrollView rvProduct;
    @BindView(R.id.rv_bigshot) RecyclerViewForScrollView rvBigshot;
    @BindView(R.id.fragment_base_list_container)
    LinearLayout fragmentBaseListContainer;
    @BindView(R.id.tv_more_product) TextView tvMoreProduct;
    @BindView(R.id.tv_buy_ticket) TextView tvBuyTicket;
    @BindView(R.id.ll_recommend_container)
    LinearLayout llRecommendContainer;
    @BindView(R.id.tv_more_bigshot) TextView tvMoreBigshot;
    @BindView(R.id.ll_top_container) LinearLayout llTopContainer;
    @BindView(R.id.tv_schedule) TextView tvSchedule;
    @BindView(R.id.tv_speaker) TextView tvSpeaker;
    @BindView(R.id.tv_enroll) TextView tvEnroll;
    @BindView(R.id.tv_more_meetup) TextView tvMoreMeetup;
    @BindView(R.id.rv_meetup) RecyclerViewForScrollView rvMeetup;
    @BindView(R.id.tv_more_subject) TextView tvMoreSubject;
    @BindView(R.id.rv_subject) RecyclerViewForScrollView rvSubject;

    final List<View> viewList = new ArrayList<>();
    private BaseRecyclerViewAdapter<EventItem> mEventAdapter;
    private BigshotAdapter mBigshotAdapter;
    /**
     * Holds the first item of the last non-empty event list response. It is null until such a
     * response arrives, and a later empty response leaves the earlier value in place.
     */
    private EventItem mEventItem;

    private ProductAdapter mProductAdapter;
    /**
     * Built from the application-wide Retrofit instance when the fragment object is constructed.
     */
    private BigShotService mBigshotService = WebExpoApplication.retrofit.create(BigShotService.class);
    private ProductController mProductController = new ProductController(mActivity, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_subject, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Logs the current id, then overwrites the static sEvent.id. Other screens reading sEvent
        // see the change, and Long.valueOf throws NumberFormatException if the resource is not a
        // whole number.
        LogUtil.d("zhengzj sevent.id:"+MainTabActivity.sEvent.id);
        MainTabActivity.sEvent.id = Long.valueOf(getResources().getString(R.string.main_event_id));

        mEventAdapter = new EventAdapter(mActivity, new ArrayList(), 1, true, R.layout.adapter_item_subject_event);

        rvEvent.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // A tap on a row's root container serializes that row's value to JSON under "event" and
        // opens the event detail screen.
        mEventAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                Bundle bundle = new Bundle();
                bundle.putString("event", new Gson().toJson(values));
                mActivity.startActivity(EventDetailActivity.class, bundle);
            }
        });
        rvEvent.setAdapter(mEventAdapter);


        mProductAdapter = new ProductAdapter(mActivity, true);
        // The product grid has two columns; onGetProductList limits it to four items, which fill
        // two rows.
        rvProduct.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvProduct.setAdapter(mProductAdapter);

        mBigshotAdapter = new BigshotAdapter(mActivity, new ArrayList<BigShot>());
        rvBigshot.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvBigshot.setAdapter(mBigshotAdapter);

        // Whatever the flavor, the top row is hidden and the recommendation block is shown.
        findViewById(R.id.ll_top_container).setVisibility(View.GONE);
        llRecommendContainer.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // The resource is parsed again here, with the same NumberFormatException rule, instead of
        // reading the value just stored in sEvent.id.
        long eventID = Long.valueOf(getResources().getString(R.string.main_event_id));
        mProductController.getProductList(0, 2, -1L, 1, eventID, -1L);


        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the adapters
        // below can be changed directly.
        WebExpoApplication.retrofit.create(EventService.class).getV2EventList(
                NetworkConfig.getQueryMap(),
                null,
                0, 100,
                null, -1L,0,1)
                .enqueue(new Callback<EventBean>() {
                    @Override
                    public void onResponse(Call<EventBean> call, Response<EventBean> response) {
                        // A null body leaves the strip and mEventItem unchanged. A non-null body
                        // clears the strip and adds back only the first item, so a list of three
                        // events shows just list[0].
                        if (response.body() != null) {
                            mEventAdapter.clear();
                            if (response.body().list != null
                                && response.body().list.size() > 0) {
                                mEventItem = response.body().list.get(0);
                                mEventAdapter.addWithoutDuplicate(mEventItem);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EventBean> call, Throwable t) {

                    }
                });

        mBigshotService.getGuestListing(NetworkConfig.getQueryMap(), 0, 0)
                .enqueue(new Callback<BaseListResponse<BigShot>>() {
                    @Override
                    public void onResponse(Call<BaseListResponse<BigShot>> call, Response<BaseListResponse<BigShot>> response) {
                        // A non-null body replaces the guest list with whatever getList returns; a
                        // null body or a failure leaves it as it was.
                        if (response.body() != null) {
                            mBigshotAdapter.clear();
                            mBigshotAdapter.addAllWithoutDuplicate(response.body().getList());
                        }
                    }

                    @Override public void onFailure(Call<BaseListResponse<BigShot>> call, Throwable t) {

                    }
                });

        // These six texts all route to onClick below.
        tvMoreProduct.setOnClickListener(this);
        tvMoreBigshot.setOnClickListener(this);
        tvBuyTicket.setOnClickListener(this);
        tvSchedule.setOnClickListener(this);
        tvSpeaker.setOnClickListener(this);
        tvEnroll.setOnClickListener(this);
    }

    @Override public void onSearchProduct(boolean success, ArrayList<Product> result, String msg) {

    }

    @Override public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> result, Pagination pagination, String msg) {

    }

    @Override public void onGetProductDetail(boolean success, Product result, String msg) {

    }

    @Override public void onSetProduct(boolean success, Product result, String msg) {

    }

    @Override public void onGetProductList(boolean success, ArrayList<Product> result, Pagination pagination, String msg) {
        if (success) {
            mProductAdapter.clear();

            // Keeps at most the first four products: 7 results give count 4 and subList(0, 4), 3
            // results give all 3, and 0 give an empty list.
            int count = (result.size() > 4) ? 4 : result.size();
            // subList is a view over result, not a separate list.
            mProductAdapter.addAllWithoutDuplicate(result.subList(0, count));
        } else {
            showCustomToast(msg);
        }
    }

    @Override public void onGetEventList(boolean success, EventBean result, String msg) {
        // Defers to the base class; this fragment's own event list comes from the Retrofit call in
        // initEvents instead.
        super.onGetEventList(success, result, msg);
    }


    @Override
    public void onClick(View v) {
        // A fresh bundle is made for every click; the product and guest shortcuts leave it unused.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_buy_ticket:
                // The main event id is set again just before the whole sEvent object is serialized
                // under "event" for the ticket screen.
                MainTabActivity.sEvent.id = Long.valueOf(getResources().getString(R.string.main_event_id));
                bundle.putString("event", new Gson().toJson(MainTabActivity.sEvent));
                startActivity(TicketActivity.class, bundle);
                break;
            case R.id.tv_enroll:
                // mEventItem is not checked here; if the event list has not loaded, Gson writes
                // the JSON text null as the extra.
                bundle.putString("event", new Gson().toJson(mEventItem));
                startActivity(EnlistConfirmActivity.class, bundle);
                break;
            case R.id.tv_more_product:
                startActivity(ProductActivity.class);
                break;
            case R.id.tv_more_bigshot:
                startActivity(BigShotActivity.class);
                break;
            case R.id.tv_schedule:
                // the event list may not have loaded yet
                if (mEventItem == null) {
                    break;
                }
                // The title and id come from the loaded first event, not from the shared sEvent.
                bundle.putString("title", mEventItem.fullname);
                bundle.putLong("event_id", mEventItem.id);

                startActivity(EventScheduleActivity.class, bundle);
                break;
            case R.id.tv_speaker:
                // Speakers are keyed by the shared sEvent.id set in initViews. The list is shown
                // without an alphabet index and under a fixed title string.
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                bundle.putBoolean("show_alphabet", false);
                bundle.putString("title", "演讲嘉宾");
                startActivity(AttendeeActivity.class, bundle);
                break;
        }
    }
}
