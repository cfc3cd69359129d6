/*
 * Shopping cart screen built on a shared base cart activity, which also receives product results
 * as an IProductCallback. After the base setup, initEvents picks the data source. When
 * ProductDetailActivity.showCart() is true, the products already in mCart go into mAdapter and the
 * total is refreshed; otherwise a product list for the current event is requested.
 * onGetProductList then replaces mProductList and calls removeExpiredOrder, or shows the error
 * message.
 */
package cn.velravo.webexpo.activity;

import android.view.View;

import cn.project.shoppingcart.activity.BaseShoppingCartActivity;
import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;

import java.util.ArrayList;

import network.user.model.Pagination;

public class ShoppingCartActivity extends BaseShoppingCartActivity implements IProductCallback {

    /**
     * Built during field initialisation with this activity as both context and callback, so
     * replies come back to the callback methods below.
     */
    protected ProductController mProductController = new ProductController(this, this);

    @Override
    protected void initViews() {
        super.initViews();
        View v = findViewById(R.id.iv_actionbar_gray_line);
        if(v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        if(ProductDetailActivity.showCart()) {

            if (mCart.getProducts().size() > 0) {
                mAdapter.addAll(new ArrayList<Product>(mCart.getProducts()));
            }

            updateTotalPriceView();
        } else {
            getProductList();
        }
    }

    @Override
    protected void submitOrder() {
        super.submitOrder();

        // 跳转付款界面
        startActivity(SubmitProductOrderActivity.class);
    }

    private void getProductList() {
        // Without a current event no request is sent and no callback fires, so mProductList keeps
        // its previous value.
        if( MainTabActivity.sEvent != null) {
            mProductController.getProductList(0, 2, -1,-1,MainTabActivity.sEvent.id);
        }
    }

    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> productList, String msg) {

    }

    @Override
    public void onSetProduct(boolean success, Product product, String msg) {

    }

    @Override
    public void onGetProductList(boolean success, ArrayList<Product> productList, Pagination pagination, String msg) {
        if(success) {
            mProductList = productList;
            removeExpiredOrder();

        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> productCategoryList, Pagination pagination, String msg) {

    }

    @Override
    public void onGetProductDetail(boolean success, Product product, String msg) {

    }
}
