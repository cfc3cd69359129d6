/*
 * Shows a list of tasks in a RecyclerView, fetched in one request through the Retrofit TaskService
 * and sorted by status so that completed tasks (status 100) sit together as one collapsible group.
 * Tapping a row opens that task's to-do screen. When the fragment was created with is_selecting,
 * the tap instead returns the task as JSON to the calling activity. Tapping a row's checkbox
 * stores the task in that view's tag and opens a popup, and onPopupItemClick reads the task back
 * to toggle its completion or delete it on the server. Each successful change, and an OK result
 * from the add-task screen, calls onRefresh to reload the list.
 */
package cn.velravo.webexpo.butler.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SetTaskActivity;
import cn.velravo.webexpo.activity.TodoActivity;
import cn.velravo.webexpo.butler.controller.NoteController;
import cn.velravo.webexpo.model.Task;
import cn.velravo.webexpo.model.TaskResult;
import cn.velravo.webexpo.service.TaskService;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskFragment extends BaseListFragment implements View.OnClickListener, CommonPopupListWindow.OnPopupItemClickListener {


    @BindView(R.id.fab_add_task)
    FloatingActionButton fabAddTask;

    /**
     * One service proxy per fragment, shared by the list reload, the completion toggle and the
     * delete calls.
     */
    private TaskService mTaskService = WebExpoApplication.retrofit.create(TaskService.class);
    /**
     * Whether the completed group is expanded; it starts collapsed, so only the group's header row
     * shows.
     */
    private boolean mShowCompleteTask = false;
    private int mType;
    /**
     * Picker mode, read from the arguments in initViews: it hides the add button and the row
     * checkboxes, and makes a row tap return a result instead of opening the task.
     */
    private boolean mIsSelecting;

    /**
     * Stores the type under "type"; initViews falls back to 1 when the key is absent.
     */
    public static TaskFragment newInstance(int type) {
        TaskFragment fragment = new TaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For callers that build their own arguments, for example to set is_selecting alongside type.
     */
    public static TaskFragment newInstance(Bundle bundle) {
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mView and the ButterKnife unbinder are assigned before delegating, and the base class's
        // return value becomes the fragment's view.
        mView = inflater.inflate(R.layout.fragment_task, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if(getArguments() != null) {
            mType = getArguments().getInt("type", 1);
            mIsSelecting = getArguments().getBoolean("is_selecting", false);
            if (mIsSelecting) {
                mActivity.setTitle("选择任务导入");
                mActivity.mTopView.setRightText("取消");
                fabAddTask.setVisibility(View.GONE);
            }
        }
        // The adapter starts empty and is filled by onRefresh.
        mAdapter = new BaseRecyclerViewAdapter<Task>(mActivity, new ArrayList<Task>()) {


            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Task item = getItem(position);
                // A completed row is hidden while the group is collapsed; the header case below
                // can make it visible again.
                if (item.status == 100 && mShowCompleteTask == false) {
                    holder.setVisibility(false);
                } else {
                    holder.setVisibility(true);
                }
                CheckBox cb = (CheckBox) holder.get(R.id.cb_select);
                TextView tvTitle = (TextView) holder.get(R.id.tv_task_title);
                TextView tvTodo = (TextView) holder.get(R.id.tv_todo);
                TextView tvDate = (TextView) holder.get(R.id.tv_date);
                ImageView ivAvatar = (ImageView) holder.get(R.id.iv_avatar);
                TextView tvCompleteTaskCount = (TextView) holder.get(R.id.tv_complete_task_count);
                View llTaskContainer = holder.get(R.id.ll_task_container);

                // These two resets are needed because holders are recycled: a holder that last
                // showed the group header would otherwise keep the header on, or its task body
                // hidden.
                llTaskContainer.setVisibility(View.VISIBLE);
                tvCompleteTaskCount.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(item.title)) {
                    tvTitle.setText(item.title);
                }
                tvTodo.setText("To-do: " + item.numtodo);
                if (item.status == 100) { //已完成的任务
                    cb.setChecked(true);
                    // The first completed row becomes the group header. It is either at position 0
                    // or preceded by an unfinished task, which relies on the status sort keeping
                    // completed tasks contiguous. For example, with statuses [0, 0, 100, 100,
                    // 100], position 2 is the header reading "已完成3个任务". When collapsed, positions
                    // 3 and 4 are hidden, and position 2 shows only the header because its task
                    // body is hidden.
                    if (position == 0 || getItem(position - 1).status != 100) {
                        holder.setVisibility(true);
                        tvCompleteTaskCount.setText("已完成" + getCompleteTaskCount() + "个任务");
                        tvCompleteTaskCount.setVisibility(View.VISIBLE);
                        if (mShowCompleteTask) {
                            tvCompleteTaskCount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.task_arrow_down,
                                    0, 0, 0);
                        } else {
                            llTaskContainer.setVisibility(View.GONE);
                            tvCompleteTaskCount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.task_arrow_right,
                                    0, 0, 0);
                        }
                    }
                    tvTitle.setTextColor(getResources().getColor(R.color.tertiary_text_color));
                    tvDate.setTextColor(getResources().getColor(R.color.tertiary_text_color));
                } else { //未完成的任务
                    cb.setChecked(false);
                    tvTitle.setTextColor(getResources().getColor(R.color.primary_text_color));
                    tvDate.setTextColor(getResources().getColor(R.color.primary_text_color));
                }
                // ctime is multiplied by 1000 to turn seconds into milliseconds before formatting.
                tvDate.setText(Utility.getDateTimeByMillisecond(item.ctime * 1000l));

                if (item.person != null) {
                    NetworkUtils.displayPicture(
                            item.person.avatarurl,
                            R.drawable.default_avatar,
                            ivAvatar
                    );
                }

                if (mIsSelecting) {
                    cb.setVisibility(View.GONE);
                }
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_task, parent, false);
            }

            // Scans the whole backing list on each header bind, so the count covers every
            // completed task, not just the visible rows.
            private int getCompleteTaskCount() {
                int count = 0;
                for (Task task : list) {
                    if (task.status == 100) {
                        count++;
                    }
                }
                return count;
            }
        };
        // Tapping the group header flips the expanded flag and rebinds every row, because each
        // completed row's visibility depends on it.
        mAdapter.setOnInViewClickListener(R.id.tv_complete_task_count,
                new BaseRecyclerViewAdapter.OnInternalClickListener() {
                    @Override
                    public void onClick(View parentV, View childV, Integer position, Object value) {
                        mShowCompleteTask = !mShowCompleteTask;
                        mAdapter.notifyDataSetChanged();
                    }
                });
        mAdapter.setOnInViewClickListener(R.id.ll_root_container,
                new BaseRecyclerViewAdapter.OnInternalClickListener() {
                    @Override
                    public void onClick(View parentV, View childV, Integer position, Object value) {
                        Task task = (Task) value;
                        // In picker mode any task can be picked, including completed ones. The
                        // host activity is finished with the task serialised as JSON under
                        // "result".
                        if (mIsSelecting) {
                            Intent intent = new Intent();
                            intent.putExtra("result", new Gson().toJson(task));
                            mActivity.setResult(Activity.RESULT_OK, intent);
                            mActivity.finish();
                            return;
                        }
                        // Completed tasks do not open the to-do screen outside picker mode.
                        if (task.status == 100) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("task", new Gson().toJson(value));
                        startActivity(TodoActivity.class, bundle);
                    }
                });
        mAdapter.setOnInViewClickListener(R.id.cb_select, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View childV, Integer position, Object value) {
                Task task = (Task) value;
                // The tapped task is kept on the checkbox itself, because the popup callback gets
                // only a view and a position. onPopupItemClick expects its view to carry this tag
                // and the cb_select id.
                childV.setTag(value);
                // Popup position 0 is the toggle (complete, or undo complete, depending on the
                // current status) and position 1 is delete; onPopupItemClick relies on this order.
                ArrayList<String> list = new ArrayList<>();
                if (task.status == 100) {
                    list.add("取消完成任务");
                } else {
                    list.add("完成任务");
                }
                list.add("删除任务");

                CommonPopupListWindow commonPopupListWindow = new CommonPopupListWindow(
                        mActivity, childV, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, list, null,
                        R.layout.layout_action_window_popup_list_item);
                commonPopupListWindow.setOnPopupItemClickListener(TaskFragment.this);
                commonPopupListWindow.showAtLocation(findViewById(R.id.rl_root_container),
                        Gravity.CENTER, 0, 0);
            }
        });
    }

    @Override
    public void onPopupItemClick(View rootView, int position) {
        // The task and the view id come from the view the popup reports, as set up by the checkbox
        // listener.
        final Task tag = (Task) rootView.getTag();
        switch (rootView.getId()) {
            case R.id.cb_select:
                switch (position) {
                    case 0:
                        // Sends the opposite status: a task at 100 is sent 0, and any other status
                        // is sent 100.
                        mTaskService.completeTask(NetworkConfig.getQueryMap(), tag.id,
                                tag.status == 100 ? 0 : 100)
                                .enqueue(new Callback<Task>() {
                                    @Override
                                    public void onResponse(Call<Task> call, Response<Task> response) {
                                        if (response.body() != null) {
                                            onRefresh();
                                            // The note is posted only when the server's reply
                                            // shows the task as now completed, so undoing a
                                            // completion posts nothing.
                                            if (response.body().status == 100) {
                                                new NoteController(mActivity, null).postNote("完成了任务：" + response.body().title,
                                                        404, MainTabActivity.sProfile.id, null);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Task> call, Throwable t) {
                                        LogUtil.d("onFailure:" + t.getMessage());
                                    }
                                });
                        break;
                    case 1:
                        mTaskService.deleteTask(NetworkConfig.getQueryMap(), tag.id)
                                .enqueue(new Callback<TaskResult>() {
                                    @Override
                                    public void onResponse(Call<TaskResult> call, Response<TaskResult> response) {
                                        if (response.body() != null) {
                                            // The server's code picks the toast: 403 means no
                                            // permission, 200 means removed and triggers a reload,
                                            // and anything else, including an empty body, is
                                            // reported as a failed removal.
                                            if (response.body().code == 403) {
                                                showCustomToast("没有权限移除此任务");
                                            } else if (response.body().code == 200) {
                                                showCustomToast("本任务已移除");
                                                onRefresh();
                                            } else {
                                                showCustomToast("移除任务失败");
                                            }
                                        } else {
                                            showCustomToast("移除任务失败");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<TaskResult> call, Throwable t) {

                                    }
                                });
                        break;
                }
                break;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        fabAddTask.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_add_task:
                // Request code 401 is matched in onActivityResult to reload the list once a task
                // has been added.
                startActivityForResult(SetTaskActivity.class, 401);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK return here before the switch, so they never reach the base
        // class either.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 401:
                onRefresh();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Left empty because every load response sets isHasLoadedAll, so the whole list arrives in one
     * request and there is nothing more to fetch.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears the base class's load state before the new request, so the finished flags set in
        // the callbacks apply to this load.
        resetLoadState();
        mTaskService.getTaskList(NetworkConfig.getQueryMap())
                .enqueue(new Callback<TaskResult>() {
                    @Override
                    public void onResponse(Call<TaskResult> call, Response<TaskResult> response) {
                        onLoadfinished();
                        isHasLoadedAll = true;
                        TaskResult result = response.body();
                        LogUtil.d("onResponse");
                        if (result != null) {
                            // New tasks are merged into the existing list without duplicates, and
                            // the adapter's own list is then sorted in place. The sort must follow
                            // the merge, because the header logic in bindView expects completed
                            // tasks to be contiguous.
                            mAdapter.addAllWithoutDuplicate(result.list);
                            Collections.sort(mAdapter.getList(), mComparator);
                            LogUtil.d("mAdapter:" + mAdapter.getItemCount());
                        } else {
                            try {
                                // With no parsed body, the raw error body is shown as a toast.
                                showCustomToast(response.errorBody().string());
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TaskResult> call, Throwable t) {
                        LogUtil.d("onFailure:" + t.getMessage());
                        onLoadfinished();
                        isHasLoadedAll = true;
                    }
                });
    }

    /**
     * Ascending by status, so a status-100 task sorts after any task with a lower status.
     */
    private Comparator<Task> mComparator = new Comparator<Task>() {
        @Override
        public int compare(Task o1, Task o2) {
            return o1.status - o2.status;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
