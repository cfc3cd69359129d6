// Stand-in for com.jzxiang.pickerview.TimePickerDialog (not served): a dialog with month, day, hour
// and minute wheels that starts on the current moment and reports the confirmed moment, kept
// between the minimum and the maximum.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private OnDateSetListener mCallBack;
    private String mCancelString = "";
    private String mSureString = "";
    private String mTitleString = "";
    private boolean mCyclic = true;
    private long mMinMillseconds;
    private long mMaxMillseconds = Long.MAX_VALUE;
    private long mCurrentMillseconds = System.currentTimeMillis();
    private int mThemeColor = Color.WHITE;
    private Type mType = Type.MONTH_DAY_HOUR_MIN;
    private int mTextNormalColor = Color.GRAY;
    private int mTextSelectorColor = Color.BLACK;
    private int mTextSize = 12;

    private NumberPicker mMonth;
    private NumberPicker mDay;
    private NumberPicker mHour;
    private NumberPicker mMinute;

    public static class Builder {
        private final TimePickerDialog mDialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            mDialog.mCallBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            mDialog.mCancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            mDialog.mSureString = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            mDialog.mTitleString = text;
            return this;
        }

        /**
         * Whether a wheel runs on from its last value to its first.
         */
        public Builder setCyclic(boolean cyclic) {
            mDialog.mCyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mDialog.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mDialog.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mDialog.mCurrentMillseconds = millseconds;
            return this;
        }

        /**
         * Background of the title bar.
         */
        public Builder setThemeColor(int color) {
            mDialog.mThemeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            mDialog.mType = type;
            return this;
        }

        /**
         * Kept; the platform wheels draw their items in the theme's colours.
         */
        public Builder setWheelItemTextNormalColor(int color) {
            mDialog.mTextNormalColor = color;
            return this;
        }

        /**
         * Colour of the title text.
         */
        public Builder setWheelItemTextSelectorColor(int color) {
            // The library colours the selected wheel item with this; this stub uses it only for
            // the title text.
            mDialog.mTextSelectorColor = color;
            return this;
        }

        /**
         * Size of the title text, in sp.
         */
        public Builder setWheelItemTextSize(int size) {
            // The library sizes the wheel items with this; here it only sets the title text, which
            // is drawn 4 sp larger.
            mDialog.mTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(clamp(mCurrentMillseconds));

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // Here the minimum and maximum only bound the starting moment and the confirmed result.
        // The library also narrows each wheel's range to the moments between them, so an
        // out-of-range value cannot be scrolled to there.
        mMonth = addWheel(wheels, 1, 12, start.get(Calendar.MONTH) + 1);
        // This wheel always runs from 1 to 31 here, while the library's day wheel holds only the
        // days of the chosen month.
        mDay = addWheel(wheels, 1, 31, start.get(Calendar.DAY_OF_MONTH));
        mHour = addWheel(wheels, 0, 23, start.get(Calendar.HOUR_OF_DAY));
        mMinute = addWheel(wheels, 0, 59, start.get(Calendar.MINUTE));

        TextView title = new TextView(getActivity());
        title.setText(mTitleString);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(mThemeColor);
        title.setTextColor(mTextSelectorColor);
        title.setTextSize(mTextSize + 4);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);

        return new AlertDialog.Builder(getActivity())
                .setCustomTitle(title)
                .setView(wheels)
                .setNegativeButton(mCancelString, null)
                .setPositiveButton(mSureString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallBack != null) {
                            mCallBack.onDateSet(TimePickerDialog.this, getPickedMillseconds());
                        }
                    }
                })
                .create();
    }

    private NumberPicker addWheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(getActivity());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(mCyclic);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private long clamp(long millseconds) {
        return Math.max(mMinMillseconds, Math.min(mMaxMillseconds, millseconds));
    }

    /**
     * The wheels name no year: the year of the minimum is taken, or the next one when the moment
     * lies before the minimum's minute. A day past the month's end rolls into the next month. The
     * result is kept between the minimum and the maximum.
     */
    private long getPickedMillseconds() {
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(mMinMillseconds);
        picked.set(Calendar.MONTH, mMonth.getValue() - 1);
        picked.set(Calendar.DAY_OF_MONTH, mDay.getValue());
        picked.set(Calendar.HOUR_OF_DAY, mHour.getValue());
        picked.set(Calendar.MINUTE, mMinute.getValue());
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
        if (picked.getTimeInMillis() < mMinMillseconds - mMinMillseconds % 60000) {
            picked.add(Calendar.YEAR, 1);
        }
        return clamp(picked.getTimeInMillis());
    }
}
