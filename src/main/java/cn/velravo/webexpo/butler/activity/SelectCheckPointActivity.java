/*
 * Lists an event's check-in points, asks the user to confirm a tapped one, then saves it and
 * returns its name to the caller. getList starts the request, and the reply goes to the base list
 * logic, which fills mAdapter. A tap stores the row in mSelectCheckPoint and opens
 * ConfirmActivity. onActivityResult then saves that point as JSON in the user's preferences, sets
 * the result and closes. mSelectCheckPoint links the tap to the result handler, so a confirmation
 * is only meaningful after a tap.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Preferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.model.CheckPoint;
import cn.velravo.webexpo.butler.service.CheckInService;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCheckPointActivity extends WebExpoListActivity {
    /**
     * Preference key for the chosen point, stored as Gson JSON. It is public so code reading the
     * saved point can use the same key.
     */
    public static final String KEY_CHECK_POINT = "key_check_point_obj";
    public static final int REQUEST_CODE_SELECT_CHECK_POINT = 909;

    /**
     * Retrofit proxy built from the application's shared Retrofit instance when the activity is
     * created.
     */
    private CheckInService mService = WebExpoApplication.retrofit.create(CheckInService.class);

    /**
     * Null until a row is tapped. Set in the click listener and read after the confirm dialog
     * returns.
     */
    private CheckPoint mSelectCheckPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_base_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("签到地点");

        // Starts empty and is filled through onGetListResult. Each row shows only the point's
        // name.
        mAdapter = new BaseRecyclerViewAdapter<CheckPoint>(this, new ArrayList<>()) {
            @Override
            public void bindView(RecyclerViewHolder viewHolder, int position) {
                CheckPoint item = getItem(position);
                TextView tvName = (TextView) viewHolder.get(R.id.tv_name);
                tvName.setText(item.name);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_checkpoint, parent, false);
            }
        };
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemParent, Integer position, Object model) {
                CheckPoint item = (CheckPoint) model;
                // Kept in a field because the confirm dialog's result Intent is not read. The
                // tapped item has to be remembered here.
                mSelectCheckPoint = item;
                ConfirmActivity.startActivity(SelectCheckPointActivity.this, "切换到签到地点[" + item.name + "]?", "切换", "取消");
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Any other result code returns early, before the switch, so
        // super never sees it either.
        if (resultCode != -1) return;
        switch (requestCode) {
            // The confirm dialog's outcome arrives under request code 200. Only then is
            // mSelectCheckPoint saved and returned.
            case 200:
                Gson gson = new Gson();
                // Preferences are scoped by user name, so each account keeps its own choice. Gson
                // JSON lets the CheckPoint be rebuilt later under KEY_CHECK_POINT.
                Preferences.getInstance(Utils.getUserName()).putString(KEY_CHECK_POINT, gson.toJson(mSelectCheckPoint));

                Intent intent = new Intent();
                // The caller gets only the point's name, under the "result" extra. The full object
                // is only in preferences.
                intent.putExtra("result", mSelectCheckPoint.name);
                setResult(RESULT_OK, intent);
                showCustomToast("已选择签到地点: " + mSelectCheckPoint.name);
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void getList() {
        // The event id comes from the "eventid" extra. If that extra is missing, it falls back to
        // MainTabActivity.sEvent.id.
        mService.getCheckPointList(NetworkConfig.getQueryMap(),
                getIntent().getLongExtra("eventid", MainTabActivity.sEvent.id)).enqueue(new Callback<ListResult<CheckPoint>>() {
            @Override
            public void onResponse(Call<ListResult<CheckPoint>> call, Response<ListResult<CheckPoint>> response) {
                // The reply goes to the base list handling first. The empty check below then reads
                // the adapter's resulting row count to show or hide the no-content text.
                onGetListResult(response.body());
                if (mAdapter.getItemCount() == 0) {
                    tvNoContent.setText("本活动暂无签到地点");
                    tvNoContent.setVisibility(View.VISIBLE);
                } else {
                    tvNoContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ListResult<CheckPoint>> call, Throwable t) {

            }
        });

    }
}
