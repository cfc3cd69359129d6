/*
 * Lists the booth areas of the current event and lets the user edit or add them. getList fetches
 * the areas for MainTabActivity.sEvent and passes the response body to the list base class.
 * Tapping a row opens CreateBoothAreaActivity with that area, and the title-bar button opens it
 * empty. An OK result from either one reloads the list through onRefresh.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.dialog.CreateBoothAreaActivity;
import cn.velravo.webexpo.butler.model.BoothArea;
import cn.velravo.webexpo.butler.service.ButlerService;
import cn.velravo.webexpo.model.ListResult;

import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * layout: {@link R.layout#fragment_base_list}
 */
public class SetExhibitAreaActivity extends WebExpoListActivity {
    public static final int REQUEST_CODE_SET_EXHIBIT_AREA = 9099;

    public static final int REQUEST_CODE_CREATE_EXHIBIT_AREA = 309;

    private ButlerService mService = WebExpoApplication.retrofit.create(ButlerService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_base_list);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("设置展区");
        mTopView.setRightCompoundDrawables(R.drawable.friend_add, 0, 0, 0);

        // Each row shows the area's name and summary in the two text views of
        // adapter_item_booth_area.
        mAdapter = new BaseRecyclerViewAdapter<BoothArea>(this, new ArrayList<BoothArea>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                final BoothArea boothArea = getItem(position);
                TextView tvAreaName = (TextView) holder.get(R.id.tv_type_name);
                TextView tvAreaDetail = (TextView) holder.get(R.id.tv_type_detail);
                tvAreaName.setText(boothArea.name);
                tvAreaDetail.setText(boothArea.summary);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_booth_area, parent, false);
            }
        };

        // The values argument is cast to BoothArea and sent as the "booth_area" extra, so the next
        // screen receives the tapped area.
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View downView, final Integer position, final Object values) {
                BoothArea boothArea = (BoothArea) values;
                Bundle bundle = new Bundle();
                bundle.putSerializable("booth_area", boothArea);
                startActivityForResult(CreateBoothAreaActivity.class, bundle, REQUEST_CODE_CREATE_EXHIBIT_AREA);
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void getList() {
        // MainTabActivity.sEvent must be set before this screen loads its list, since its id is
        // read here.
        Call<ListResult<BoothArea>> call = mService.getBoothAreaList(
                NetworkConfig.getQueryMap(),
                MainTabActivity.sEvent.id);
        call.enqueue(new Callback<ListResult<BoothArea>>() {
            @Override
            public void onResponse(Call<ListResult<BoothArea>> call, Response<ListResult<BoothArea>> response) {
                // The body is passed unchecked, so an HTTP error status reaches onGetListResult as
                // null.
                SetExhibitAreaActivity.this.onGetListResult(response.body());
            }

            // Network failures are ignored: no message is shown and the list stays as it was.
            @Override
            public void onFailure(Call<ListResult<BoothArea>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        // No bundle is passed, so CreateBoothAreaActivity gets no "booth_area" extra. It shares
        // the request code used for edits, so both paths refresh the list the same way.
        startActivityForResult(CreateBoothAreaActivity.class,
                REQUEST_CODE_CREATE_EXHIBIT_AREA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results stop here for every request code without reaching super.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CREATE_EXHIBIT_AREA:
                onRefresh();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
