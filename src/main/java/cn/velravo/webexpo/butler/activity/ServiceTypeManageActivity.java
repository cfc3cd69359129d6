/*
 * Lists the current event's service types and opens CreateServiceTypeActivity, either to edit a
 * tapped type or, from the top bar's right button, with no extras. getServiceTypeList fetches the
 * list and replaces the adapter's rows. initEvents calls it once, and onActivityResult calls it
 * again whenever that screen returns RESULT_OK. The adapter is created in initViews and attached
 * to rvServiceType with a vertical LinearLayoutManager.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.dialog.CreateServiceTypeActivity;
import cn.velravo.webexpo.butler.model.ServiceType;
import cn.velravo.webexpo.butler.service.ServiceOrderService;
import cn.velravo.webexpo.model.ListResult;

import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceTypeManageActivity extends WebExpoActivity {
    /**
     * The same code is used for both the edit and the create launch, so a single branch in
     * onActivityResult reloads the list for either.
     */
    public static final int REQUEST_CODE_SERVICE_TYPE_MANAGE = 909;

    @BindView(R.id.rv_service_type)
    RecyclerView rvServiceType;

    private ServiceOrderService mService = WebExpoApplication.retrofit.create(ServiceOrderService.class);
    private BaseRecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_service_type_manage);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("服务类型管理");
        // Puts the add icon on the top bar. Clicking it reaches onRightClicked.
        mTopView.setRightCompoundDrawables(R.drawable.friend_add, 0, 0, 0);


        mAdapter = new BaseRecyclerViewAdapter<ServiceType>(this, new ArrayList<>()) {
            @Override
            public void bindView(RecyclerViewHolder viewHolder, int position) {
                ServiceType item = getItem(position);
                TextView tvTypeName = (TextView) viewHolder.get(R.id.tv_type_name);
                TextView tvTypeDetail = (TextView) viewHolder.get(R.id.tv_type_detail);
                tvTypeName.setText(item.name);
                // The text is price divided by 100, then currency, then "/" and pcs. With price
                // 500, currency "元" and pcs "次", the amount part is 500/100 = 5.
                tvTypeDetail.setText(item.price /100 +item.currency+ "/" + item.pcs);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_service_type, parent, false);
            }
        };
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemParent, Integer position, Object model) {
                ServiceType type = (ServiceType) model;
                Bundle extras = new Bundle();
                extras.putSerializable("service_type", type);
                // Passes the tapped type under "service_type". The reply comes back to
                // onActivityResult with REQUEST_CODE_SERVICE_TYPE_MANAGE.
                startActivityForResult(CreateServiceTypeActivity.class, extras, REQUEST_CODE_SERVICE_TYPE_MANAGE);
            }
        });

        rvServiceType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvServiceType.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The response callback uses mAdapter, so this relies on initViews having created it
        // first.
        getServiceTypeList();
    }

    private void getServiceTypeList() {
        // Sends the current event's id and the value 100 along with the shared query map.
        mService.getServiceTypeList(NetworkConfig.getQueryMap(), MainTabActivity.sEvent.id, 100).enqueue(new Callback<ListResult<ServiceType>>() {
            @Override
            public void onResponse(Call<ListResult<ServiceType>> call, Response<ListResult<ServiceType>> response) {
                // A null body leaves the current rows as they are. Otherwise the adapter is
                // cleared before adding, so a reload replaces the rows instead of appending to
                // them.
                if (response.body() != null) {
                    mAdapter.clear();
                    mAdapter.addAllWithoutDuplicate(response.body().list);
                }
            }

            @Override
            public void onFailure(Call<ListResult<ServiceType>> call, Throwable t) {
            }
        });

    }

    @Override
    public void onRightClicked(View v) {
        // Launched without extras, unlike the row tap, which passes the tapped type.
        startActivityForResult(CreateServiceTypeActivity.class, REQUEST_CODE_SERVICE_TYPE_MANAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Other result codes return early for every request
        // code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_SERVICE_TYPE_MANAGE:
                getServiceTypeList();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
