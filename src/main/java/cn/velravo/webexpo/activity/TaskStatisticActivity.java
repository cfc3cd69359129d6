/*
 * Shows completion statistics for one task in a RecyclerView. During view setup it asks
 * TaskService for the stats of the task id passed in the "tid" intent extra, along with the shared
 * query parameters. It then attaches an adapter that starts with an empty list and inflates one
 * task-stats row per item.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.widget.RecyclerViewForScrollView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.model.TaskStats;
import cn.velravo.webexpo.service.TaskService;

import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 任务完成情况统计
 */
public class TaskStatisticActivity extends WebExpoActivity {

    /**
     * The service is created from the application-wide Retrofit instance when the activity object
     * is built, so it is ready before initViews runs.
     */
    private TaskService mService = WebExpoApplication.retrofit.create(TaskService.class);

    @BindView(R.id.rv_stats)
    RecyclerViewForScrollView rvStats;

    private BaseRecyclerViewAdapter<TaskStats> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_task_statistic);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("任务完成情况统计");

        // A missing "tid" extra sends -1 as the task id.
        mService.getTodoStats(NetworkConfig.getQueryMap(), getIntent().getLongExtra("tid", -1))
                .enqueue(new retrofit2.Callback<TaskStats>() {
                    @Override
                    public void onResponse(Call<TaskStats> call, Response<TaskStats> response) {

                    }

                    @Override
                    public void onFailure(Call<TaskStats> call, Throwable t) {

                    }
                });

        // The adapter starts with an empty list; its rows use the adapter_item_task_stats layout,
        // inflated without attaching to the parent so the RecyclerView can add them itself.
        mAdapter = new BaseRecyclerViewAdapter<TaskStats>(this, new ArrayList<TaskStats>()) {
            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_task_stats, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {

            }
        };

        rvStats.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
