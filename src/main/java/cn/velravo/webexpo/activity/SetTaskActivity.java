/*
 * Lets the user create a new task, or edit one passed in as JSON under the "task" extra, then
 * submits it through TaskService and returns the saved task as JSON. The name, description and
 * results are edited in other screens started for a result, and onActivityResult writes their
 * answers back into the views or into mTask. The due time is held in calendar and is set by a date
 * dialog followed by a time dialog. Responsible people are held as person ids in mAdapter, and
 * position 0 is sent as the owner. On submit, onClick copies the views, calendar and adapter into
 * mTask, then calls modifyTask when mTask.id is set and createTask otherwise.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.pattern.widget.ListViewForScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.adapter.ResponsorAdapter;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.activity.TaskResultActivity;
import cn.velravo.webexpo.model.Task;
import cn.velravo.webexpo.service.TaskService;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import network.user.model.Person;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for the date dialog, the time dialog and both popup lists (the person
 * actions and the task type), so onPopupItemClick must tell the two popups apart.
 */
public class SetTaskActivity extends WebExpoActivity implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener, CommonPopupListWindow.OnPopupItemClickListener {

    /*任务名称编辑*/
    public static final int REQUEST_CODE_EDIT_TASK_NAME = 501;
    /*任务描述编辑*/
    public static final int REQUEST_CODE_EDIT_TASK_SUMMARY = 502;
    /*任务结果编辑*/
    public static final int REQUEST_CODE_EDIT_TASK_RESULT = 503;

    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_expire_date)
    TextView tvExpireDate;
    /**
     * Shows the person ids held by mAdapter; the row at position 0 is the one submitted as the
     * task's owner uid.
     */
    @BindView(R.id.lv_task_responsors)
    ListViewForScrollView lvTaskResponsors;
    @BindView(R.id.ll_add_responsor)
    LinearLayout llAddResponsor;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.ll_todo_result)
    LinearLayout llTodoResult;
    @BindView(R.id.tv_task_desc)
    TextView tvTaskDesc;
    @BindView(R.id.ll_task_desc)
    LinearLayout llTaskDesc;
    /**
     * Submit button; initViews sets its label to the create wording or the save wording.
     */
    @BindView(R.id.tv_update_task)
    TextView tvUpdateTask;
    @BindView(R.id.ll_expire_date)
    LinearLayout llExpireDate;
    @BindView(R.id.rl_task_name)
    RelativeLayout rlTaskName;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.rl_task_type)
    RelativeLayout rlTaskType;
    @BindView(R.id.activity_root_container)
    LinearLayout activityRootContainer;

    /**
     * Starts empty for a new task and is replaced by the decoded extra when editing. Only the type
     * is changed directly, from the popup; every other field is filled from the views when
     * submitting.
     */
    private Task mTask = new Task();
    /**
     * Created from the shared Retrofit instance while the activity object is constructed, before
     * onCreate runs.
     */
    private TaskService mTaskService = WebExpoApplication.retrofit.create(TaskService.class);

    /**
     * Holds person ids, not Person objects; the row click handler looks up each row's Person in
     * ResponsorAdapter.mPersonMap.
     */
    private BaseListAdapter<Long> mAdapter;
    /**
     * Holds the chosen due time. The date dialog reads its starting values from it, and submit
     * converts it to seconds.
     */
    private Calendar calendar = Calendar.getInstance();
    private TimePickerDialog mTimePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_set_task);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 默认截止时间为三天后
        calendar.setTimeInMillis(calendar.getTimeInMillis() + 3 * 24 * 60 * 60 * 1000);

        /** Init Listview**/
        mAdapter = new ResponsorAdapter(this, new ArrayList<Long>());
        // A row click opens a two-item popup, delete or view profile, anchored under the root
        // container. The row's Person is stored as the clicked view's tag because onPopupItemClick
        // reads a Person from the tag of the view it receives.
        mAdapter.setOnInViewClickListener(R.id.ll_root_task_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View itemView, View clickView, Integer position, Object t) {
                Long person = (Long) t;
                Person mContact = ResponsorAdapter.mPersonMap.get(person);
                // No popup opens for a row whose Person is not in the map yet, or whose id is 0.
                if (mContact == null || mContact.id == 0) {
                    return;
                }
                clickView.setTag(mContact);

                ArrayList<String> itemTexts = new ArrayList<String>();
                itemTexts.add("删除");
                itemTexts.add("查看个人资料");
                CommonPopupListWindow popupListWindow = new CommonPopupListWindow(
                        SetTaskActivity.this, clickView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        itemTexts, null, R.layout.layout_action_window_popup_list_item);
                popupListWindow.setOnPopupItemClickListener(SetTaskActivity.this);
                popupListWindow.showAsDropDown(findViewById(R.id.activity_root_container));
            }
        });
        lvTaskResponsors.setAdapter(mAdapter);

        // A non-empty "task" extra switches the screen to edit mode; without it the screen creates
        // a task and keeps the defaults.
        String json = getIntent().getStringExtra("task");
        if (!TextUtils.isEmpty(json)) {
            setTitle("更新任务");
            tvUpdateTask.setText("保存修改");
            mTask = new Gson().fromJson(json, Task.class);
            tvTaskName.setText(mTask.title);
            // duetime is a string of seconds. It is multiplied by 1000 both for display and for
            // calendar, so the date dialog opens on the saved day. Long.valueOf throws on a
            // non-numeric string.
            tvExpireDate.setText(Utility.getDateTimeByMillisecond(Long.valueOf(mTask.duetime) * 1000));
            calendar.setTimeInMillis(Long.valueOf(mTask.duetime) * 1000);
            // The owner's uid is removed and reinserted at index 0, which is the position submit
            // reads as the owner.
            mAdapter.addAll(mTask.uids);
            mAdapter.remove(mTask.uid);
            mAdapter.add(0, mTask.uid);
            updateTaskResultUI();
            tvTaskDesc.setText(mTask.summary);
            // A type of 0 is shown as a customer task, and any other value as a company task.
            tvTaskType.setText(mTask.type == 0 ? "客户任务" : "公司任务");
        } else {
            setTitle("创建任务");
            tvUpdateTask.setText("创建任务");
        }
    }

    /**
     * Joins mTask.results with commas into tvResult, e.g. [a, b] gives "a,b"; the emptiness check
     * on the growing string keeps a comma from being added before the first item. Submit rebuilds
     * the list by splitting this text on commas.
     */
    private void updateTaskResultUI() {
        String result = "";
        for (String res : mTask.results) {
            if (!TextUtils.isEmpty(result)) {
                result += ",";
            }
            result += res;
        }
        tvResult.setText(result);
    }

    /**
     * Serves both popups. When the view id is rl_task_type, the chosen index becomes the task type
     * (0 customer, 1 company, matching the list order). Any other click is a person action: index
     * 0 removes that person's id from the adapter, and index 1 opens their profile with the Person
     * as JSON under "key_contact".
     */
    @Override
    public void onPopupItemClick(View itemView, final int position) {
        Person person;
        Bundle b = new Bundle();
        // Read before the switch for both branches; the person actions depend on the tag set in
        // the row click handler.
        person = (Person) itemView.getTag();
        int itemId = itemView.getId();
        switch (itemId) {
            case R.id.rl_task_type:
                mTask.type = position;
                break;
            default:
                switch (position) {
                    case 0:/*删除联系人*/
                        mAdapter.remove(person.id);
                        break;
                    case 1:
                        /*查看联系人信息*/
                        b.putString("key_contact", new Gson().toJson(person));
                        startActivity(PersonDetailActivity.class, b);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // First step of picking the due time. Calendar.set(year, month, day) keeps the current
        // hour and minute, and the time dialog then opens preset to them, reusing the date
        // dialog's tag.
        calendar.set(year, month, day);
        mTimePickerDialog = TimePickerDialog.newInstance(this,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        mTimePickerDialog.show(getFragmentManager(), datePickerDialog.getTag());
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourofDay, int minute) {
        // Second step: sets the hour and minute and shows the full date and time. Seconds stay as
        // they were in calendar; the milliseconds are dropped when submit divides by 1000.
        calendar.set(Calendar.HOUR_OF_DAY, hourofDay);
        calendar.set(Calendar.MINUTE, minute);
        tvExpireDate.setText(Utility.getDateTimeByMillisecond(calendar.getTimeInMillis()));
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        Bundle b = new Bundle();
        switch (vid) {
            case R.id.ll_task_desc:
                b = new Bundle();
                b.putString("title", "任务描述");
                b.putString("content", tvTaskDesc.getText().toString());
                startActivityForResult(EditTextActivity.class, b, REQUEST_CODE_EDIT_TASK_SUMMARY);
                break;
            case R.id.ll_add_responsor:
                b.putString("title", "搜索用户");
                b.putString("type", "type_import_persons");
                // 400 is the request code for the person picker; onActivityResult adds the id of
                // the returned Person.
                startActivityForResult(PersonActivity.class, b, 400);
                break;
            case R.id.ll_todo_result:
                b.putString("title", "任务结果");
                b.putString("hint", "输入结果");
                // Passes the current results list so the result editor opens with the existing
                // entries.
                b.putStringArrayList("results", mTask.results);
                startActivityForResult(TaskResultActivity.class, b, REQUEST_CODE_EDIT_TASK_RESULT);
                break;
            case R.id.ll_expire_date:
                // Opens on the date currently held in calendar; onDateSet continues the flow from
                // there.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(SetTaskActivity.this,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getFragmentManager(), "date");
                break;
            case R.id.tv_update_task:
                // Submit. Only the name is checked; every other value is copied as it is.
                mTask.title = tvTaskName.getText().toString();
                if (TextUtils.isEmpty(mTask.title)) {
                    showCustomToast("请输入任务名称");
                    return;
                }
                // The results are rebuilt from the displayed text, not from mTask.results, so
                // "a,b" gives [a, b]. Blank or whitespace-only text gives an empty list.
                String result = tvResult.getText().toString();
                mTask.results = new ArrayList<String>();
                if (!TextUtils.isEmpty(result.trim())) {
                    String res[] = result.split(",");
                    for (String r : res) {
                        mTask.results.add(r);
                    }
                }
                // uids and uid are replaced only when the adapter holds people. With an empty
                // adapter, the values from the decoded task, or the new Task's defaults, are kept.
                if (mAdapter.getCount() > 0) {
                    mTask.uids = new ArrayList<Long>();
                    mTask.uids.addAll(mAdapter.getList());
                    mTask.uid = mAdapter.getItem(0);
                }
                // Sent as a string of whole seconds, e.g. 123,456,789 ms becomes "123456".
                mTask.duetime = calendar.getTimeInMillis() / 1000 + "";
                mTask.summary = tvTaskDesc.getText().toString();

                showLoadingDialog();
                Call<Task> reqXXX;
                // A non-null id marks an existing task, so the modify call is used. Both calls
                // send the first uid as the owner (null when the list is empty), and send the
                // results and uids lists as JSON strings.
                if (mTask.id != null) {
                    reqXXX = mTaskService.modifyTask(NetworkConfig.getQueryMap(), mTask.id,
                            mTask.uids.size() == 0 ? null : mTask.uids.get(0),
                            new Gson().toJson(mTask.results), mTask.title, new Gson().toJson(mTask.uids), null,
                            mTask.duetime, mTask.summary, mTask.type);
                } else {
                    if (mAdapter == null) {
                        LogUtil.d("mAdapter is null");
                    } else {
                        LogUtil.d("mAdapter.getCount():" + mAdapter.getCount());
                    }
                    if (mTask == null) {
                        LogUtil.d("mTask is null");
                    }
                    reqXXX = mTaskService.createTask(NetworkConfig.getQueryMap(),
                            mTask.uids.size() == 0 ? null : mTask.uids.get(0),
                            new Gson().toJson(mTask.results), mTask.title, new Gson().toJson(mTask.uids), null,
                            mTask.duetime, mTask.summary, mTask.type);
                }
                // Runs asynchronously, and both callbacks dismiss the loading dialog. Only a
                // response with a body counts as success: the saved task goes back as JSON under
                // "result" with RESULT_OK, and the screen closes.
                reqXXX.enqueue(new Callback<Task>() {
                    @Override
                    public void onResponse(Call<Task> call, Response<Task> response) {
                        dismissLoadingDialog();
                        // A response without a body, as Retrofit gives for an error status, only
                        // logs the error body and leaves the form open. Reading that body can
                        // throw, and the exception is swallowed.
                        if (response.body() == null) {
                            /**get and store the error info**/
                            try {
                                String error = response.errorBody().string();
                                LogUtil.d("rowan settask error:" + error);
                            } catch (Exception e) {
                                // Ignore
                            }
                        } else {
                            Task t = response.body();
                            LogUtil.d("rowan settask success:" + new Gson().toJson(t));
                            showCustomToast("成功设置任务");
                            Intent i = new Intent();
                            i.putExtra("result", new Gson().toJson(t));
                            setResult(RESULT_OK, i);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Task> call, Throwable t) {
                        // Network or conversion failures only log and close the dialog, so the
                        // form stays as it is for another try.
                        LogUtil.d("rowan settask t:" + t.getMessage());
                        dismissLoadingDialog();
                    }
                });

                break;
            case R.id.rl_task_type:
                // The item order defines the stored type: index 0 is customer and index 1 is
                // company, matching how initViews labels type 0.
                ArrayList<String> itemTexts = new ArrayList<>();
                itemTexts.add("客户任务");
                itemTexts.add("公司任务");
                CommonPopupListWindow popupListWindow = new CommonPopupListWindow(
                        this, rlTaskType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        itemTexts, null, R.layout.layout_action_window_popup_list_item);
                popupListWindow.setOnPopupItemClickListener(this);
                popupListWindow.showAtLocation(findViewById(R.id.activity_root_container), Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_task_name:
                b.putString("title", "任务名称");
                b.putString("content", tvTaskName.getText().toString());
                startActivityForResult(EditTextActivity.class, b, REQUEST_CODE_EDIT_TASK_NAME);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        Person contact;
        switch (requestCode) {
            case 400:/*导入参会人回调*/
                // The picker returns a Serializable Person; only its id is kept, added through
                // addWithoutDuplicate.
                contact = (Person) data.getSerializableExtra("result");
                mAdapter.addWithoutDuplicate(contact.id);
                break;
            case REQUEST_CODE_EDIT_TASK_NAME:
                tvTaskName.setText(data.getStringExtra("result"));
                break;
            case REQUEST_CODE_EDIT_TASK_SUMMARY:
                tvTaskDesc.setText(data.getStringExtra("result"));
                break;
            case REQUEST_CODE_EDIT_TASK_RESULT:
                // Replaces the list with the edited one and redraws the comma-joined text that
                // submit will parse.
                mTask.results = data.getStringArrayListExtra("result");
                updateTaskResultUI();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
