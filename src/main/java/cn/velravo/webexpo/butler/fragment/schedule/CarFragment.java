/*
 * Car entry form built on OneTimeScheduleFragment. The base class supplies mItem, either the
 * stored Car or a new one, along with the time picker and the add action. This class adds five
 * text fields, fills them from mItem, and copies them back when the entry is added.
 */
package cn.velravo.webexpo.butler.fragment.schedule;

import android.text.TextUtils;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.AttendeeSchedule;

/**
 * Form for a car (派车) entry.
 */
public class CarFragment extends OneTimeScheduleFragment<CarFragment.Car> {

    private EditText etPlateNo;
    private EditText etDriver;
    private EditText etCellphone;
    private EditText etStartStation;
    private EditText etEndStation;

    /**
     * A car sent for a guest: plate, driver and the route.
     */
    public static class Car extends OneTimeScheduleFragment.Item {
        public String plateNo;
        public String driver;
        public String cellphone;
        public String from;
        public String to;
    }

    public CarFragment() {
        // The ordinal of AttendeeSchedule.Car is the schedule_type a stored entry must carry to be
        // loaded into this form.
        super(R.layout.fragment_car, AttendeeSchedule.Car, Car.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        etPlateNo = (EditText) mView.findViewById(R.id.et_plate_no);
        etDriver = (EditText) mView.findViewById(R.id.et_driver);
        etCellphone = (EditText) mView.findViewById(R.id.et_cellphone);
        etStartStation = (EditText) mView.findViewById(R.id.et_start_station);
        etEndStation = (EditText) mView.findViewById(R.id.et_end_station);

        // Runs after the base initViews has created mItem, so a new entry shows empty fields.
        etPlateNo.setText(mItem.plateNo);
        etDriver.setText(mItem.driver);
        etCellphone.setText(mItem.cellphone);
        etStartStation.setText(mItem.from);
        etEndStation.setText(mItem.to);
    }

    /**
     * Plate, departure and destination are required and are checked in that order, stopping at the
     * first empty one. The text is not trimmed, so spaces count as filled. mItem is changed only
     * when all three pass; driver and phone may stay blank.
     */
    @Override
    protected boolean readForm() {
        if (TextUtils.isEmpty(etPlateNo.getText().toString())) {
            showCustomToast("请输入车牌号");
            return false;
        }
        if (TextUtils.isEmpty(etStartStation.getText().toString())) {
            showCustomToast("请输入出发地");
            return false;
        }
        if (TextUtils.isEmpty(etEndStation.getText().toString())) {
            showCustomToast("请输入目的地");
            return false;
        }
        mItem.plateNo = etPlateNo.getText().toString();
        mItem.driver = etDriver.getText().toString();
        mItem.cellphone = etCellphone.getText().toString();
        mItem.from = etStartStation.getText().toString();
        mItem.to = etEndStation.getText().toString();
        return true;
    }
}
