// Stand-in for com.jzxiang.pickerview.data.Type (not served): which wheels the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    /**
     * Month, day, hour and minute.
     */
    MONTH_DAY_HOUR_MIN
}
