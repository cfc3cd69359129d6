// Stand-in for com.android.datetimepicker.time.RadialPickerLayout (not served): the view of the
// time dialog, holding an hour and a minute.
package com.android.datetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TimePicker;

public class RadialPickerLayout extends FrameLayout {

    private final TimePicker mTimePicker;

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub wraps the platform's TimePicker, unlike the library, which draws a round clock
        // face.
        mTimePicker = new TimePicker(context);
        addView(mTimePicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void setTime(int hourOfDay, int minute, boolean is24HourMode) {
        mTimePicker.setIs24HourView(is24HourMode);
        mTimePicker.setCurrentHour(hourOfDay);
        mTimePicker.setCurrentMinute(minute);
    }

    int getHours() {
        return mTimePicker.getCurrentHour();
    }

    int getMinutes() {
        return mTimePicker.getCurrentMinute();
    }
}
