/*
 * Shows a paged list of member orders on top of the shared list screen. getList asks
 * OrderController for one page starting at mStart. The reply arrives in onGetOrderList, which
 * wraps the list and pagination in a ListResult and passes it to onGetListResult, or passes null
 * on failure. Each row is filled by the adapter built in initViews: avatar, name, member type,
 * payment status with amount, and creation date. The other IOrderCallback methods are empty
 * because this screen only issues the list request.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

public class MemberOrderActivity extends WebExpoListActivity implements IOrderCallback {
    /**
     * This activity is passed as both constructor arguments, and results come back through the
     * IOrderCallback methods implemented below.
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
        setTitle("会员订单");

        // Assigns the inherited mAdapter field, which starts with an empty list of Order items.
        mAdapter = new BaseRecyclerViewAdapter<Order>(this, new ArrayList<Order>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Order order = getItem(position);
                ImageView ivAvatar = holder.get(R.id.iv_avatar);
                TextView tvName = holder.get(R.id.tv_name);
                TextView tvMemberType = holder.get(R.id.tv_member_type);
                TextView tvOrderStatus = holder.get(R.id.tv_order_status);
                TextView tvCreateTime = holder.get(R.id.tv_create_time);
                TextView tvCompanyAndTitle = holder.get(R.id.tv_company_and_title);

                // The avatar URL is taken from the first entry of personList, cast to Person, and
                // loaded without resizing; default_avatar is passed as the default drawable.
                NetworkUtils.displayPictureWithoutResize(((Person) order.personList.get(0)).avatarurl, R.drawable.default_avatar, ivAvatar);
                tvName.setText(order.realname);
                tvMemberType.setText(order.summary);
                tvCompanyAndTitle.setText(order.corp + " " + order.title);
                // 100: paid online, 4: paid offline, anything else: unpaid
                switch (order.paystatus) {
                    case 100:
                        tvOrderStatus.setText("已支付");
                        break;
                    case 4:
                        tvOrderStatus.setText("线下支付");
                        break;
                    default:
                        tvOrderStatus.setText("未支付");
                        break;
                }

                // amount is divided by 100 and shown with two decimals on a second line under the
                // status. For example, amount 12345 appends "¥ 123.45".
                tvOrderStatus.append("\n¥ " + Utility.formatDouble(order.amount / 100f, 2));

                // ctime is in seconds. Multiplying by the long literal 1000L keeps the product in
                // long arithmetic, so 1500000000 becomes 1500000000000 ms, a value an int could
                // not hold. Only the date part is shown.
                tvCreateTime.setText(Utility.getDateTimeByMillisecond(order.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd")));
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_memberorder, parent, false);
            }
        };
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void getList() {
        // Requests COUNT_PER_PAGE orders starting at offset mStart; the last four arguments are
        // fixed filter values, the same on every call.
        mOrderController.getOrderList(mStart, NetworkConfig.COUNT_PER_PAGE, -1, 2, -1, -1);
    }

    @Override
    public void onCreateOrder(boolean success, OrderDetail result, String message) {

    }

    @Override
    public void onGetOrderDetail(boolean success, OrderDetail result, String message) {

    }

    @Override
    public void onGetUserOrderList(boolean success, ArrayList<OrderDetail> list, Pagination pagination, String message) {

    }

    @Override
    public void onGetOrderList(boolean success, ArrayList<OrderDetail> list, Pagination pagination, String message) {
        // List and pagination travel together in one ListResult; on failure null is passed instead
        // of a result.
        if (success) {
            ListResult listResult = new ListResult();
            listResult.list = list;
            listResult.pagination = pagination;
            onGetListResult(listResult);
        } else {
            onGetListResult(null);
        }
    }

    @Override
    public void onSearchOrder(boolean success, ArrayList<OrderDetail> orderlist, Pagination pagination, String message) {

    }

    @Override
    public void onGetOrderCatalogList(boolean success, ArrayList<Catalog> catalogs, String message) {

    }
}
