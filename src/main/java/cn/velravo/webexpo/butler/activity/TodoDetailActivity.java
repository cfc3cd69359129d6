package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.TaskActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.adapter.NoteAdapter;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.controller.NoteController;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.dialog.TodoHandleActivity;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Task;
import cn.velravo.webexpo.model.TaskResult;
import cn.velravo.webexpo.model.ToDo;
import cn.velravo.webexpo.service.TaskService;
import cn.velravo.webexpo.util.Utils;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 任务详情页
 *
 */
public class TodoDetailActivity extends WebExpoActivity implements INoteCallback, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, View.OnLongClickListener {

    public static final int REQUEST_CODE_UPDATE_TODO_DETAIL = 804;
    @BindView(R.id.iv_customer_avatar)
    ImageView ivCustomerAvatar;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_position)
    TextView tvCustomerPosition;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_mobile_container)
    LinearLayout llMobileContainer;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.ll_copy_container)
    LinearLayout llCopyContainer;
    @BindView(R.id.ll_email_container)
    LinearLayout llEmailContainer;
    @BindView(R.id.tv_set_expire_date)
    TextView tvSetExpireDate;
    @BindView(R.id.ll_expire_date_container)
    LinearLayout llExpireDateContainer;
    @BindView(R.id.tv_responsor_name)
    TextView tvResponsorName;
    @BindView(R.id.iv_responser_avatar)
    ImageView ivResponserAvatar;
    @BindView(R.id.iv_delete_responsor)
    ImageView ivDeleteResponsor;
    @BindView(R.id.ll_responsor_container)
    LinearLayout llResponsorContainer;
    @BindView(R.id.iv_email_divider)
    ImageView ivEmailDivider;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_method)
    TextView tvContactMethod;
    @BindView(R.id.iv_contact_avatar)
    ImageView ivContactAvatar;
    @BindView(R.id.ll_contact_container)
    LinearLayout llContactContainer;
    /**
     * 24-hour hour and minute, so 9:05 pm shows as 21:05.
     */
    private static final String TIME_PATTERN = "HH:mm";
    @BindView(R.id.tv_contact_mobile)
    TextView tvContactMobile;
    @BindView(R.id.ll_customer_container)
    LinearLayout llCustomerContainer;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_delete_container)
    LinearLayout llDeleteContainer;

    @BindView(R.id.cb_select)
    CheckBox cbSelect;

    /**
     * Holds the due date being picked: onDateSet writes the day, onTimeSet writes the hour and
     * minute, and update then reads it. It starts at the current time and keeps the last pick for
     * the next dialog.
     */
    private Calendar calendar;

    //格式化时间
    private DateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    private TimePickerDialog mTimePickerDialog;
    private Task mTask;
    private ToDo mTodo;
    private NoteAdapter mAdapter;

    /**
     * Reports back through this activity's INoteCallback methods, onGetNoteList and onPostNote.
     */
    private NoteController mNoteController = new NoteController(this, this);
    /**
     * Set only when getContactDetail finds a contact; a click on the contact row opens it.
     */
    private Person mContact;
    /**
     * Built from the application-wide Retrofit instance when the activity object is constructed.
     */
    private TaskService mTaskService = WebExpoApplication.retrofit.create(TaskService.class);
    @BindView(R.id.rv_note_list)
    RecyclerViewForScrollView rvNoteList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_todo_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("任务");
        mTopView.setLeftEnabled(false);

        // 获取系统时间
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());

        // The right text acts as a done button, and onRightClicked only closes the screen, because
        // each edit is sent when it is made.
        mTopView.setRightText("完成");

        // Starts empty and is given the current event id from MainTabActivity; onGetNoteList fills
        // it after the request in initEvents returns.
        mAdapter = new NoteAdapter(this, new ArrayList<Note>(), MainTabActivity.sEvent.id);
        rvNoteList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvNoteList.setAdapter(mAdapter);

        // Both extras must hold JSON. Gson turns a missing extra into null, and the status check
        // below then throws.
        mTask = new Gson().fromJson(getIntent().getStringExtra("task"), Task.class);
        mTodo = new Gson().fromJson(getIntent().getStringExtra("todo"), ToDo.class);

        // A status of 100 is what this screen treats as completed; the result handler for 410
        // sends 100 or 0 by the same rule.
        if(mTodo.status == 100){
            cbSelect.setChecked(true);
            cbSelect.setText("已完成");
        }
        // 如果type=1, 则targetter为exhibitor, type=0,targeter为customer
        if(mTask.type == 1){
            // In both branches the email row is hidden first and shown again only when the
            // targeter has a non-empty email.
            llEmailContainer.setVisibility(View.GONE);
            ivEmailDivider.setVisibility(View.GONE);
            if(mTodo.getExhibitorTargeter() != null){
                tvCustomerName.setText(mTodo.getExhibitorTargeter().companyname);
                tvCustomerPosition.setText(mTodo.getExhibitorTargeter().abbrname);
                NetworkUtils.displayPicture(mTodo.getExhibitorTargeter().logourl, R.drawable.default_avatar, ivCustomerAvatar);
                tvMobile.setText(mTodo.getExhibitorTargeter().cellphone);
                if(!TextUtils.isEmpty(mTodo.getExhibitorTargeter().email))
                {
                    tvEmail.setText(mTodo.getExhibitorTargeter().email);
                    llEmailContainer.setVisibility(View.VISIBLE);
                    ivEmailDivider.setVisibility(View.VISIBLE);
                }
            }

            // 获取联系人信息
            getContactDetail();
        }else {
            llEmailContainer.setVisibility(View.GONE);
            ivEmailDivider.setVisibility(View.GONE);
            if(mTodo.getCustomerTargeter() != null){
                Utils.setNameView(tvCustomerName, mTodo.getCustomerTargeter());
                tvCustomerPosition.setText(Utils.getCompanyAndTitle(mTodo.getCustomerTargeter()));

                NetworkUtils.displayPicture(mTodo.getCustomerTargeter().avatarurl, R.drawable.default_avatar, ivCustomerAvatar);
                tvMobile.setText(mTodo.getCustomerTargeter().cellphone);
                if(!TextUtils.isEmpty(mTodo.getCustomerTargeter().email))
                {
                    tvEmail.setText(mTodo.getCustomerTargeter().email);
                    llEmailContainer.setVisibility(View.VISIBLE);
                    ivEmailDivider.setVisibility(View.VISIBLE);
                }
            }
        }

        // Fills the responsible row and the contact-method line, e.g. mobile 123 and WeChat abc
        // give "手机号: 123 微信:abc". The WeChat part is left out when empty.
        if(mTodo.person != null){
            tvResponsorName.setText(mTodo.person.realname);
            NetworkUtils.displayPicture(mTodo.person.avatarurl, R.drawable.default_avatar, ivResponserAvatar);
            tvResponsorName.setTextColor(getResources().getColor(R.color.primary_text_color));
            ivDeleteResponsor.setVisibility(View.VISIBLE);

            tvContactMethod.setText("手机号: " + mTodo.person.cellphone);
            if(!TextUtils.isEmpty(mTodo.person.wechat)) {
                tvContactMethod.append(" 微信:" + mTodo.person.wechat);
            }
        }

        // A duetime of 0 means no due date is set, so the placeholder text and colour stay.
        if(mTodo.duetime != 0){
            tvSetExpireDate.setText(Utils.getDateString(mTodo.duetime, new SimpleDateFormat("yyyy/MM/dd HH:mm")));
            tvSetExpireDate.setTextColor(getResources().getColor(R.color.primary_text_color));
        }
    }

    /**
     * Asks ExhibitorController for the contacts of the targeted exhibitor in the current event.
     * Only onGetExhibitorContactList acts, and it shows the first contact returned.
     */
    private void getContactDetail() {
        IExhibitorCallback callback = new IExhibitorCallback() {
            @Override
            public void onGetExhibitorList(boolean success, ArrayList<Exhibitor> exhibitorArrayList, Pagination pagination, String errormsg) {

            }

            @Override
            public void onGetExhibitorContactList(boolean success, ArrayList<Person> exhibitorContactArrayList, String errormsg) {
                // A failure or an empty list leaves mContact null and the contact row unchanged.
                if (success && exhibitorContactArrayList.size() > 0) {
                    Person person = exhibitorContactArrayList.get(0);
                    mContact = person;
                    llContactContainer.setVisibility(View.VISIBLE);
                    // The divider has no bound field, so it is looked up by id.
                    findViewById(R.id.iv_contact_divider).setVisibility(View.VISIBLE);

                    tvContactName.setText(person.realname);
                    tvContactMobile.setText(person.cellphone);
                    NetworkUtils.displayPicture(person.avatarurl, R.drawable.default_avatar, ivContactAvatar);

                }
            }

            @Override
            public void onAddExhibitorReception(boolean success, String errormsg, Person person, String qrcode) {

            }

            @Override
            public void onApplyExhibitor(boolean success, Exhibitor exhibitor, String message) {

            }

            @Override
            public void onSetExhibitorContact(boolean success, String errormsg) {

            }

            @Override
            public void onRemoveExhibitorContact(boolean success, String errormsg) {

            }

            @Override
            public void onGetExhibitorReceptionList(boolean success, ArrayList<Person> personArrayList, Pagination pagination, String errormsg) {

            }

            @Override
            public void onSearchExhibitor(boolean success, ArrayList<Exhibitor> exhibitorArrayList, Pagination pagination, String errormsg) {

            }
        };
        ExhibitorController controller = new ExhibitorController(this, callback);
        controller.getExhibitorContactList(MainTabActivity.sEvent.id, mTodo.getTargeterId());
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);

        finish();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mNoteController.getNoteList(0, NetworkConfig.COUNT_PER_PAGE, 0, mTodo.getTargeterId());

        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 打开完成任务页面
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("results", mTask.results);
                bundle.putString("todo", new Gson().toJson(mTodo));
                startActivityForResult(TodoHandleActivity.class, bundle, 410);
            }
        });
        // A long press copies the phone number or the email; see onLongClick.
        llMobileContainer.setOnLongClickListener(this);
        llEmailContainer.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View view) {
        // Copies through Utility.copy and returns true to consume the long press. Other views
        // return false, so their long press is not consumed.
        int id = view.getId();
        switch (id) {
            case R.id.ll_mobile_container:
                Utility.copy(mTodo.getCustomerTargeter().cellphone, this);
                showCustomToast("手机号已复制到剪贴板");
                return true;
            case R.id.ll_email_container:
                Utility.copy(mTodo.getCustomerTargeter().email, this);
                showCustomToast("邮箱已复制到剪贴板");
                return true;
            default:
                return false;
        }
    }

    private void setResponser(final Person person){
        LogUtil.d("setResponser personid:" + person.id);
        List<Long> persons = new ArrayList<>();
        if(person.id != 0)
            persons.add(person.id);
        Call<ToDo> call = mTaskService.completeTodo(NetworkConfig.getQueryMap(), mTodo.tid, mTodo.target, mTodo.status, mTodo.memo, mTodo.duetime, mTodo.result, person.id != 0 ? new Gson().toJson(persons) : null, mTodo.target);
        call.enqueue(new Callback<ToDo>() {
            @Override
            public void onResponse(Call<ToDo> call, Response<ToDo> response) {
                if(response.body() != null){
                    mTodo.person = person;

                    setResult(RESULT_OK);
                }
            }

            @Override
            public void onFailure(Call<ToDo> call, Throwable t) {
                LogUtil.d("onFailure:"+ t.getMessage());
            }
        });
    }


    private void assignTask(long uid, final boolean finish){
        mTaskService.assignTodo(NetworkConfig.getQueryMap(), mTodo.tid, mTodo.target, uid).enqueue(new Callback<ToDo>() {
            @Override
            public void onResponse(Call<ToDo> call, Response<ToDo> response) {
                if(response.body() != null && finish){
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ToDo> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are dropped for every request code, including codes that
        // would otherwise go to the base class.
        if(resultCode != RESULT_OK) return;

        switch (requestCode){
            case 807:
                // Request code 807 comes from the responsible-person picker. The row updates at
                // once, before either request returns, and the choice is sent twice: as the
                // responsible list and as the assignee.
                Person person = new Gson().fromJson(data.getStringExtra("result"), Person.class);
                setResponser(person);

                tvResponsorName.setText(person.realname);
                NetworkUtils.displayPicture(person.avatarurl, R.drawable.default_avatar, ivResponserAvatar);
                tvResponsorName.setTextColor(getResources().getColor(R.color.primary_text_color));
                ivDeleteResponsor.setVisibility(View.VISIBLE);

                assignTask(person.id, false);
                break;
            case 607:
                Task task = new Gson().fromJson(data.getStringExtra("result"), Task.class);
                mTaskService.addTaskTodo(NetworkConfig.getQueryMap(), task.id, mTodo.target).enqueue(new Callback<ToDo>() {
                    @Override
                    public void onResponse(Call<ToDo> call, Response<ToDo> response) {
                        if(response.body() != null){
                            showCustomToast("已添加至目标任务");
                            setResult(RESULT_OK);
                        }
                    }

                    @Override
                    public void onFailure(Call<ToDo> call, Throwable t) {

                    }
                });
                break;
            case 410:
                // 完成任务
                String str = data.getStringExtra("note");
                // Builds the note text. Result "A" with note "B" gives "处理结果:A\n备注:B"; a result
                // alone gives "A"; a note alone stays "B"; neither gives an empty string.
                String resultStr = data.getStringExtra("result_str");
                if(!TextUtils.isEmpty(resultStr)){
                    if(!TextUtils.isEmpty(str)){
                        str = "处理结果:" + resultStr + "\n备注:" + str;
                    }else {
                        str = resultStr;
                    }
                }
                final String note = TextUtils.isEmpty(str) ? "" : str;

                // The memo always starts with the task title, so an empty note still sends the
                // title line.
                final String memo = "任务：" + mTask.title + "\n" + note;
                // -1 is sent when the handler screen returned no result index.
                final int result = data.getIntExtra("result", -1);
                final boolean complete = data.getBooleanExtra("complete", false);

                final String image = data.getStringExtra("image");
                final List<String> images = new ArrayList<>();
                if(!TextUtils.isEmpty(image)){
                    images.add(image);
                }

                long uid = mTodo.uid;
                if(uid == 0 && MainTabActivity.sProfile != null){
                    uid = MainTabActivity.sProfile.id;
                }
                // Status is 100 when complete and 0 otherwise, matching the check in initViews.
                mTaskService.completeTodo(NetworkConfig.getQueryMap(), mTodo.tid, mTodo.target, complete ? 100 : 0, memo, mTodo.duetime, result, uid, mTodo.target).enqueue(new Callback<ToDo>() {
                    @Override
                    public void onResponse(Call<ToDo> call, Response<ToDo> response) {
                        if (response.body() != null) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ToDo> call, Throwable t) {
                        LogUtil.d("onFailure:"+ t.getMessage());
                    }
                });
                if(complete){
                    mNoteController.postNote(memo, 0, mTodo.getTargeterId(), images);
                }else {
                    assignTask(MainTabActivity.sProfile.id, true);
                }
                break;
            case 200:
                // 删除任务中的数据
                mTaskService.deleteTaskTodo(NetworkConfig.getQueryMap(), mTodo.tid, mTodo.target).enqueue(new Callback<TaskResult>() {
                    @Override
                    public void onResponse(Call<TaskResult> call, Response<TaskResult> response) {
                        if(response.body() != null){
                            if (response.body().code == 403) {
                                showCustomToast("没有权限移除此数据");
                            }else if(response.body().code == 200){
                                showCustomToast("本数据已移除");
                                setResult(RESULT_OK);
                                finish();
                            }else {
                                showCustomToast("移除数据失败");
                            }
                        }else {
                            showCustomToast("移除数据失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<TaskResult> call, Throwable t) {

                    }
                });
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One bundle is shared by whichever branch launches a screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_message:
                Utility.sendMessage(this, mTodo.getCustomerTargeter().cellphone, "");
                break;
            case R.id.iv_call:
                Utility.callPhone(this, mTodo.getCustomerTargeter().cellphone);
                break;
            case R.id.ll_customer_container:
                // 如果type=1, 则targetter为exhibitor, type=0,targeter为customer
                if(mTask.type == 1){
                    LogUtil.d("dev targeter id:" + mTodo.getTargeterId());
                    // The exhibitor screen receives targeter.toString(), while the customer screen
                    // receives Gson JSON of the customer targeter.
                    bundle.putString("exhibitor", mTodo.targeter.toString());
                    startActivity(ExhibitorInfoActivity.class, bundle);
                }else {
                    bundle.putString("key_contact", new Gson().toJson(mTodo.getCustomerTargeter()));
                    startActivity(PersonDetailActivity.class, bundle);
                }
                break;
            // 到期时间
            case R.id.ll_expire_date_container:
                // Opens on the date held in calendar: the current date at first, the last pick
                // afterwards. The tag "expire" is passed on to the time dialog.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                datePickerDialog.show(getFragmentManager(), "expire");
                break;
            case R.id.ll_copy_container:
                // 转入任务列表中
                bundle.putBoolean("is_selecting", true);
                // The chosen task returns under request code 607.
                startActivityForResult(TaskActivity.class, bundle, 607);
                break;
            case R.id.ll_email_container:
            case R.id.tv_email:
                Utility.sendEmail(this, mTodo.getCustomerTargeter().email, "", "");
                break;
            // 指定责任人
            case R.id.ll_responsor_container:
                bundle.putString("task", new Gson().toJson(mTask));
                // The picked person returns as JSON under "result" with request code 807.
                startActivityForResult(SetResponsorActivity.class, bundle, 807);
                break;
            // 删除责任人
            case R.id.iv_delete_responsor:
                // Clears the responsible person on the server by sending a fresh Person. The row
                // is reset at once, without waiting for the response.
                setResponser(new Person());
                tvResponsorName.setText("指定负责人");
                ivResponserAvatar.setImageResource(0);
                tvResponsorName.setTextColor(Color.DKGRAY);
                ivDeleteResponsor.setVisibility(View.GONE);
                break;
            case R.id.ll_contact_container:
                // mContact is null unless a contact was loaded, and Gson then writes the text
                // "null".
                bundle.putString("key_contact", new Gson().toJson(mContact));
                startActivity(PersonDetailActivity.class, bundle);
                break;
            case R.id.ll_delete_container:
                // 从任务中删除
                ConfirmActivity.startActivity(this, "确定从任务中移除该条数据？", "删除", "取消", 200);
                break;
            default:
                super.onClick(v);
                break;
        }

    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int dayOfMonth) {
        // Only the date changes here. Hour and minute keep their earlier values, which then
        // pre-fill the time dialog.
        calendar.set(year, month, dayOfMonth);
        // 再修改时间
        mTimePickerDialog = TimePickerDialog.newInstance(
                this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
        );
        // Shares the date dialog's tag.
        mTimePickerDialog.show(getFragmentManager(), dialog.getTag());
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // The due date is shown and sent only after both dialogs finish.
        update(tvSetExpireDate);
    }

    private void update(TextView textView) {
        // Shows the pick as yyyy-MM-dd HH:mm, then sends it in whole seconds, e.g.
        // 1,700,000,123,456 ms becomes 1,700,000,123, with every other field taken from mTodo.
        textView.setText(dateFormat.format(calendar.getTime()) + " " + timeFormat.format(calendar.getTime()));

        // 更新数据
        mTaskService.completeTodo(NetworkConfig.getQueryMap(), mTodo.tid, mTodo.target, mTodo.status, mTodo.memo, calendar.getTimeInMillis() / 1000, mTodo.result, mTodo.uid, mTodo.target).enqueue(new Callback<ToDo>() {
            @Override
            public void onResponse(Call<ToDo> call, Response<ToDo> response) {
                if (response.body() != null) {
                    setResult(RESULT_OK);
                }
            }

            @Override
            public void onFailure(Call<ToDo> call, Throwable t) {
                LogUtil.d("onFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Posting happens only when completing in the result handler for 410, and its outcome is not
     * shown.
     */
    @Override
    public void onPostNote(boolean success, String errormsg) {

    }

    @Override
    public void onGetNoteList(boolean success, ArrayList<Note> result, Pagination page, String errormsg) {
        // Appends the returned notes through addAllWithoutDuplicate, whatever success reports.
        mAdapter.addAllWithoutDuplicate(result);
    }
}
