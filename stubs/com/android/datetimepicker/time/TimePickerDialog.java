// Stand-in for com.android.datetimepicker.time.TimePickerDialog (not served): a dialog holding a
// time that starts on the one handed in and reports the confirmed hour and minute.
package com.android.datetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private OnTimeSetListener mCallback;
    private int mHourOfDay;
    private int mMinute;
    private boolean mIs24HourMode;

    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.mCallback = callback;
        dialog.mHourOfDay = hourOfDay;
        dialog.mMinute = minute;
        dialog.mIs24HourMode = is24HourMode;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Here the picker sits in a plain AlertDialog, unlike the library's own layout with its
        // time header above the clock.
        final RadialPickerLayout picker = new RadialPickerLayout(getActivity(), null);
        picker.setTime(mHourOfDay, mMinute, mIs24HourMode);
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHourOfDay = picker.getHours();
                        mMinute = picker.getMinutes();
                        if (mCallback != null) {
                            mCallback.onTimeSet(picker, mHourOfDay, mMinute);
                        }
                    }
                })
                .create();
    }
}
