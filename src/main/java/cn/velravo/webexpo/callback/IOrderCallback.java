/*
 * Listener for order requests; every method opens with a success flag and ends with an error
 * message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.model.OrderDetail;

import java.util.ArrayList;

import network.user.model.Pagination;

public interface IOrderCallback {
    /**
     * List, user list and search calls also pass Pagination for further pages.
     */
    void onGetOrderList(boolean success, ArrayList<OrderDetail> data, Pagination pagination, String errorMsg);

    void onGetUserOrderList(boolean success, ArrayList<OrderDetail> data, Pagination pagination, String errorMsg);

    void onGetOrderDetail(boolean success, OrderDetail data, String errorMsg);

    void onSearchOrder(boolean success, ArrayList<OrderDetail> data, Pagination pagination, String errorMsg);

    void onCreateOrder(boolean success, OrderDetail data, String errorMsg);

    /**
     * Catalog entries come from the butler model package.
     */
    void onGetOrderCatalogList(boolean success, ArrayList<Catalog> data, String errorMsg);
}
