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
 * Form for a memo (备忘) entry. The time is kept in mFromCalendar, inherited from
 * BaseScheduleFragment.
 */
public class RemarkFragment extends BaseScheduleFragment {

    private EditText etMemo;
    private TextView tvFromTime;
    private LinearLayout llRootContainer;

    private Remark remark = new Remark();

    /**
     * A memo in a guest's itinerary. Times are in seconds since the epoch.
     */
    public static class Remark extends BaseScheduleType {
        public String memo;
        public long fromTime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_remark, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        etMemo = (EditText) mView.findViewById(R.id.et_memo);
        tvFromTime = (TextView) mView.findViewById(R.id.tv_from_time);
        llRootContainer = (LinearLayout) mView.findViewById(R.id.ll_root_container);

        mType = AttendeeSchedule.Remark.ordinal();

        // A stored entry is shown only when the arguments' schedule_type is this kind and they
        // carry one (a new entry comes without schedule_type, which reads as this kind's 0).
        if (getArguments() != null) {
            int scheduleType = getArguments().getInt("schedule_type");
            if (mType == scheduleType && getArguments().containsKey("schedule")) {
                remark = new Gson().fromJson(getArguments().getString("schedule"), Remark.class);
                etMemo.setText(remark.memo);
                tvFromTime.setText(Utils.getDateString(remark.fromTime));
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
                if (TextUtils.isEmpty(etMemo.getText().toString())) {
                    showCustomToast("请输入备忘内容");
                    return;
                }
                remark.memo = etMemo.getText().toString();
                remark.fromTime = mFromCalendar.getTimeInMillis() / 1000;
                addSchedule(remark, remark.fromTime, remark.fromTime);
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
