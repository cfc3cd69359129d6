/*
 * Shows a two-column grid of products below an embedded function fragment. initViews makes the
 * f_function child fragment visible and wires the grid adapter. initEvents then requests one
 * product list, and onGetProductList fills the grid. After that it toggles between the product
 * container and an empty-state message. The other IProductCallback methods are no-ops here.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.GridLayoutManager;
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
import cn.velravo.webexpo.adapter.ProductAdapter;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;

import java.util.ArrayList;

import network.user.model.Pagination;

public class ExpositionFragment extends WebExpoFragment implements IProductCallback{


    /**
     * Filled by ExpositionFragment_ViewBinding when ButterKnife.bind runs in onCreateView. The
     * fields are null until then and again after unbind.
     */
    @BindView(R.id.ll_top_container)
    LinearLayout llTopContainer;
    @BindView(R.id.rv_product)
    RecyclerViewForScrollView rvProduct;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;


    private ProductController mProductController;
    private ProductAdapter mAdapter;

    public ExpositionFragment() {
        mProductController = new ProductController(mActivity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_exposition, container, false);
        // The returned Unbinder is kept in the base class's unbinder field.
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The cast assumes f_function in fragment_exposition is a MainFunctionFragment. A
        // different fragment there throws ClassCastException, and a missing one gives a
        // NullPointerException on the next line.
        MainFunctionFragment fragment = (MainFunctionFragment) getChildFragmentManager().findFragmentById(R.id.f_function);
        fragment.setVisibility(true);
        mAdapter = new ProductAdapter(mActivity, true);
        // Two columns, so products are laid out in rows of two.
        rvProduct.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvProduct.setAdapter(mAdapter);

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        int catId = 0;
        // One fixed request using category 0 and constant arguments. The result arrives in
        // onGetProductList.
        mProductController.getProductList(catId, 3, 1468927349L, -1, 1440859204L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGetProductList(boolean isSuccess, ArrayList<Product> products, Pagination pagination, String message) {
        // On success the grid's contents are replaced. On failure only a toast is shown and the
        // previous items stay.
        if (isSuccess) {
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(products);
        } else {
            showCustomToast(message);
        }
        // The empty check runs after both success and failure. A failed first load therefore shows
        // the no-products message.
        if (mAdapter.getItemCount() == 0) {
            tvNoContent = (TextView) findViewById(R.id.tv_no_content);
            tvNoContent.setText("还没有发布产品");
            tvNoContent.setVisibility(View.VISIBLE);
            // ll_product_container may not be in this layout, so each lookup is checked for null
            // before toggling it.
            if (findViewById(R.id.ll_product_container) != null) {
                findViewById(R.id.ll_product_container).setVisibility(View.GONE);
            }

        } else {
            // With items present, the no-content text is hidden and the container, if any, is
            // shown.
            tvNoContent.setVisibility(View.GONE);
            if (findViewById(R.id.ll_product_container) != null) {
                findViewById(R.id.ll_product_container).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSetProduct(boolean isSuccess, Product product, String message) {

    }

    @Override
    public void onSearchProduct(boolean isSuccess, ArrayList<Product> products, String message) {

    }

    @Override
    public void onGetProductDetail(boolean isSuccess, Product product, String message) {

    }

    @Override
    public void onGetProductCategoryList(boolean isSuccess, ArrayList<ProductCategory> categories, Pagination pagination, String message) {

    }
}
