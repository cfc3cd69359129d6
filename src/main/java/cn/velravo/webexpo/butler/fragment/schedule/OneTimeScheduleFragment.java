package cn.velravo.webexpo.butler.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Form for an entry with one time (car, meal, pick-up, memo). The layout's tv_from_time picks the
 * time into mFromCalendar, inherited from BaseScheduleFragment. A stored entry fills the form only
 * when the arguments' schedule_type is this kind and they carry one (a new entry comes without
 * schedule_type, which reads as 0, the memo's kind).
 */
public abstract class OneTimeScheduleFragment<T extends OneTimeScheduleFragment.Item> extends BaseScheduleFragment {

    /**
     * An entry with one time, in seconds since the epoch.
     */
    public static class Item extends BaseScheduleType {
        public long fromTime;
    }

    private final int mLayoutId;
    private final AttendeeSchedule mSchedule;
    private final Class<T> mItemClass;

    /**
     * The entry shown: the stored one, else a new one.
     */
    protected T mItem;
    private TextView tvFromTime;
    private LinearLayout llRootContainer;

    protected OneTimeScheduleFragment(int layoutId, AttendeeSchedule schedule, Class<T> itemClass) {
        mLayoutId = layoutId;
        mSchedule = schedule;
        mItemClass = itemClass;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(mLayoutId, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvFromTime = (TextView) mView.findViewById(R.id.tv_from_time);
        llRootContainer = (LinearLayout) mView.findViewById(R.id.ll_root_container);

        mType = mSchedule.ordinal();

        String stored = null;
        if (getArguments() != null && getArguments().getInt("schedule_type") == mType) {
            stored = getArguments().getString("schedule");
        }
        mItem = new Gson().fromJson(stored != null ? stored : "{}", mItemClass);
        if (stored != null) {
            tvFromTime.setText(Utils.getDateString(mItem.fromTime));
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tvFromTime.setOnClickListener(this);
    }

    /**
     * Copies the form into mItem; false (after a toast) when a required field is empty.
     */
    protected abstract boolean readForm();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_from_time:
                Utils.selectTime(mActivity, llRootContainer, mFromCalendar, tvFromTime);
                break;
            case R.id.tv_add_to_schedule:
                if (readForm()) {
                    mItem.fromTime = mFromCalendar.getTimeInMillis() / 1000;
                    addSchedule(mItem, mItem.fromTime, mItem.fromTime);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
