/*
 * Shows a paged RecyclerView list of orders for the order type passed to newInstance. initViews
 * reads that type, builds the adapter that renders each OrderDetail, wires taps to startToPay, and
 * creates an OrderController with this fragment as its callback. onRefresh and onLoadMore call
 * getOrderList, which picks one of two controller requests by app style and type. The answer comes
 * back through onGetUserOrderList or onGetOrderList; both store the next-page cursor for the
 * current tab and merge the orders into the adapter. Unpaid orders are handed to the hosting
 * activity for payment, so the host must be a MyOrdersActivity.
 */
package cn.velravo.webexpo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MyOrdersActivity;
import cn.velravo.webexpo.activity.PayMultiResultActivity;
import cn.velravo.webexpo.activity.PayResultActivity;
import cn.velravo.webexpo.activity.PayResultPosterActivity;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.dialog.PayChannelActivity;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;

public class MyOrdersFragment extends BaseListFragment
        implements IOrderCallback{


    //控制器
    private OrderController mOrderController;

    /**
     * Stays 0 when no arguments are given. Type 0 also picks the poster or multi-result screens
     * for paid orders, and types 5 and 6 use the general order-list request.
     */
    private int mOrderType = 0;

    /**
     * 创建实例
     */
    public static MyOrdersFragment newInstance(int type) {
        // The type is stored under the "type" key, which initViews reads back.
        MyOrdersFragment fragment = new MyOrdersFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        super.initViews();

        if (getArguments()!=null) {
            //从Bundle读数据
            mOrderType = getArguments().getInt("type", 0);
        }

        /**
         * 列表适配器
         */
        mAdapter = new BaseRecyclerViewAdapter<OrderDetail>(mActivity, new ArrayList<OrderDetail>()) {

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                OrderDetail order = getItem(position);

                TextView tvSubject = (TextView) holder.get(R.id.tv_order_subject);
                tvSubject.setText(order.subject);

                TextView tvSummary = (TextView) holder.get(R.id.tv_order_summary);
                tvSummary.setText(order.summary);

                TextView tvDate = (TextView) holder.get(R.id.tv_order_date);
                tvDate.setText(Utils.getDateString(order.mtime));

                TextView tvAmount = (TextView) holder.get(R.id.tv_order_cost);
                // The stored amount is divided by 100 before formatting, so a dealamount of 12345
                // is shown as 123.45.
                tvAmount.setText("订单金额：￥" + Utility.formatDouble2(order.dealamount/100f));

                TextView tvHotActivitPayAmount = (TextView) holder.get(R.id.tv_order_pay_amount);
                // The actual-paid line shows only for a paid order (paystatus 100) whose paid
                // amount differs from the order amount. It is hidden explicitly otherwise, because
                // recycled rows may still show it from an earlier order.
                if (order.dealamount != order.payamount && order.paystatus == 100) {
                    tvHotActivitPayAmount.setText("实付金额：￥" + Utility.formatDouble2(order.payamount/100f));
                    tvHotActivitPayAmount.setVisibility(View.VISIBLE);
                } else {
                    tvHotActivitPayAmount.setVisibility(View.GONE);
                }

                TextView btnPayNow = (TextView) holder.get(R.id.tv_pay_now);
                // Alpha is reset because a recycled row may still carry the 0.6 set for offline
                // payment.
                btnPayNow.setAlpha(1);
                // The paid check comes first, so a paid order with paysource 4 still shows as
                // paid.
                if (order.paystatus == 100){
                    btnPayNow.setText("已付款");
                    btnPayNow.setBackgroundResource(R.drawable.gray_real_rectangle);
                    btnPayNow.setTextColor(Color.DKGRAY);
                } else if (order.paysource == 4){  //线下支付
                    btnPayNow.setText("线下付款");
                    btnPayNow.setBackgroundResource(R.drawable.red_real_rectangle);
                    btnPayNow.setTextColor(Color.WHITE);
                    btnPayNow.setAlpha(0.6f);
                } else {
                    btnPayNow.setText("立即付款");
                    btnPayNow.setBackgroundResource(R.drawable.red_real_rectangle);
                    btnPayNow.setTextColor(Color.WHITE);
                }

                // In the BUTLER style the pay button is hidden and the contact block is shown.
                // Here any nonzero paystatus counts as paid, unlike the check against 100 above.
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                    LinearLayout llButlerContainer = (LinearLayout) holder.get(R.id.ll_butler_container);
                    llButlerContainer.setVisibility(View.VISIBLE);
                    TextView tv_name = (TextView) holder.get(R.id.tv_name);
                    TextView tv_cellphone = (TextView) holder.get(R.id.tv_cellphone);
                    TextView tv_delivery_method = (TextView) holder.get(R.id.tv_delivery_method);
                    TextView tv_pay_status = (TextView) holder.get(R.id.tv_pay_status);
                    tv_name.setText(order.realname);
                    tv_cellphone.setText(order.cellphone);
                    tv_delivery_method.setText(order.address);
                    btnPayNow.setVisibility(View.GONE);
                    // paystatus为0表示未付款
                    if(order.paystatus != 0){
                        tv_pay_status.setText("已付款");
                        tv_pay_status.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                    }else{
                        tv_pay_status.setText("未付款");
                        tv_pay_status.setTextColor(Color.RED);
                    }
                }
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_order, parent, false);
            }
        };

        mAdapter.setOnInViewClickListener(R.id.tv_pay_now, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentView, Integer position, Object item) {
                OrderDetail orderDetail = (OrderDetail) item;

                // Tapping the pay button on a paid order does nothing. A row tap on a paid order
                // still reaches startToPay, which opens a result screen.
                if (orderDetail.paystatus == 100){
                    return;
                }

                startToPay(orderDetail);
            }
        });

        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentView, Integer position, Object item) {
                OrderDetail orderDetail = (OrderDetail) item;

                // In the BUTLER style row taps are ignored.
                if (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER) {
                    startToPay(orderDetail);
                }
            }
        });

        // The controller reports results back to this fragment through the IOrderCallback methods
        // below.
        mOrderController = new OrderController(mActivity, this);
    }

    private void startToPay(OrderDetail orderDetail){
        Bundle bundle = new Bundle();
        // Only the first event's id is passed on, and only when the order has events.
        if (orderDetail.events != null && orderDetail.events.size() > 0) {
            bundle.putLong("eventid", orderDetail.events.get(0).id);
        }
        bundle.putInt("delay", 0);
        Gson gson = new Gson();
        // The whole order travels to the next screen as JSON.
        bundle.putString("order", gson.toJson(orderDetail));
        if (orderDetail.paystatus == 100){
            // 付款成功
            // 订单类型为0且商品数量为1，跳转到付款成功海报页面；类型为0的其他订单跳转到PayMultiResultActivity；其余跳转到PayResultActivity
            if (mOrderType == 0  && orderDetail.numgoods == 1){
                startActivity(PayResultPosterActivity.class, bundle);
            } else if (mOrderType == 0){
                startActivity(PayMultiResultActivity.class, bundle);
            } else {
                startActivity(PayResultActivity.class, bundle);
            }
        } else {
            // 待付款
            bundle.putFloat("price", orderDetail.dealamount/100f);
            ((MyOrdersActivity) mActivity).mOrder = orderDetail;
            mActivity.startActivityForResult(PayChannelActivity.class, bundle, 109);
        }
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * 订单列表回调
     */
    @Override
    public void onGetOrderList(boolean isSuccess, ArrayList<OrderDetail> orders, Pagination pagination, String message) {
        // Loading ends first, so the loading state is cleared even when the request fails.
        onLoadfinished();

        if (isSuccess){
            // The next-page cursor is kept per tab, and -1 means there are no further pages, which
            // stops load-more. A successful result is expected to include pagination.
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (mPageArray[mCurrentTabPosition] == -1){
                isHasLoadedAll = true;
            }

            // Merging without duplicates keeps rows from repeating when a reloaded page overlaps
            // items already shown.
            mAdapter.addAllWithoutDuplicate(orders);
            // The empty view depends on the adapter's total count, so an empty later page does not
            // show it.
            if (mAdapter.getItemCount() == 0){
                tvNoContent.setVisibility(View.VISIBLE);
            } else {
                tvNoContent.setVisibility(View.GONE);
            }
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetOrderCatalogList(boolean isSuccess, ArrayList<Catalog> catalogs, String message) {
        
    }

    @Override
    public void onGetOrderDetail(boolean isSuccess, OrderDetail orderDetail, String message) {

    }

    @Override
    public void onCreateOrder(boolean isSuccess, OrderDetail orderDetail, String message) {
        
    }

    @Override
    public void onGetUserOrderList(boolean isSuccess, ArrayList<OrderDetail> orders, Pagination pagination, String message) {
        // Same handling as onGetOrderList, for results of the getUserOrderList request.
        onLoadfinished();
        if (isSuccess){
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (mPageArray[mCurrentTabPosition] == -1){
                isHasLoadedAll = true;
            }

            mAdapter.addAllWithoutDuplicate(orders);
            if (mAdapter.getItemCount() == 0){
                tvNoContent.setVisibility(View.VISIBLE);
            } else {
                tvNoContent.setVisibility(View.GONE);
            }
        } else {
            showCustomToast(message);
        }
    }

    private void getOrderList(){
        // Outside the BUTLER style, types other than 5 and 6 use the user order list with
        // HttpConfig's page size. Everything else uses the general list with NetworkConfig's page
        // size, where the BUTLER style passes -1 as the profile id and other styles pass the
        // current profile's id.
        if (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER && mOrderType != 5 && mOrderType != 6) {
            mOrderController.getUserOrderList(mOrderType, mPageArray[mCurrentTabPosition], HttpConfig.COUNT_PER_PAGE);
        } else {
            long profileId = MainTabActivity.sProfile.id;
            profileId = Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER ? -1 : profileId;
            mOrderController.getOrderList(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, -1L, mOrderType, profileId, -1);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh resets the list's load state before requesting, while onLoadMore continues from
        // the cursor stored in mPageArray.
        resetLoadState();
        getOrderList();
    }

    @Override
    public void onLoadMore() {
        getOrderList();
    }

    @Override
    public void onSearchOrder(boolean isSuccess, ArrayList<OrderDetail> orders, Pagination pagination, String message) {

    }
}
