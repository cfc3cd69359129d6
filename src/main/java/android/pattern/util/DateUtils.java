package android.pattern.util;

import android.pattern.BaseApplication;
import android.pattern.R;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting and parsing in the default time zone.
 */
public class DateUtils {

    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Year-month form used by getDateBySeconds and getSecondByDate, e.g. "2018-05".
     */
    private static final String MONTH_FORMAT = "yyyy-MM";
    /**
     * Stored in place of a date when "until now" was chosen.
     */
    private static final long UNTIL_NOW_SECONDS = -1;

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Formats as "yyyy-MM-dd HH:mm".
     */
    public static String getDateTimeByMillisecond(long millisecond) {
        return getDateTimeByMillisecond(millisecond, new SimpleDateFormat(DEFAULT_FORMAT));
    }

    public static String getDateTimeByMillisecond(long millisecond, DateFormat format) {
        return format.format(new Date(millisecond));
    }

    /**
     * Returns the Chinese week day of date, e.g. "星期一".
     */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Formats seconds as "yyyy-MM".
     */
    public static String getDateBySeconds(long seconds) {
        return getDateTimeByMillisecond(seconds * 1000L, new SimpleDateFormat(MONTH_FORMAT));
    }

    /**
     * With untilNow, the "until now" value written by getSecondByDate is shown as that text.
     */
    public static String getDateBySeconds(long seconds, boolean untilNow) {
        if (untilNow && seconds == UNTIL_NOW_SECONDS) {
            return BaseApplication.getInstance().getString(R.string.until_now);
        }
        return getDateBySeconds(seconds);
    }

    /**
     * Parses "yyyy-MM" into seconds. The "until now" text gives -1 and anything else that does not
     * parse gives 0, which callers treat as unset.
     */
    public static long getSecondByDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        if (TextUtils.equals(date, BaseApplication.getInstance().getString(R.string.until_now))) {
            return UNTIL_NOW_SECONDS;
        }
        try {
            return new SimpleDateFormat(MONTH_FORMAT).parse(date).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }
}
