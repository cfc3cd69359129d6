package cn.velravo.webexpo.butler.fragment.schedule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BaseScheduleFragment;
import cn.velravo.webexpo.model.AttendeeSchedule;
import cn.velravo.webexpo.model.schedule.BaseScheduleType;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

/**
 * Form for a car (派车) entry. The time is kept in mFromCalendar, inherited from
 * BaseScheduleFragment.
 */
public class CarFragment extends BaseScheduleFragment {

    private EditText etPlateNo;
    private EditText etDriver;
    private EditText etCellphone;
    private EditText etStartStation;
    private EditText etEndStation;
    private TextView tvFromTime;
    private LinearLayout llRootContainer;

    private Car car = new Car();

    /**
     * A car sent for a guest: plate, driver and the route. Times are in seconds since the epoch.
     */
    public static class Car extends BaseScheduleType {
        public String plateNo;
        public String driver;
        public String cellphone;
        public String from;
        public String to;
        public long fromTime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_car, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        etPlateNo = (EditText) mView.findViewById(R.id.et_plate_no);
        etDriver = (EditText) mView.findViewById(R.id.et_driver);
        etCellphone = (EditText) mView.findViewById(R.id.et_cellphone);
        etStartStation = (EditText) mView.findViewById(R.id.et_start_station);
        etEndStation = (EditText) mView.findViewById(R.id.et_end_station);
        tvFromTime = (TextView) mView.findViewById(R.id.tv_from_time);
        llRootContainer = (LinearLayout) mView.findViewById(R.id.ll_root_container);

        mType = AttendeeSchedule.Car.ordinal();

        // A stored entry is shown only when the arguments' schedule_type is this kind.
        if (getArguments() != null) {
            int scheduleType = getArguments().getInt("schedule_type");
            if (mType == scheduleType) {
                car = new Gson().fromJson(getArguments().getString("schedule"), Car.class);
                etPlateNo.setText(car.plateNo);
                etDriver.setText(car.driver);
                etCellphone.setText(car.cellphone);
                etStartStation.setText(car.from);
                etEndStation.setText(car.to);
                tvFromTime.setText(Utils.getDateString(car.fromTime));
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tvFromTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_from_time:
                Utils.selectTime(mActivity, llRootContainer, mFromCalendar, tvFromTime);
                break;
            case R.id.tv_add_to_schedule:
                if (TextUtils.isEmpty(etPlateNo.getText().toString())) {
                    showCustomToast("请输入车牌号");
                    return;
                }
                if (TextUtils.isEmpty(etStartStation.getText().toString())) {
                    showCustomToast("请输入出发地");
                    return;
                }
                if (TextUtils.isEmpty(etEndStation.getText().toString())) {
                    showCustomToast("请输入目的地");
                    return;
                }
                car.plateNo = etPlateNo.getText().toString();
                car.driver = etDriver.getText().toString();
                car.cellphone = etCellphone.getText().toString();
                car.from = etStartStation.getText().toString();
                car.to = etEndStation.getText().toString();
                car.fromTime = mFromCalendar.getTimeInMillis() / 1000;
                addSchedule(car, car.fromTime, car.fromTime);
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
