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
 * Form for a pick-up (接送机) entry. The time is kept in mFromCalendar, inherited from
 * BaseScheduleFragment.
 */
public class PickupFragment extends BaseScheduleFragment {

    private EditText etFlightNo;
    private EditText etAddress;
    private TextView tvFromTime;
    private LinearLayout llRootContainer;

    private Pickup pickup = new Pickup();

    /**
     * A pick-up at the airport or station: the flight or train and the meeting place. Times are in seconds since the epoch.
     */
    public static class Pickup extends BaseScheduleType {
        public String flightNo;
        public String address;
        public long fromTime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pickup, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        etFlightNo = (EditText) mView.findViewById(R.id.et_flight_no);
        etAddress = (EditText) mView.findViewById(R.id.et_address);
        tvFromTime = (TextView) mView.findViewById(R.id.tv_from_time);
        llRootContainer = (LinearLayout) mView.findViewById(R.id.ll_root_container);

        mType = AttendeeSchedule.Pickup.ordinal();

        // A stored entry is shown only when the arguments' schedule_type is this kind.
        if (getArguments() != null) {
            int scheduleType = getArguments().getInt("schedule_type");
            if (mType == scheduleType) {
                pickup = new Gson().fromJson(getArguments().getString("schedule"), Pickup.class);
                etFlightNo.setText(pickup.flightNo);
                etAddress.setText(pickup.address);
                tvFromTime.setText(Utils.getDateString(pickup.fromTime));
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
                if (TextUtils.isEmpty(etFlightNo.getText().toString())) {
                    showCustomToast("请输入航班/车次");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    showCustomToast("请输入接送地点");
                    return;
                }
                pickup.flightNo = etFlightNo.getText().toString();
                pickup.address = etAddress.getText().toString();
                pickup.fromTime = mFromCalendar.getTimeInMillis() / 1000;
                addSchedule(pickup, pickup.fromTime, pickup.fromTime);
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
