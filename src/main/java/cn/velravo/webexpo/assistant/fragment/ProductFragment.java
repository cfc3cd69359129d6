/*
 * Lists the current company's products for the current event as a paged, pull-to-refresh list;
 * each row shows a picture, name and brand and opens the product detail screen when tapped.
 * Refresh and load-more both go through getProductList, which asks the controller for the page
 * stored in mPageArray for the current tab. The reply arrives in onGetProductList, which stores
 * the next page, appends the items and toggles the empty-state text. A successful result for
 * request code 444 triggers a reload.
 */
package cn.velravo.webexpo.assistant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.PixelUtil;
import android.pattern.widget.RecycleViewDivider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.ProductDetailActivity;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.util.NetworkUtils;

public class ProductFragment extends BaseListFragment implements IProductCallback {

    private ProductController mProductController;

    public ProductFragment() {
        super();

        mProductController = new ProductController(mActivity, this);
    }


    @Override
    protected void initViews() {
        super.initViews();

        mAdapter = new BaseRecyclerViewAdapter<Product>(mActivity, new ArrayList<Product>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Product product = getItem(position);

                ImageView pictureView = (ImageView) holder.get(R.id.picture);
                TextView nameView = (TextView) holder.get(R.id.tv_name);
                TextView summaryView = (TextView) holder.get(R.id.tv_summary);
                TextView expoNoView = (TextView) holder.get(R.id.tv_expo_no);

                NetworkUtils.displayPicture(product.coverurl, pictureView);
                nameView.setText(product.name);
                summaryView.setText("品牌：" + product.brand);
                // The expo number view in the row layout is hidden for products.
                expoNoView.setVisibility(View.GONE);
            }

            @Override
            public View createView(ViewGroup viewGroup, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_product, viewGroup, false);
            }
        };

        mAdapter.setOnInViewClickListener(
                R.id.root_container,
                new BaseRecyclerViewAdapter.OnInternalClickListener() {
                    @Override
                    public void onClick(View v, View itemView, Integer position, Object data) {
                        // The row item is serialized with Gson under the "product" key, the same
                        // form ProductAdapter passes to the detail screen.
                        Product product = (Product) data;

                        Bundle bundle = new Bundle();
                        bundle.putString("product", new Gson().toJson(product));

                        startActivity(ProductDetailActivity.class, bundle);
                    }
                });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void initPullLoadView() {
        super.initPullLoadView();

        // The divider is added only when an adapter exists; it draws a 1dp line between rows.
        if (mAdapter != null) {
            // vertical divider, 1dp high
            mRecyclerView.addItemDecoration(
                    new RecycleViewDivider(
                            mActivity,
                            1,
                            PixelUtil.dp2px(1.0F), 0));
        }
    }

    @Override
    public void onRefresh() {
        // A refresh before the view exists or while the fragment is detached is dropped without
        // touching the load state.
        if (mView == null || !isAdded()) {
            return;
        }

        // The load state is reset before the request, unlike onLoadMore, which continues from the
        // stored page.
        resetLoadState();
        getProductList();
    }

    @Override
    public void onLoadMore() {
        getProductList();
    }

    protected void getProductList() {
        // The first argument is the page number kept for the current tab and the others stay
        // fixed; MainTabActivity.sEvent must be set or reading its id throws.
        mProductController.getProductList(
                mPageArray[mCurrentTabPosition],
                3,
                MainTabActivity.sCompanyId,
                -1,
                MainTabActivity.sEvent.id
        );
    }

    @Override
    public void onGetProductList(boolean success, ArrayList<Product> result, Pagination pagination, String mMessage) {
        // Loading is marked finished first, so the refresh or load-more indicator stops on success
        // and on failure alike.
        onLoadfinished();

        if (success) {
            // The server's next page becomes the one requested on the next load-more; a value of
            // -1 marks the end, so loading stops.
            mPageArray[mCurrentTabPosition] = pagination.next;

            if (mPageArray[mCurrentTabPosition] == -1) {
                isHasLoadedAll = true;
            }
            // Items already in the adapter are not added again, so a repeated page does not
            // duplicate rows.
            mAdapter.addAllWithoutDuplicate(result);
        } else {
            showCustomToast(mMessage);
        }

        // The empty state depends on the adapter as a whole, not on this reply, so a failed
        // load-more after earlier pages keeps the list visible.
        if (mAdapter.getItemCount() == 0) {
            tvNoContent = (TextView) findViewById(R.id.tv_no_content);
            tvNoContent.setText("还没有发布产品");
            tvNoContent.setVisibility(View.VISIBLE);
            if (findViewById(R.id.ll_product_container) != null) {
                findViewById(R.id.ll_product_container).setVisibility(View.GONE);
            }
        } else {
            tvNoContent.setVisibility(View.GONE);
            if (findViewById(R.id.ll_product_container) != null) {
                findViewById(R.id.ll_product_container).setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 444:
                onRefresh();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onGetProductDetail(boolean success, Product result, String mMessage) { }
    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> result, Pagination pagination, String mMessage) { }
    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> result, String mMessage) { }
    @Override
    public void onSetProduct(boolean success, Product result, String mMessage) { }
}
