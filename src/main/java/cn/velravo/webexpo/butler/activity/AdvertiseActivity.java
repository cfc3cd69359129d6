/*
 * Shows a paged list of advertisements, each with a cover image, title and link, loaded through
 * AdvertiseService. Tapping a row opens SetAdvertiseActivity with that advertisement as JSON, and
 * the "新增" button opens the same screen with no data. Both use request code 909, and a RESULT_OK
 * return reloads the list through onRefresh. getList fetches one page starting at mStart and hands
 * the body, or null on failure, to onGetListResult.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.model.Advertise;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.service.AdvertiseService;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 广告列表页面
 */

public class AdvertiseActivity extends WebExpoListActivity {

    /**
     * Created once per activity from the application's shared Retrofit instance.
     */
    private AdvertiseService mAdvertiseService = WebExpoApplication.retrofit.create(AdvertiseService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_base_list);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("广告");
        mTopView.setRightText("新增");

        // The adapter starts with an empty list, and rows are only created once loaded data
        // reaches it.
        mAdapter = new BaseRecyclerViewAdapter<Advertise>(this, new ArrayList<Advertise>()) {
            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_advertise, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Advertise item = getItem(position);

                ImageView ivAdvertise = holder.get(R.id.iv_advertise);
                TextView tvTitle = holder.get(R.id.tv_title);
                TextView tvWaplink = holder.get(R.id.tv_waplink);

                // ImageLoader loads the cover asynchronously into the row's image view.
                ImageLoader.getInstance().displayImage(item.coverurl, ivAdvertise, ImageLoadOptions.getOptions());
                tvTitle.setText(item.title);
                tvWaplink.setText(item.linkurl);
            }
        };

        // Clicks are caught on each row's root container, so a tap anywhere on the row opens the
        // edit screen.
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View inView, Integer position, Object itemData) {
                Bundle bundle = new Bundle();
                // The item is passed as JSON text, so the edit screen works on a copy and not on
                // the row's object.
                bundle.putString("advertise", new Gson().toJson(itemData));

                startActivityForResult(SetAdvertiseActivity.class, bundle, 909);
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    public void onRightClicked(View view) {
        startActivityForResult(SetAdvertiseActivity.class, 909);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return before the switch, so they also never reach the superclass
        // handler.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 909:
                // Reloads the list so that any added or changed advertisement shows up.
                onRefresh();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void getList() {
        // Requests one page of NetworkConfig.COUNT_PER_PAGE items starting at offset mStart, with
        // the shared query map and a null last argument.
        mAdvertiseService.getAdvertiseList(NetworkConfig.getQueryMap(), mStart, NetworkConfig.COUNT_PER_PAGE, null).enqueue(new Callback<ListResult<Advertise>>() {
            @Override
            public void onResponse(Call<ListResult<Advertise>> call, Response<ListResult<Advertise>> response) {
                // For a non-2xx response Retrofit's body() is null, so an HTTP error reaches
                // onGetListResult the same way as a network failure.
                onGetListResult(response.body());
            }

            @Override
            public void onFailure(Call<ListResult<Advertise>> call, Throwable t) {
                // Null tells onGetListResult that no page was loaded.
                onGetListResult(null);
            }
        });
    }
}
