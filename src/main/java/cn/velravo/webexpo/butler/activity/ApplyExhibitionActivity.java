/*
 * Shows the applications for the current event as a list and opens one when it is tapped. getList
 * fetches the list for the event held in MainTabActivity.sEvent and hands it to the base list
 * activity's onGetListResult, which fills mAdapter. Tapping a row turns that row's Exhibitor into
 * JSON and starts ApplyExhibitionInfoActivity for a result. When that screen returns RESULT_OK,
 * the list is refreshed, and the refresh leads back into getList.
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
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.service.ExhibitorService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Response;

public class ApplyExhibitionActivity extends WebExpoListActivity {

    /**
     * Each screen gets its own Retrofit proxy, built from the application-wide Retrofit instance
     * when the activity object is constructed.
     */
    private ExhibitorService mExhibitorService = WebExpoApplication.retrofit.create(ExhibitorService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_base_list);
    }

    @Override protected void initViews() {
        super.initViews();
        setTitle("参展申请");

        // The adapter starts with an empty list; its rows come only from onGetListResult after
        // each fetch.
        mAdapter = new BaseRecyclerViewAdapter<Exhibitor>(this, new ArrayList<Exhibitor>()) {
            @Override public void bindView(RecyclerViewHolder holder, int position) {
                Exhibitor e = getItem(position);
                TextView tv_name          = holder.get(R.id.tv_name);
                TextView tv_date          = holder.get(R.id.tv_date);
                TextView tv_company       = holder.get(R.id.tv_company);
                TextView tv_exhibitor_memo = holder.get(R.id.tv_exhibition_memo);

                tv_name.setText(e.realname);
                // ctime is passed through Utils.getDateString to produce the displayed date text.
                tv_date.setText(Utils.getDateString(e.ctime));
                tv_company.setText(e.companyname);
                tv_exhibitor_memo.setText(e.memo);
            }

            @Override public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_apply_exhibition, parent, false);
            }
        };

        // The listener is attached to the row's root container, so a tap anywhere on the row opens
        // the detail. values is that row's item, and it is passed on as JSON under the key
        // "exhibition", which ApplyExhibitionInfoActivity reads back.
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override public void onClick(View v, View inView, Integer position, Object values) {
                Bundle extras = new Bundle();
                extras.putString("exhibition", new Gson().toJson(values));
                startActivityForResult(ApplyExhibitionInfoActivity.class, extras, ApplyExhibitionInfoActivity.REQUEST_CODE_APPLY_EXHIBITION);
            }
        });
    }

    @Override protected void initEvents() {
        super.initEvents();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK stops here, before the request code is checked, so the
        // superclass only ever sees OK results that carry other codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == ApplyExhibitionInfoActivity.REQUEST_CODE_APPLY_EXHIBITION) {
            // When the detail screen returns OK, the list is reloaded from the server.
            onRefresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override protected void getList() {
        // MainTabActivity.sEvent must already be set, because its id selects which event's
        // applications are requested. NetworkConfig.getQueryMap supplies the shared request
        // parameters.
        mExhibitorService.getApplicationList(NetworkConfig.getQueryMap(), MainTabActivity.sEvent.id)
                .enqueue(new retrofit2.Callback<ListResult<Exhibitor>>() {
                    @Override public void onResponse(Call<ListResult<Exhibitor>> call, Response<ListResult<Exhibitor>> response) {
                        // Retrofit's body() is null for a non-2xx status, so such a response
                        // reaches onGetListResult the same way a network failure does.
                        onGetListResult(response.body());
                    }

                    @Override public void onFailure(Call<ListResult<Exhibitor>> call, Throwable t) {
                        onGetListResult(null);
                    }
                });
    }
}
