/*
 * Base for the forms that add one schedule entry for a person. newInstance picks the concrete form
 * for a schedule type, and initViews takes the host activity and its person. Each subclass sets
 * mType, collects its input and then calls addSchedule. addSchedule fills in the assistant and
 * contact ids, derives a title from mType, serializes the entry to JSON and posts it with the
 * current event's id. An HTTP 200 reply finishes the host activity with RESULT_OK.
 */
package cn.velravo.webexpo.butler.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.activity.AddPersonScheduleActivity;
import cn.velravo.webexpo.butler.fragment.schedule.CarFragment;
import cn.velravo.webexpo.butler.fragment.schedule.FlightFragment;
import cn.velravo.webexpo.butler.fragment.schedule.FoodFragment;
import cn.velravo.webexpo.butler.fragment.schedule.HotelFragment;
import cn.velravo.webexpo.butler.fragment.schedule.PickupFragment;
import cn.velravo.webexpo.butler.fragment.schedule.RemarkFragment;
import cn.velravo.webexpo.butler.fragment.schedule.SeatFragment;
import cn.velravo.webexpo.butler.fragment.schedule.TrainFragment;
import cn.velravo.webexpo.fragment.WebExpoFragment;
import cn.velravo.webexpo.model.AttendeeSchedule;
import cn.velravo.webexpo.model.schedule.BaseScheduleType;
import cn.velravo.webexpo.service.ScheduleService;

import com.google.gson.Gson;

import java.util.Calendar;

import network.user.model.Person;
import network.user.model.Schedule;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseScheduleFragment extends WebExpoFragment implements View.OnClickListener {
    /**
     * Created for each fragment instance from the application's shared Retrofit, which must
     * already exist when the fragment is constructed.
     */
    protected ScheduleService mScheduleService = WebExpoApplication.retrofit.create(ScheduleService.class);

    protected AddPersonScheduleActivity mActivity;

    /**
     * Both start at the moment the fragment is constructed; subclasses hand them to the time
     * picker and read them back when submitting.
     */
    protected Calendar mFromCalendar = Calendar.getInstance();
    protected Calendar mArriveCalendar = Calendar.getInstance();

    /**
     * Ordinal of the AttendeeSchedule constant this form handles, set by each subclass in
     * initViews; addSchedule maps it back with values()[mType] and sends it as the type.
     */
    protected int mType;
    protected Person mPerson;
    /**
     * Null means no assistant or contact is chosen; addSchedule then leaves the entry's ids
     * untouched and sends null for them.
     */
    protected Person mAssistant;
    protected Person mContact;

    @BindView(R.id.tv_assistant)
    @Nullable
    TextView tvAssistant;
    @BindView(R.id.tv_contact)
    @Nullable
    TextView tvContact;
    @BindView(R.id.tv_add_to_schedule)
    @Nullable
    TextView tvAddToSchedule;

    /**
     * The bundle becomes the fragment's arguments, which subclasses read in initViews under
     * "schedule_type" and "schedule" to prefill an existing entry.
     */
    public static BaseScheduleFragment newInstance(Bundle bundle, AttendeeSchedule scheduleType) {
        BaseScheduleFragment fragment = null;

        switch (scheduleType) {
            case Flight:
                fragment = new FlightFragment();
                break;
            case Train:
                fragment = new TrainFragment();
                break;
            case Seat:
                fragment = new SeatFragment();
                break;
            case Hotel:
                fragment = new HotelFragment();
                break;
            case Car:
                fragment = new CarFragment();
                break;
            case Pickup:
                fragment = new PickupFragment();
                break;
            case Food:
                fragment = new FoodFragment();
                break;
            case Remark:
                fragment = new RemarkFragment();
                break;
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The cast requires the host to be AddPersonScheduleActivity, and any other host throws
        // ClassCastException here. mPerson is read only once, so the activity must have set it
        // before this runs.
        mActivity = (AddPersonScheduleActivity) getActivity();
        mPerson = mActivity.mPerson;
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        if (tvAssistant != null) tvAssistant.setOnClickListener(this);
        if (tvContact != null) tvContact.setOnClickListener(this);
        if (tvAddToSchedule != null) tvAddToSchedule.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * 添加日程
     *
     * @param scheduleItem 不同日程类型对象
     * @param from         日程开始时间 timestamp
     * @param arrive       日程结束时间 timestamp
     */
    protected void addSchedule(BaseScheduleType scheduleItem, Long from,
                               Long arrive) {
        // The ids are written onto the entry before it is serialized below, so the JSON carries
        // them as well as the separate assistant and contact parameters.
        if (mAssistant != null) {
            scheduleItem.assistuid = mAssistant.id;
        }
        if (mContact != null) {
            scheduleItem.contactuid = mContact.id;
        }
        String scheduleTitle = "";
        // Example: FlightFragment sets mType to AttendeeSchedule.Flight.ordinal(), so
        // values()[mType] is Flight and the flight title is chosen; a constant without a case
        // keeps the empty title.
        switch (AttendeeSchedule.values()[mType]) {
            case Flight:
                scheduleTitle = "航班日程";
                break;
            case Train:
                scheduleTitle = "火车日程";
                break;
            case Seat:
                scheduleTitle = "座位";
                break;
            case Hotel:
                scheduleTitle = "酒店";
                break;
            case Car:
                scheduleTitle = "派车";
                break;
            case Pickup:
                scheduleTitle = "接送机";
                break;
            case Food:
                scheduleTitle = "派餐";
                break;
            case Remark:
                scheduleTitle = "备忘";
                break;
        }

        // The same title fills both title parameters. mPerson and MainTabActivity.sEvent must be
        // non-null here because their ids are read directly.
        mScheduleService.addPersonSchedule(NetworkConfig.getQueryMap(),
                mType,
                mPerson.id,
                new Gson().toJson(scheduleItem),
                mAssistant != null ? mAssistant.id : null,
                mContact != null ? mContact.id : null,
                from, arrive,
                scheduleTitle, scheduleTitle,
                MainTabActivity.sEvent.id)
                .enqueue(new Callback<Schedule>() {
                    @Override
                    public void onResponse(Call<Schedule> call, Response<Schedule> response) {
                        // Only status 200 counts as success; any other code, including other 2xx
                        // codes, shows the failure toast and keeps the form open.
                        if (response.code() == 200) {
                            showCustomToast("您已成功添加行程");
                            // RESULT_OK is the result the finishing activity hands back to
                            // whatever started it.
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        } else {
                            showCustomToast("添加行程失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<Schedule> call, Throwable t) {
                        // Reached when the request fails without any response, such as on a
                        // network error; the form is left open.
                        showCustomToast("添加行程失败.");
                    }
                });
    }
}
