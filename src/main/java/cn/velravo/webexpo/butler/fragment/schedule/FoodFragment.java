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
 * Form for a meal (派餐) entry. The time is kept in mFromCalendar, inherited from
 * BaseScheduleFragment.
 */
public class FoodFragment extends BaseScheduleFragment {

    private EditText etRestaurant;
    private EditText etAddress;
    private TextView tvFromTime;
    private LinearLayout llRootContainer;

    private Food food = new Food();

    /**
     * A meal arranged for a guest: the restaurant and its address. Times are in seconds since the epoch.
     */
    public static class Food extends BaseScheduleType {
        public String restaurant;
        public String address;
        public long fromTime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_food, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        etRestaurant = (EditText) mView.findViewById(R.id.et_restaurant);
        etAddress = (EditText) mView.findViewById(R.id.et_address);
        tvFromTime = (TextView) mView.findViewById(R.id.tv_from_time);
        llRootContainer = (LinearLayout) mView.findViewById(R.id.ll_root_container);

        mType = AttendeeSchedule.Food.ordinal();

        // A stored entry is shown only when the arguments' schedule_type is this kind.
        if (getArguments() != null) {
            int scheduleType = getArguments().getInt("schedule_type");
            if (mType == scheduleType) {
                food = new Gson().fromJson(getArguments().getString("schedule"), Food.class);
                etRestaurant.setText(food.restaurant);
                etAddress.setText(food.address);
                tvFromTime.setText(Utils.getDateString(food.fromTime));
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
                if (TextUtils.isEmpty(etRestaurant.getText().toString())) {
                    showCustomToast("请输入餐厅");
                    return;
                }
                food.restaurant = etRestaurant.getText().toString();
                food.address = etAddress.getText().toString();
                food.fromTime = mFromCalendar.getTimeInMillis() / 1000;
                addSchedule(food, food.fromTime, food.fromTime);
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
