/*
 * Edits a pick-up entry of a guest's schedule through two text fields bound to the inherited
 * mItem. initViews fills the fields from it, and readForm writes them back only when both hold
 * text.
 */
package cn.velravo.webexpo.butler.fragment.schedule;

import android.text.TextUtils;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.AttendeeSchedule;

/**
 * Form for a pick-up (接送机) entry.
 */
public class PickupFragment extends OneTimeScheduleFragment<PickupFragment.Pickup> {

    private EditText etFlightNo;
    private EditText etAddress;

    /**
     * A pick-up at the airport or station: the flight or train and the meeting place.
     */
    public static class Pickup extends OneTimeScheduleFragment.Item {
        public String flightNo;
        public String address;
    }

    public PickupFragment() {
        super(R.layout.fragment_pickup, AttendeeSchedule.Pickup, Pickup.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        etFlightNo = (EditText) mView.findViewById(R.id.et_flight_no);
        etAddress = (EditText) mView.findViewById(R.id.et_address);

        etFlightNo.setText(mItem.flightNo);
        etAddress.setText(mItem.address);
    }

    @Override
    protected boolean readForm() {
        // Both fields are checked before either is written, so a refused form leaves mItem as it
        // was. The first empty field gets a toast and the method returns false. Text made only of
        // spaces passes, since TextUtils.isEmpty tests only for null or zero length.
        if (TextUtils.isEmpty(etFlightNo.getText().toString())) {
            showCustomToast("请输入航班/车次");
            return false;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            showCustomToast("请输入接送地点");
            return false;
        }
        mItem.flightNo = etFlightNo.getText().toString();
        mItem.address = etAddress.getText().toString();
        return true;
    }
}
