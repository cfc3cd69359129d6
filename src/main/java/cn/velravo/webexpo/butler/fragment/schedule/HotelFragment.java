/*
 * Form for adding or editing a hotel stay, built like the flight form. initViews sets mType to
 * Hotel and prefills from a matching argument, and the check-in and check-out labels open the time
 * picker. Submit builds the Hotel model with times in seconds and passes it to addSchedule. The
 * cost type is chosen from a two-item wheel and stored in the model as soon as it is picked.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BaseScheduleFragment;
import cn.velravo.webexpo.model.AttendeeSchedule;
import cn.velravo.webexpo.model.schedule.Hotel;
import cn.velravo.webexpo.util.Utils;

import com.aigestudio.wheelpicker.utils.CommonWheelUtils;
import com.aigestudio.wheelpicker.utils.OnWheelInfoSaveListener;
import com.google.gson.Gson;

import java.util.Arrays;

public class HotelFragment extends BaseScheduleFragment {
    @BindView(R.id.et_hotel)
    EditText etHotel;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_hotel_history)
    ImageView ivHotelHistory;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_checkin_time)
    TextView tvCheckinTime;
    @BindView(R.id.tv_checkout_time)
    TextView tvCheckoutTime;
    @BindView(R.id.rootView)
    CardView rootView;
    @BindView(R.id.ll_root_container)
    LinearLayout llRootContainer;

    /**
     * Holds the cost type between the picker and submit, because submit does not read it back from
     * tvCost.
     */
    private Hotel hotel = new Hotel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_hotel, container, false);
        unbinder = ButterKnife.bind(this, mView);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mType = AttendeeSchedule.Hotel.ordinal();

        if (getArguments() != null) {
            int scheduleType = getArguments().getInt("schedule_type");
            // Prefills only when the passed type matches Hotel; arguments for another schedule
            // type leave the form blank.
            if (mType == scheduleType) {
                hotel = new Gson().fromJson(
                        getArguments().getString("schedule"),
                        Hotel.class);
                etHotel.setText(hotel.hotel);
                etAddress.setText(hotel.address);
                // The cost type is shown as stored; a later pick overwrites both the label and the
                // model field.
                tvCost.setText(hotel.costtype);

                tvCheckinTime.setText(Utils.getDateString(hotel.fromTime));
                tvCheckoutTime.setText(Utils.getDateString(hotel.arriveTime));
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        tvCheckinTime.setOnClickListener(this);
        tvCheckoutTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_checkin_time:
                // The calendar and the label are handed to the picker; submit reads the time from
                // the calendar, not from the label text.
                Utils.selectTime(mActivity, llRootContainer, mFromCalendar, tvCheckinTime);
                break;
            case R.id.tv_checkout_time:
                Utils.selectTime(mActivity, llRootContainer, mArriveCalendar, tvCheckoutTime);
                break;
            case R.id.tv_cost:
                // The first option is passed as the preselected one; the chosen text itself, not
                // its index, is kept in costtype.
                String[] costType = new String[]{"自费", "组委会付费"};
                CommonWheelUtils.showWheelView(findViewById(R.id.root_container),
                        Arrays.asList(costType),
                        costType[0],
                        new OnWheelInfoSaveListener() {
                            @Override
                            public void onWheelInfoSave(int index, String content) {
                                tvCost.setText(content);
                                hotel.costtype = content;
                            }

                            @Override
                            public void onWheelInfoSave(String year, String month, String day) {

                            }
                        });
                Utility.hideSoftInput(mActivity);
                break;
            case R.id.tv_add_to_schedule:
                // Only the hotel name and address are checked; the times come straight from the
                // calendars, and the cost type is whatever the model already holds.
                String hotelName = etHotel.getText().toString();
                if (TextUtils.isEmpty(hotelName)) {
                    showCustomToast("请输入酒店");
                    return;
                }
                String address = etAddress.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    showCustomToast("请输入地址");
                    return;
                }
                hotel.hotel = hotelName;
                hotel.address = address;
                // Dividing calendar milliseconds by 1000 gives whole seconds, so 2,999 ms becomes
                // 2.
                hotel.fromTime = mFromCalendar.getTimeInMillis() / 1000;
                hotel.arriveTime = mArriveCalendar.getTimeInMillis() / 1000;
                addSchedule(hotel, hotel.fromTime, hotel.arriveTime);
                break;
            default:
                // Other ids, including the assistant and contact labels, go to the base handler.
                super.onClick(v);
        }
    }

}
