/*
 * Listener for product requests, each opening with a success flag.
 */
package cn.velravo.webexpo.callback;

import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;

import java.util.ArrayList;

import network.user.model.Pagination;

public interface IProductCallback {
    /**
     * Both paged calls end with a type string in place of an error message.
     */
    void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> data, Pagination pagination, String type);

    void onGetProductList(boolean success, ArrayList<Product> data, Pagination pagination, String type);

    void onGetProductDetail(boolean success, Product data, String errorMsg);

    /**
     * Search returns a plain list with no Pagination.
     */
    void onSearchProduct(boolean success, ArrayList<Product> data, String errorMsg);

    void onSetProduct(boolean success, Product data, String errorMsg);
}
