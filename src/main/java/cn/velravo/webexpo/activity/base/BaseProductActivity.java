/*
 * Gives product screens a shared ProductController and empty handlers for every product callback,
 * so subclasses issue requests through the controller and override only the replies they consume.
 */
package cn.velravo.webexpo.activity.base;

import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;

import java.util.ArrayList;

import network.user.model.Pagination;

public class BaseProductActivity extends WebExpoActivity implements IProductCallback {

    /**
     * Created at field initialization with this activity as the IProductCallback, so results
     * arrive at the methods below or at a subclass override.
     */
    protected ProductController mProductController = new ProductController(this, this);

    /**
     * Every product callback here ignores its reply; a subclass that needs one must override it.
     */
    @Override
    public void onSetProduct(boolean success, Product product, String errorCode) {

    }

    @Override
    public void onGetProductList(boolean success, ArrayList<Product> productList, Pagination pagination, String errorCode) {

    }

    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> productList, String errorCode) {

    }

    @Override
    public void onGetProductDetail(boolean success, Product product, String errorCode) {

    }

    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> productCategoryList, Pagination pagination, String errorCode) {

    }

}
