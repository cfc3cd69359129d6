/*
 * Lets the user pick a responsible person for a task. The task arrives as a JSON "task" extra and
 * its uids fill the list. Tapping a row looks the uid up in ResponsorAdapter's static person map
 * and returns that Person as JSON in the "result" extra with RESULT_OK.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.adapter.ResponsorAdapter;
import cn.velravo.webexpo.model.Task;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Person;

/**
 * layout: {@link R.layout#activity_set_responsor}
 */
public class SetResponsorActivity extends WebExpoActivity {

    public static final int REQUEST_CODE_SET_RESPONSOR = 807;

    @BindView(R.id.lv_task_responsors)
    ListView lvTaskResponsors;

    private BaseListAdapter<Long> mAdapter;
    private Task mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_set_responsor);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("设定负责人");

        mAdapter = new ResponsorAdapter(this, new ArrayList<Long>());
        lvTaskResponsors.setAdapter(mAdapter);

        String task = getIntent().getStringExtra("task");
        // The "task" extra must be present, since mTask.uids is read right after parsing.
        mTask = new Gson().fromJson(task, Task.class);
        mAdapter.addAll(mTask.uids);

        mAdapter.setOnInViewClickListener(R.id.ll_root_task_container,
                new BaseListAdapter.OnInternalClickListener() {
                    @Override
                    public void onClick(View view, View viewContainer, Integer position, Object values) {
                        // A uid with no Person in the map yet is ignored, and the screen stays
                        // open.
                        Person responsor = ResponsorAdapter.mPersonMap.get((Long) values);
                        if (responsor == null) return;

                        Intent intent = new Intent();
                        intent.putExtra("result", new Gson().toJson(responsor));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
