/*
 * Gives order screens a shared OrderController and empty handlers for every order callback, so
 * subclasses send requests through the controller and override only the replies they consume.
 */
package cn.velravo.webexpo.activity.base;

import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.model.OrderDetail;

import java.util.ArrayList;

import network.user.model.Pagination;

public class BaseOrderActivity extends WebExpoActivity implements IOrderCallback {

    /**
     * Created at field initialization with this activity passed twice; the second argument is the
     * IOrderCallback whose methods below, or a subclass's overrides, receive the results.
     */
    protected OrderController mOrderController = new OrderController(this, this);


    /**
     * All order callbacks here do nothing, so any reply a subclass does not override is silently
     * ignored.
     */
    @Override
    public void onCreateOrder(boolean success, OrderDetail orderDetail, String errorCode) {

    }

    @Override
    public void onSearchOrder(boolean success, ArrayList<OrderDetail> orderDetailList, Pagination pagination, String errorCode) {

    }

    @Override
    public void onGetOrderDetail(boolean success, OrderDetail orderDetail, String errorCode) {

    }

    @Override
    public void onGetUserOrderList(boolean success, ArrayList<OrderDetail> orderDetailList, Pagination pagination, String errorCode) {

    }

    @Override
    public void onGetOrderList(boolean success, ArrayList<OrderDetail> orderDetailList, Pagination pagination, String data) {

    }

    @Override
    public void onGetOrderCatalogList(boolean success, ArrayList<Catalog> catalogList, String data) {

    }

}
