// Stand-in for com.jzxiang.pickerview.listener.OnDateSetListener (not served).
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    /**
     * The user confirmed the moment millseconds (epoch milliseconds).
     */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
