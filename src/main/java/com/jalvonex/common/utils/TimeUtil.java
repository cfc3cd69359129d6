/*
 * Formats timestamps for display in the default time zone. The string versions take epoch seconds.
 */
package com.jalvonex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    public static String getNewsTime(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

        // Seconds are multiplied by 1000 to get milliseconds, so "90" becomes 90000. Non-numeric
        // text throws NumberFormatException here.
        return sdf.format(Long.valueOf(time) * 1000);

    }

    public static String getInforTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");

        try {
            return sdf.format(Long.valueOf(time) * 1000);
        } catch (Exception e) {
            // 无法解析时返回原字符串
        }

        return time;

    }

    public static String getPubTime(Date date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return sdf.format(date);

    }
}
