/*
 * Builds a discovery screen with a row of events, a row of guests and a two-column product grid,
 * each filled from an asynchronous request started in initEvents. Events and guests are requested
 * directly through Retrofit services and written into their adapters inside the enqueue callbacks.
 * Products come back through ProductController to onGetProductList, which keeps at most four.
 * Three text views share one click handler that opens the product list, the guest list or the
 * ticket screen; the ticket path first rewrites the id of the shared MainTabActivity.sEvent.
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
import cn.velravo.webexpo.activity.BigShotActivity;
import cn.velravo.webexpo.activity.EventDetailActivity;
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

/**
 * Receives product results and its own clicks; event results from the base controller reach
 * onGetEventList, which only passes them on to the base class.
 */
public class DiscoveryFragment extends BaseEventFragment implements IProductCallback, IEventCallback, View.OnClickListener {

    /**
     * Holds an EventAdapter behind the generic base type; only base-class methods are called on it
     * here.
     */
    private BaseRecyclerViewAdapter<EventItem> mEventAdapter;
    private BigshotAdapter mBigshotAdapter;
    private ProductAdapter mProductAdapter;

    final List<View> viewList = new ArrayList<View>();

    private BigShotService mBigshotService = WebExpoApplication.retrofit.create(BigShotService.class);

    /**
     * Delivers product results to onGetProductList below.
     */
    private ProductController mProductController = new ProductController(mActivity, this);

    @BindView(R.id.tv_more_product)
    TextView tvMoreProduct;
    @BindView(R.id.rv_event)
    RecyclerViewForScrollView rvEvent;
    @BindView(R.id.rv_product)
    RecyclerViewForScrollView rvProduct;
    @BindView(R.id.tv_more_bigshot)
    TextView tvMoreBigshot;
    @BindView(R.id.rv_bigshot)
    RecyclerViewForScrollView rvBigshot;
    @BindView(R.id.fragment_base_list_container)
    LinearLayout fragmentBaseListContainer;
    @BindView(R.id.tv_buy_ticket)
    TextView tvBuyTicket;
    @BindView(R.id.ll_recommend_container)
    LinearLayout llRecommendContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView and unbinder are set before the superclass call, whose return value becomes this
        // fragment's view.
        mView = inflater.inflate(R.layout.fragment_discovery, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Overwrites the shared event id with the resource value; a non-numeric resource makes
        // Long.valueOf throw NumberFormatException.
        LogUtil.d("zhengzj sevent.id:" + MainTabActivity.sEvent.id);
        MainTabActivity.sEvent.id = Long.valueOf(getResources().getString(R.string.main_event_id));
        // 活动
        mEventAdapter = new EventAdapter(mActivity, new ArrayList<EventItem>(), 1, true, R.layout.adapter_item_discover_event);
        rvEvent.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // A tapped event card goes to EventDetailActivity as JSON under the "event" key.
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
        mProductAdapter = new ProductAdapter(mActivity, true);
        // Two-column grid; onGetProductList never puts more than four items in it, so it shows at
        // most two rows.
        rvProduct.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvProduct.setAdapter(mProductAdapter);
        // The top container is hidden and the recommendation block is shown.
        findViewById(R.id.ll_top_container).setVisibility(View.GONE);
        llRecommendContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Product request for the main event id; the results arrive in onGetProductList.
        mProductController.getProductList( 0, 2, -1, 1, Long.valueOf(getResources().getString(R.string.main_event_id)), -1);
        // Fetches events directly through EventService rather than through mBaseEventController,
        // so these items are handled in the callback below and not in onGetEventList.
        final Call<EventBean> listCall = WebExpoApplication.retrofit.create(EventService.class)
                .getV2EventList(NetworkConfig.getQueryMap(), null, 0, 100, null, -1, 1, 1);
        listCall.enqueue(new Callback<EventBean>() {
            @Override
            public void onResponse(Call<EventBean> call, Response<EventBean> response) {
                final EventBean responseEntity = response.body();
                // A null body, like any failure, keeps the previous event items; otherwise the row
                // is cleared and refilled.
                if (responseEntity != null) {
                    mEventAdapter.clear();
                    mEventAdapter.addAllWithoutDuplicate(responseEntity.list);
                }
            }

            @Override
            public void onFailure(Call<EventBean> call, Throwable t) {
            }
        });

        // Guest listing; a non-null body clears the row before adding, so old guests are replaced
        // rather than duplicated.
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

        // All three text views share this fragment's onClick.
        tvMoreProduct.setOnClickListener(this);
        tvMoreBigshot.setOnClickListener(this);
        tvBuyTicket.setOnClickListener(this);

    }

    @Override
    public void onGetProductList(boolean success, ArrayList<Product> list, Pagination pagination, String message) {
        if(success) {
            mProductAdapter.clear();
            // Caps the grid at four items. A list of 6 gives showNum 4 and subList(0, 4), a list
            // of 3 gives 3, and an empty list gives 0, so nothing is added. The old items are
            // cleared first in every case.
            int showNum=list.size()<=4?list.size():4;
            mProductAdapter.addAllWithoutDuplicate(list.subList(0,showNum));
        } else {
            // Only a failure shows the returned message.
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
    public void onGetEventList(boolean success, EventBean bean, String message) {
        // No handling specific to this screen; the event row here is filled by the request in
        // initEvents.
        super.onGetEventList(success, bean, message);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_more_product: {
                startActivity(ProductActivity.class);
                break;
            }
            case R.id.tv_more_bigshot: {
                startActivity(BigShotActivity.class);
                break;
            }
            case R.id.tv_buy_ticket: {
                // Resets sEvent's id to the main event id before serializing the whole object for
                // TicketActivity, overwriting any id set elsewhere.
                MainTabActivity.sEvent.id = Long.valueOf(getResources().getString(R.string.main_event_id));
                bundle.putString("event", new Gson().toJson(MainTabActivity.sEvent));
                startActivity(TicketActivity.class, bundle);
                break;
            }
        }
    }
}
