/*
 * Form for adding or editing a flight schedule entry. initViews sets mType to Flight and, when the
 * arguments hold a flight entry, fills the fields from its JSON; initEvents wires the two time
 * labels. onClick opens the time picker for either label. On submit it checks every field, copies
 * the values into the Flight model with times in seconds, and passes the model to addSchedule.
 */
package cn.velravo.webexpo.butler.fragment.schedule;

import android.os.Bundle;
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
import cn.velravo.webexpo.butler.fragment.base.BaseScheduleFragment;
import cn.velravo.webexpo.model.AttendeeSchedule;
import cn.velravo.webexpo.model.schedule.Flight;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

public class FlightFragment extends BaseScheduleFragment {
    @BindView(R.id.et_flight_no)
    EditText etFlightNo;
    @BindView(R.id.et_start_station)
    EditText etStartStation;
    @BindView(R.id.et_end_station)
    EditText etEndStation;
    @BindView(R.id.et_flight_company)
    EditText etFlightCompany;
    @BindView(R.id.rootView)
    CardView rootView;
    @BindView(R.id.tv_from_time)
    TextView tvFromTime;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.ll_root_container)
    LinearLayout llRootContainer;

    /**
     * Starts empty for a new entry and is replaced by the parsed argument when editing, so
     * submitting an edit updates that parsed object.
     */
    private Flight flight = new Flight();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated and bound here, before the superclass call, and the superclass's
        // return value becomes the fragment's view.
        mView = inflater.inflate(R.layout.fragment_flight, container, false);
        unbinder = ButterKnife.bind(this, mView);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mType = AttendeeSchedule.Flight.ordinal();

        if (getArguments() != null) {
            // Prefills only when the passed type matches this form's type, so a bundle meant for
            // another schedule type leaves the form blank.
            int scheduleType = getArguments().getInt("schedule_type");
            if (mType == scheduleType) {
                flight = new Gson().fromJson(
                        getArguments().getString("schedule"),
                        Flight.class);
                etFlightNo.setText(flight.flightNo);
                etStartStation.setText(flight.from);
                etEndStation.setText(flight.to);
                etFlightCompany.setText(flight.airline);

                // The stored times are the seconds values written on submit; once shown as text,
                // the labels no longer equal the placeholder strings checked in onClick.
                tvFromTime.setText(Utils.getDateString(flight.fromTime));
                tvArriveTime.setText(Utils.getDateString(flight.arriveTime));
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        tvArriveTime.setOnClickListener(this);
        tvFromTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_from_time:
                // The calendar and the label are both handed to the picker; on submit the time is
                // read from the calendar, while the label is only compared with its placeholder.
                Utils.selectTime(mActivity, llRootContainer, mFromCalendar, tvFromTime);
                break;
            case R.id.tv_arrive_time:
                Utils.selectTime(mActivity, llRootContainer, mArriveCalendar, tvArriveTime);
                break;
            case R.id.tv_add_to_schedule:
                // Fields are checked in screen order, and the first empty one stops the submit
                // with its own prompt; nothing is sent until all six checks pass.
                String flightNo = etFlightNo.getText().toString();
                if (TextUtils.isEmpty(flightNo)) {
                    showCustomToast("请输入航班号");
                    return;
                }
                String from = etStartStation.getText().toString();
                if (TextUtils.isEmpty(from)) {
                    showCustomToast("请输入始发站");
                    return;
                }
                String to = etEndStation.getText().toString();
                if (TextUtils.isEmpty(to)) {
                    showCustomToast("请输入目的站");
                    return;
                }
                String airline = etFlightCompany.getText().toString();
                if (TextUtils.isEmpty(airline)) {
                    showCustomToast("请输入航空公司");
                    return;
                }
                String fromTime = tvFromTime.getText().toString();
                // A time counts as missing while the label text still exactly equals its fixed
                // placeholder string.
                if (TextUtils.equals(fromTime, "出发时间")) {
                    showCustomToast("请输入计划起飞时间");
                    return;
                }
                String arriveTime = tvArriveTime.getText().toString();
                if (TextUtils.equals(arriveTime, "到达时间")) {
                    showCustomToast("请输入到达时间");
                    return;
                }
                flight.flightNo = flightNo;
                flight.from = from;
                flight.to = to;
                flight.airline = airline;
                // Dividing milliseconds by 1000 gives whole seconds and drops the remainder: 1,500
                // ms becomes 1.
                flight.fromTime = mFromCalendar.getTimeInMillis() / 1000;
                flight.arriveTime = mArriveCalendar.getTimeInMillis() / 1000;
                // The same seconds values go into the JSON body and into the separate from and
                // arrive parameters.
                addSchedule(flight, flight.fromTime, flight.arriveTime);
                break;
            default:
                // Other ids, including the assistant and contact labels, fall through to the base
                // handler.
                super.onClick(v);
        }
    }

}
