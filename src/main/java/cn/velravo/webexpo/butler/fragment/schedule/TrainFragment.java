/*
 * Lets the user enter or edit a train trip and save it as a schedule item with a start time and an
 * arrival time. onCreateView binds the views, initViews refills them from a JSON Train in the
 * arguments when its schedule_type matches, and initEvents attaches the two time pickers. On the
 * add-to-schedule click, five checks run in order and stop at the first failure with a toast. Then
 * the fields and the two inherited calendars, in seconds, go into the Train passed to addSchedule.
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
import cn.velravo.webexpo.model.schedule.Train;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

public class TrainFragment extends BaseScheduleFragment {
    @BindView(R.id.et_train_no)
    EditText etTrainNo;
    @BindView(R.id.et_start_station)
    EditText etStartStation;
    @BindView(R.id.et_end_station)
    EditText etEndStation;
    @BindView(R.id.tv_assistant)
    TextView tvAssistant;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_add_to_schedule)
    TextView tvAddToSchedule;
    @BindView(R.id.rootView)
    CardView rootView;
    @BindView(R.id.tv_from_time)
    TextView tvFromTime;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.ll_root_container)
    LinearLayout llRootContainer;

    /**
     * Empty on creation and replaced by the decoded Train when editing; the same object is filled
     * in and saved on add.
     */
    private Train train;

    public TrainFragment() {
        train = new Train();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_train, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // mType must be set before the argument check, since only arguments with an equal
        // schedule_type are decoded.
        mType = AttendeeSchedule.Train.ordinal();

        if (null != getArguments()) {
            int type = getArguments().getInt("schedule_type");
            if (mType == type) {
                train = new Gson().fromJson(getArguments().getString("schedule"), Train.class);

                etTrainNo.setText(train.train_no);
                etStartStation.setText(train.from);
                etEndStation.setText(train.to);
                // The stored times are shown here only as text; the times that get saved are read
                // from mFromCalendar and mArriveCalendar, not from these labels.
                tvFromTime.setText(Utils.getDateString(train.fromTime));
                tvArriveTime.setText(Utils.getDateString(train.arriveTime));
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
                // Each time label passes its own calendar to Utils.selectTime, together with the
                // label and llRootContainer, so the two times are kept apart.
                Utils.selectTime(mActivity, llRootContainer, mFromCalendar, tvFromTime);
                break;
            case R.id.tv_arrive_time:
                Utils.selectTime(mActivity, llRootContainer, mArriveCalendar, tvArriveTime);
                break;
            case R.id.tv_add_to_schedule:
                // 判断输入是否合法
                String train_no = etTrainNo.getText().toString();
                if (TextUtils.isEmpty(train_no)) {
                    showCustomToast("请输入车次");
                    return;
                }
                String from_station = etStartStation.getText().toString();
                if (TextUtils.isEmpty(from_station)) {
                    showCustomToast("请输入始发站");
                    return;
                }
                String to_station = etEndStation.getText().toString();
                if (TextUtils.isEmpty(to_station)) {
                    showCustomToast("请输入目的站");
                    return;
                }
                String from_time = tvFromTime.getText().toString();
                // The time checks compare the label with the literal texts 出发时间 and 到达时间 rather
                // than testing for emptiness; only an exact match is rejected.
                if (TextUtils.equals(from_time, "出发时间")) {
                    showCustomToast("请输入计划起飞时间");
                    return;
                }
                String arrive_time = tvArriveTime.getText().toString();
                if (TextUtils.equals(arrive_time, "到达时间")) {
                    showCustomToast("请输入到达时间");
                    return;
                }

                train.train_no = train_no;
                train.from = from_station;
                train.to = to_station;
                // Converted from milliseconds to seconds by integer division, e.g.
                // 1,700,000,000,500 ms gives 1,700,000,000.
                train.fromTime = mFromCalendar.getTimeInMillis() / 1000;
                train.arriveTime = mArriveCalendar.getTimeInMillis() / 1000;

                // Unlike a seat, a train entry passes both a start time and an arrival time.
                addSchedule(train, train.fromTime, train.arriveTime);
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
