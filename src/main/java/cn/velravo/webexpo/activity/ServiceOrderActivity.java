/*
 * Lists service orders for the event held in MainTabActivity.sEvent and shows their total count.
 * The list base class drives loading through getList, and its response updates the count label and
 * is passed to onGetListResult. The orders are shown in the OrderServiceAdapter set up in
 * initViews. The top-right button opens ServiceTypeManageActivity, and a successful result for
 * request 404 reloads the list.
 */
package cn.velravo.webexpo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.activity.ServiceTypeManageActivity;
import cn.velravo.webexpo.butler.adapter.OrderServiceAdapter;
import cn.velravo.webexpo.butler.model.ServiceOrder;
import cn.velravo.webexpo.butler.service.ServiceOrderService;
import cn.velravo.webexpo.model.ListResult;

import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceOrderActivity extends WebExpoListActivity {

    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;

    /**
     * Built once per activity from the application's shared Retrofit instance.
     */
    private ServiceOrderService mService = WebExpoApplication.retrofit.create(ServiceOrderService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_service_order);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("服务订单");

        mTopView.setRightBackground(R.drawable.ic_shezhi);

        mAdapter = new OrderServiceAdapter(this, new ArrayList<ServiceOrder>(), false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        // Request 909 is listened for, but its successful result does nothing in onActivityResult.
        startActivityForResult(ServiceTypeManageActivity.class, 909);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 404 refreshes and then falls through to 909's break, so neither code reaches the
            // base class.
            case 404:
                onRefresh();
            case 909:
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void getList() {
        // Uses the current event's id from MainTabActivity.sEvent with the shared query map; the
        // third argument is passed as 100.
        Call<ListResult<ServiceOrder>> call = mService.getServiceOrderList(NetworkConfig.getQueryMap(),
                MainTabActivity.sEvent.id, 100);

        call.enqueue(new Callback<ListResult<ServiceOrder>>() {
            @Override
            public void onResponse(Call<ListResult<ServiceOrder>> call, Response<ListResult<ServiceOrder>> response) {
                // The label shows the pagination total, not the number of rows received; for
                // example, a total of 12 puts 12 between the label's prefix and suffix.
                tvOrderCount.setText("共" + response.body().pagination.total + "个订单");
                onGetListResult(response.body());
            }

            @Override
            public void onFailure(Call<ListResult<ServiceOrder>> call, Throwable t) {

            }
        });
    }
}
