/*
 * Shows a service tab with a two-column product grid and, in one app flavor only, a horizontal
 * strip of event items. onCreateView inflates and binds the layout, initViews sets up the
 * adapters, and initEvents starts a product request and an event request. Their results come back
 * through callback methods on this fragment: onGetProductList replaces the grid and onGetEventList
 * adds to the strip. A tapped event opens either a native food-buying screen or the item's page in
 * a web view activity, and the "more" text opens the full product list.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import cn.velravo.webexpo.activity.BuyFoodActivity;
import cn.velravo.webexpo.activity.H5Activity;
import cn.velravo.webexpo.activity.ProductActivity;
import cn.velravo.webexpo.adapter.ProductAdapter;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.fragment.base.BaseEventFragment;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;

public class ServiceFragment extends BaseEventFragment implements View.OnClickListener, IProductCallback {
    @BindView(R.id.rv_food) RecyclerViewForScrollView rvFood;
    @BindView(R.id.ll_recommend_container) LinearLayout llRecommendContainer;
    @BindView(R.id.tv_more_product) TextView tvMoreProduct;
    @BindView(R.id.rv_product) RecyclerViewForScrollView rvProduct;
    @BindView(R.id.fragment_base_list_container) LinearLayout fragmentBaseListContainer;

    private ProductAdapter mProductAdapter;
    /**
     * Only assigned inside the flavor check in initViews; in any other flavor it stays null.
     */
    private BaseRecyclerViewAdapter mFoodAdapter;

    private ProductController mProductController = new ProductController(mActivity, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound before delegating to the base class, so every bound
        // field is set by the time super.onCreateView runs.
        mView = inflater.inflate(R.layout.fragment_service, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mProductAdapter = new ProductAdapter(mActivity, true);
        rvProduct.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvProduct.setAdapter(mProductAdapter);

        // The recommendation block is shown and the food strip wired up only when the build's
        // flavor constant equals HZEXHIBITION; otherwise the container keeps the visibility set in
        // the layout.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.HZEXHIBITION) {
            // only HZEXHIBITION
            llRecommendContainer.setVisibility(View.VISIBLE);

            // The adapter starts from an empty list. Each row shows the item's fullname and loads
            // its logourl image through the shared ImageLoader with the common options.
            mFoodAdapter = new BaseRecyclerViewAdapter<EventItem>(mActivity, new ArrayList<EventItem>()) {
                @Override
                public void bindView(RecyclerViewHolder viewHolder, int position) {
                    EventItem item = getItem(position);
                    ImageView picture = (ImageView) viewHolder.get(R.id.picture);
                    TextView tvName = (TextView) viewHolder.get(R.id.tv_name);

                    tvName.setText(item.fullname);
                    ImageLoader.getInstance().displayImage(item.logourl, picture, ImageLoadOptions.getOptions());
                }

                @Override
                public View createView(ViewGroup viewGroup, int position) {
                    // The same row layout is inflated for every position; the position argument
                    // plays no part.
                    return mInflater.inflate(R.layout.adapter_item_food, viewGroup, false);
                }
            };

            // The listener is attached to each row's ll_root_container, and values is cast to
            // EventItem, so the adapter must pass that row's item.
            mFoodAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
                @Override
                public void onClick(View parentV, View v, Integer position, Object values) {
                    EventItem item = (EventItem) values;
                    Bundle bundle = new Bundle();
                    // A fixed sentinel value in shareurl sends the user to the native food screen.
                    // Any other value, null included since TextUtils.equals is null-safe, opens
                    // the web view with the item's name as title and shareurl as url.
                    if (TextUtils.equals("http://app.foodlink", item.shareurl)) {
                        startActivity(BuyFoodActivity.class);
                    } else {
                        bundle.putString("title", item.fullname);
                        bundle.putString("url", item.shareurl);
                        startActivity(H5Activity.class, bundle);
                    }
                }
            });

            // The strip scrolls horizontally in normal, non-reversed order.
            rvFood.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            rvFood.setAdapter(mFoodAdapter);
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // The request is asynchronous; the result arrives later in onGetProductList.
        mProductController.getProductList(0, 2, -1L, -1, 1440859318L);

        tvMoreProduct.setOnClickListener(this);

        // A new controller is made on each call and reports back through this fragment, so the
        // list lands in onGetEventList.
        EventController eventController = new EventController(mActivity, this);
        eventController.getEventList(0, 100, 0, 1440859317L);
    }

    @Override public void onSearchProduct(boolean success, ArrayList<Product> result, String msg) {

    }

    @Override public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> result, Pagination   pagination, String msg) {

    }

    @Override public void onGetProductDetail(boolean success, Product result, String msg) {

    }

    @Override public void onSetProduct(boolean success, Product result, String msg) {

    }

    /**
     * On success the grid is cleared first, so each response replaces what was shown instead of
     * extending it.
     */
    @Override public void onGetProductList(boolean success, ArrayList<Product> result, Pagination pagination, String msg) {
        if (success) {
            mProductAdapter.clear();
            mProductAdapter.addAllWithoutDuplicate(result);
        } else {
            // On failure the grid keeps its old contents and only the message is shown.
            showCustomToast(msg);
        }
    }

    @Override public void onGetEventDetail(boolean success, EventItem result, String msg) {

    }

    /**
     * Unlike the product grid, the strip is not cleared, so each successful response adds to the
     * rows already shown. A failed response is ignored with no message.
     */
    @Override public void onGetEventList(boolean success, EventBean result, String msg) {
        if (success) {
            // Logs the received list as JSON at debug level.
            LogUtil.d("zheng activityItem:"+new Gson().toJson(result.list));
            mFoodAdapter.addAllWithoutDuplicate(result.list);
        }
    }

    @Override
    public void onClick(View v) {
        // Only tv_more_product has a case; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.tv_more_product:
                startActivity(ProductActivity.class);
                break;
        }
    }
}
