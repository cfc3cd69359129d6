/*
 * Shows one guest's schedule list for the current event and lets the user add entries to it.
 * initViews parses the person passed as JSON in the launching intent and fills the avatar, name
 * and list adapter. initEvents then calls getList, which uses that person and the global current
 * event to fetch the first page of schedules. The add button opens the add-schedule screen with
 * the same person JSON. A successful return marks this screen's own result as OK and reloads the
 * list.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PayResultPosterActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.adapter.PersonScheduleAdapter;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.service.ScheduleService;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Person;
import network.user.model.Schedule;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonScheduleActivity extends WebExpoActivity {

    public static final int REQUEST_CODE_PERSON_SCHEDULE = 987;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_schedule)
    RecyclerViewForScrollView rvSchedule;
    @BindView(R.id.fab_add_schedule)
    FloatingActionButton fabAddSchedule;

    private PersonScheduleAdapter mAdapter;
    private Person mPerson;
    /**
     * Each activity instance builds its own service from the application-wide retrofit client.
     */
    private ScheduleService mScheduleService = WebExpoApplication.retrofit.create(ScheduleService.class);
    /**
     * Stays 5 unless the launching intent supplies schedule_type; initViews overwrites it with the
     * same default.
     */
    public int mScheduleType = 5;
    @BindView(R.id.ll_root_container)
    FrameLayout llRootContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_person_schedule);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("嘉宾行程");
        Gson gson = new Gson();
        // The launcher must put the person as JSON under "person", because the avatar and name
        // lines below dereference mPerson without a null check.
        mPerson = gson.fromJson(getIntent().getStringExtra("person"), Person.class);
        mScheduleType = getIntent().getIntExtra("schedule_type", 5);
        mAdapter = new PersonScheduleAdapter(this, new ArrayList<Schedule>());
        rvSchedule.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSchedule.setAdapter(mAdapter);
        PayResultPosterActivity.displayAvatar(mPerson.avatarurl, R.drawable.default_avatar, ivAvatar);
        tvName.setText(mPerson.realname);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        getList();
    }

    protected void getList() {
        // Requests offset 0 with one page size, so only the first COUNT_PER_PAGE schedules for
        // this person in the current event are loaded; the null argument is passed through
        // unchanged.
        mScheduleService.getPersonScheduleList(NetworkConfig.getQueryMap(), 0, NetworkConfig.COUNT_PER_PAGE
                , mPerson.id, null, MainTabActivity.sEvent.id).enqueue(new Callback<ListResult<Schedule>>() {
            @Override
            public void onResponse(Call<ListResult<Schedule>> call, Response<ListResult<Schedule>> response) {
                if (response.body() != null) {
                    // The list is cleared before adding, so a reload after adding a schedule
                    // replaces the rows instead of appending to them.
                    mAdapter.clear();
                    mAdapter.addAllWithoutDuplicate(response.body().list);
                }
            }

            @Override
            public void onFailure(Call<ListResult<Schedule>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_add_schedule:

                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                bundle.putString("person", gson.toJson(mPerson));
                // 808 is the request code that onActivityResult matches to detect a finished add.
                startActivityForResult(AddPersonScheduleActivity.class, bundle, 808);

                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 808:

                // Passing RESULT_OK upward tells whoever opened this screen that a schedule was
                // added, while the list here is refreshed locally.
                setResult(RESULT_OK);

                getList();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

}
