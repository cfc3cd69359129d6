/*
 * Shows the signed-in user's orders as a paged list, rendering each one as a VIP member row with
 * its amount, its paid or unpaid state and its creation date. The list base class drives paging by
 * calling getList, which asks OrderController for one page. The reply arrives in onGetOrderList,
 * which wraps the orders and Pagination into a ListResult and hands it back to the base class. Of
 * the IOrderCallback methods, only onGetOrderList has a body.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;

/**
 * 会员购买记录
 */
public class CommunityMemberBuyRecordActivity extends WebExpoListActivity implements IOrderCallback {

    /**
     * Created along with the activity itself, so requests can be made as soon as the list asks for
     * data; its order-list replies come back to onGetOrderList.
     */
    private OrderController mOrderController = new OrderController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_base_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("交易明细");

        LogUtil.d("zheng pixel:" + PixelUtil.dp2px(1));
        mAdapter = new BaseRecyclerViewAdapter<Order>(this, new ArrayList<Order>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                // Each row derives its name and price from the same dealamount. For example, 9900
                // becomes 99.0 before Utility.formatDouble2 formats it.
                Order order = (Order) getItem(position);

                TextView tvName = (TextView) holder.get(R.id.tv_name);
                TextView tvStatus = (TextView) holder.get(R.id.tv_status);
                TextView tvDate = (TextView) holder.get(R.id.tv_date);
                TextView tvPrice = (TextView) holder.get(R.id.tv_price);
                // dealamount is in cents
                tvName.setText("VIP会员(" + Utility.formatDouble2(order.dealamount / 100.0) + ")");
                // Only status 100 counts as paid; every other value, including unknown ones, shows
                // as unpaid.
                if (order.status == 100) {
                    tvStatus.setText("已支付");
                } else {
                    tvStatus.setText("未支付");
                }
                // Prefixes the formatted amount with a fullwidth currency sign.
                tvPrice.setText("\uffe5" + Utility.formatDouble2(order.dealamount / 100.0));
                // A new SimpleDateFormat is built for each bound row; only the date part of ctime
                // is shown.
                tvDate.setText(Utils.getDateString(order.ctime, new SimpleDateFormat("yyyy-MM-dd")));
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_member_buy_record, parent, false);

            }
        };
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void getList() {
        // Fetches one page, starting at the base class's mStart, with NetworkConfig.COUNT_PER_PAGE
        // items, for the uid of MainTabActivity.sProfile. sProfile must be non-null by the time
        // the list loads.
        mOrderController.getOrderList(mStart, NetworkConfig.COUNT_PER_PAGE, -1L, 2, MainTabActivity.sProfile.uid, -1);
    }

    @Override
    public void onCreateOrder(boolean result, OrderDetail orderDetail, String errmsg) {

    }

    @Override
    public void onGetOrderList(boolean result, ArrayList<OrderDetail> orderList, Pagination page, String errmsg) {
        // The OrderDetail list and its Pagination are packed into the shape the list base class
        // consumes.
        if (result) {
            ListResult listResult = new ListResult();
            listResult.list = orderList;
            listResult.pagination = page;
            onGetListResult(listResult);
        } else {
            // On failure, onGetListResult is still called, with null, before errmsg is shown as a
            // toast.
            onGetListResult(null);
            showCustomToast(errmsg);
        }
    }

    @Override
    public void onGetUserOrderList(boolean result, ArrayList<OrderDetail> orderList, Pagination page, String errmsg) {

    }

    @Override
    public void onGetOrderDetail(boolean result, OrderDetail orderDetail, String errmsg) {

    }

    @Override
    public void onGetOrderCatalogList(boolean result, ArrayList<Catalog> catalogs, String errmsg) {

    }

    @Override
    public void onSearchOrder(boolean result, ArrayList<OrderDetail> orderList, Pagination page, String errmsg) {

    }
}
