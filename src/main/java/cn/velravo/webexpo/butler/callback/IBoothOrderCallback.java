/*
 * Receives booth order results. The two list callbacks also get a Pagination for paging, and the
 * detail callback gets a single order. Setting an order reports only a success flag and a message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.BoothOrder;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * 展位订单
 */
public interface IBoothOrderCallback {

    void onGetBoothOrderList(boolean isOK, ArrayList<BoothOrder> orders, Pagination p, String message);

    void onGetBoothOrderDetail(boolean isOK, BoothOrder order, String message);

    void onSetBoothOrder(boolean isOK, String message);

    void onGetFollowExhibitorList(boolean isOK, ArrayList<BoothOrder> orders, Pagination p, String message);
}
