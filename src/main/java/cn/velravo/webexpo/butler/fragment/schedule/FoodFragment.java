/*
 * Meal entry form: restaurant and address fields on top of OneTimeScheduleFragment, which loads
 * the stored Food and adds it with the picked time.
 */
package cn.velravo.webexpo.butler.fragment.schedule;

import android.text.TextUtils;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.AttendeeSchedule;

/**
 * Form for a meal (派餐) entry.
 */
public class FoodFragment extends OneTimeScheduleFragment<FoodFragment.Food> {

    private EditText etRestaurant;
    private EditText etAddress;

    /**
     * A meal arranged for a guest: the restaurant and its address.
     */
    public static class Food extends OneTimeScheduleFragment.Item {
        public String restaurant;
        public String address;
    }

    public FoodFragment() {
        // The ordinal of AttendeeSchedule.Food decides which stored entry this form loads.
        super(R.layout.fragment_food, AttendeeSchedule.Food, Food.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        etRestaurant = (EditText) mView.findViewById(R.id.et_restaurant);
        etAddress = (EditText) mView.findViewById(R.id.et_address);

        etRestaurant.setText(mItem.restaurant);
        etAddress.setText(mItem.address);
    }

    /**
     * Only the restaurant is required. An empty address is saved as an empty string, and nothing
     * is written to mItem when the restaurant is empty.
     */
    @Override
    protected boolean readForm() {
        if (TextUtils.isEmpty(etRestaurant.getText().toString())) {
            showCustomToast("请输入餐厅");
            return false;
        }
        mItem.restaurant = etRestaurant.getText().toString();
        mItem.address = etAddress.getText().toString();
        return true;
    }
}
