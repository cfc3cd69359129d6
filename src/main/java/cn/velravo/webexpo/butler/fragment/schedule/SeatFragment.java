/*
 * Lets the user enter or edit a seat entry for the current event and save it as a schedule item.
 * onCreateView binds the views, then initViews fills them from the static current event, or from a
 * Seat in the arguments when its JSON is of this type. A date dialog followed by a time dialog
 * writes into one shared Calendar. On the add-to-schedule click, the validated fields and that
 * Calendar, in seconds, are copied into the Seat before addSchedule.
 */
package cn.velravo.webexpo.butler.fragment.schedule;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.fragment.base.BaseScheduleFragment;
import cn.velravo.webexpo.model.AttendeeSchedule;
import cn.velravo.webexpo.model.schedule.Seat;
import cn.velravo.webexpo.util.Utils;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.google.gson.Gson;

import java.util.Calendar;

public class SeatFragment extends BaseScheduleFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    @BindView(R.id.et_event)
    EditText etEvent;
    @BindView(R.id.et_seat_line)
    EditText etSeatLine;
    @BindView(R.id.et_seat_num)
    EditText etSeatNum;
    @BindView(R.id.tv_event_time)
    TextView tvEventTime;
    @BindView(R.id.rootView)
    CardView rootView;
    @BindView(R.id.ll_root_container)
    LinearLayout llRootContainer;

    /**
     * Holds the chosen event time; it starts at the moment of construction and is changed only by
     * onDateSet and onTimeSet.
     */
    private Calendar calendar;
    private TimePickerDialog mTimePickerDialog;

    /**
     * Starts as an empty Seat so a new entry can be filled in; it is replaced wholesale when an
     * existing entry is edited.
     */
    private Seat seat;

    public SeatFragment() {
        calendar = Calendar.getInstance();
        seat = new Seat();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call's result is returned, so mView and unbinder must be set before it and the
        // bound fields exist for the later setup.
        mView = inflater.inflate(R.layout.fragment_seat, container, false);
        unbinder = ButterKnife.bind(this, mView);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mType = AttendeeSchedule.Seat.ordinal();

        // eventid and address come from the static current event and are set before the argument
        // check, so a Seat decoded from JSON below replaces them with whatever that JSON holds.
        seat.eventid = MainTabActivity.sEvent.id;
        seat.address = MainTabActivity.sEvent.address;

        tvEventTime.setOnClickListener(this);

        etEvent.setText(MainTabActivity.sEvent.abbrname);
        tvEventTime.setText(Utility.getDateTimeByMillisecond(calendar.getTimeInMillis()));

        if (null != getArguments()) {
            int type = getArguments().getInt("schedule_type");
            // Only arguments whose schedule_type equals this fragment's ordinal are decoded; any
            // other type leaves the new-entry defaults shown above.
            if (mType == type) {
                seat = new Gson().fromJson(getArguments().getString("schedule"), Seat.class);

                etEvent.setText(seat.eventname + "\n" + seat.address);
                etSeatLine.setText(String.valueOf(seat.seatline));
                etSeatNum.setText(String.valueOf(seat.seatnum));
                tvEventTime.setText(Utils.getDateString(seat.fromTime));
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_event_time:
                // Opens the date dialog at the Calendar's current day; choosing a date leads to
                // onDateSet and then to the time dialog.
                DatePickerDialog.newInstance(SeatFragment.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .show(mActivity.getFragmentManager(), "date");
                break;
            case R.id.tv_add_to_schedule:
                // 判断输入是否合法
                String event = etEvent.getText().toString();
                if (TextUtils.isEmpty(event)) {
                    showCustomToast("请输入活动名称");
                    return;
                }
                String seat_line = etSeatLine.getText().toString();
                if (TextUtils.isEmpty(seat_line)) {
                    showCustomToast("座号(桌/排)");
                    return;
                }
                String seat_num = etSeatNum.getText().toString();
                if (TextUtils.isEmpty(seat_num)) {
                    showCustomToast("座号(号)");
                    return;
                }

                seat.eventname = event;

                // Both seat fields must parse as decimal ints, otherwise Integer.valueOf throws
                // NumberFormatException.
                seat.seatline = Integer.valueOf(seat_line);
                seat.seatnum = Integer.valueOf(seat_num);
                // Stored in seconds by integer division, e.g. 1,700,000,000,999 ms becomes
                // 1,700,000,000.
                seat.fromTime = calendar.getTimeInMillis() / 1000;

                // A seat entry has only a start time, so null is passed as the end time.
                addSchedule(seat, seat.fromTime, null);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // calendar.set(year, month, day) leaves hour, minute and seconds untouched, so the time
        // dialog opens at the previously chosen or construction-time hour and minute, in 24-hour
        // mode, under the date dialog's tag.
        calendar.set(year, month, day);

        mTimePickerDialog = TimePickerDialog.newInstance(SeatFragment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        mTimePickerDialog.show(mActivity.getFragmentManager(), datePickerDialog.getTag());
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hour, int minute) {
        // Seconds and milliseconds are not reset, so they keep their values from construction time
        // and flow into fromTime.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        tvEventTime.setText(Utility.getDateTimeByMillisecond(calendar.getTimeInMillis()));
    }
}
