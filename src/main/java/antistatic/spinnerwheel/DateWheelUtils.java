/*
 * Builds and pops up a three-wheel date picker (year, month, day) anchored to a given view, and
 * reports the chosen values to a listener. The year list is generated from the current year, while
 * month and day labels come from string-array resources. An optional preselected date is matched
 * against these labels to find each wheel's starting index. Each wheel stores its current index in
 * its view tag through WheelUtils, and the confirm button reads those tags back, strips each
 * label's last character and passes year, month and day strings to the listener; the wheel type
 * decides which of the month and day wheels are shown.
 */
package antistatic.spinnerwheel;

import android.content.res.Resources;
import android.pattern.BaseApplication;
import android.pattern.util.DateUtils;
import android.pattern.util.Utility;
import android.pattern.widget.ActionWindow;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 日期选择轮转帮助类
 */
public class DateWheelUtils {

    /**
     * Wheel types are year only, year and month, or year, month and day; the type controls which
     * wheels are hidden and how many date parts a default preselection needs.
     */
    public static final int WHEEL_TYPE_YEAR = 0;
    public static final int WHEEL_TYPE_YEAR_MONTH = 1;
    public static final int WHEEL_TYPE_YEAR_MONTH_DAY = 2;

    /**
     * Defaults to WHEEL_TYPE_YEAR_MONTH (value 1) without the until-now entry.
     */
    public static void showWheelView(final View targetView, final WheelUtils.OnWheelInfoSaveListener listener, String[] selectedDate) {
        showWheelView(targetView, listener, 1, false, selectedDate);
    }

    public static void showWheelView(final View targetView, final WheelUtils.OnWheelInfoSaveListener
            listener, boolean showUntilNow, String[] selectedDate) {
        showWheelView(targetView, listener, 1, showUntilNow, selectedDate);
    }

    public static void showWheelView(final View targetView, final WheelUtils.OnWheelInfoSaveListener
            listener, boolean showUntilNow, String[] selectedDate, int wheelType) {
        showWheelView(targetView, listener, wheelType, showUntilNow, selectedDate);
    }

    public static void showWheelView(final View targetView, final WheelUtils.OnWheelInfoSaveListener
            listener, final int wheelType, final boolean showUntilNow, String[] selectedDate) {
        Resources res = BaseApplication.getInstance().getResources();
        // The current year is parsed from a four-digit "yyyy" format and anchors the year list.
        final int currentYear = Integer.valueOf(Utility.getDateTimeByMillisecond(System
                .currentTimeMillis(), new SimpleDateFormat("yyyy")));
        ArrayList<String> yearList = new ArrayList<>();
        // When requested, the until-now entry takes index 0 and shifts every year down by one; the
        // visibility logic below relies on index 0 meaning until-now only when showUntilNow is
        // true.
        if (showUntilNow) {
            yearList.add(BaseApplication.getInstance().getString(R.string.until_now));
        }
        // Adds 37 entries counting down from the current year Y, so the last one is Y-36.
        for (int i = 0; i < 37; i++) {
            yearList.add(currentYear - i + "年");
        }

        final String[] years = yearList.toArray(new String[yearList.size()]);
        final String[] months = res.getStringArray(R.array.month_list);
        final String[] days = res.getStringArray(R.array.day_list);

        int initialYearIndex = 0, initialMonthIndex = 0, initialDayIndex = 0;
        // A single-element preselection equal to the until-now label leaves every index at 0,
        // which selects the until-now year entry and the first month and day.
        if (selectedDate != null && selectedDate.length == 1 && TextUtils.equals(selectedDate[0],
                BaseApplication.getInstance().getString(R.string.until_now)) && showUntilNow) {
            // no need to compute
        } else {
            // When the caller gave fewer parts than the wheel type needs, the preselection is
            // replaced by today's date split on dashes, so "yyyy-MM" yields two parts and
            // "yyyy-MM-dd" three.
            switch (wheelType) {
                case WHEEL_TYPE_YEAR:
                    if (selectedDate == null || selectedDate.length < 1) {// default选中
                        selectedDate = DateUtils.getDateTimeByMillisecond(System.currentTimeMillis
                                (), new SimpleDateFormat("yyyy")).split("-");
                    }
                    break;
                case WHEEL_TYPE_YEAR_MONTH:
                    if (selectedDate == null || selectedDate.length < 2) {// default选中
                        selectedDate = DateUtils.getDateTimeByMillisecond(System
                                .currentTimeMillis(), new SimpleDateFormat("yyyy-MM")).split("-");
                    }
                    break;
                case WHEEL_TYPE_YEAR_MONTH_DAY:
                    if (selectedDate == null || selectedDate.length < 3) {// default选中
                        selectedDate = DateUtils.getDateTimeByMillisecond(System
                                .currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd")).split("-");
                    }
                    break;
            }
            // Linear search for the first year label containing the given text, so year text "Y"
            // matches the label "Y年"; the counter stops at the matching index.
            if (selectedDate.length >= 1) {
                for (String year : years) {
                    if (year.contains(selectedDate[0])) {
                        break;
                    }
                    initialYearIndex++;
                }
            }
            if (selectedDate.length >= 2) {
                for (String month : months) {
                    // Integer.valueOf drops a leading zero, so "03" is searched as "3" among the
                    // month labels, and the same applies to days below.
                    if (month.contains(Integer.valueOf(selectedDate[1]) + "")) {
                        break;
                    }
                    initialMonthIndex++;
                }
            }

            if (selectedDate.length >= 3) {
                for (String day : days) {
                    if (day.contains(Integer.valueOf(selectedDate[2]) + "")) {
                        break;
                    }
                    initialDayIndex++;
                }
            }
        }

        View parentView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout
                .layout_wheel_container, null);
        ViewGroup wheelRoot = (ViewGroup) parentView.findViewById(R.id.wheel_root);
        // The three-wheel layout is inflated into the container's wheel_root, which is why the
        // wheel ids can be found through parentView.
        LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_three_wheel,
                wheelRoot, true);

        final AbstractWheel yearWheel = (AbstractWheel) parentView.findViewById(R.id.first_wheel);
        final AbstractWheel monthWheel = (AbstractWheel) parentView.findViewById(R.id.second_wheel);
        final AbstractWheel dayWheel = (AbstractWheel) parentView.findViewById(R.id.third_wheel);

        // Each wheel shows three rows and records its selected index in its tag, which the confirm
        // handler reads back.
        WheelUtils.initWheelContent(yearWheel, years, 3, initialYearIndex);
        WheelUtils.initWheelContent(monthWheel, months, 3, initialMonthIndex);
        WheelUtils.initWheelContent(dayWheel, days, 3, initialDayIndex);

        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // Selecting until-now (index 0 when enabled) hides the month and day wheels; any
                // other year restores only the wheels that this wheel type uses.
                if (showUntilNow && newValue == 0) {
                    monthWheel.setVisibility(View.INVISIBLE);
                    dayWheel.setVisibility(View.INVISIBLE);
                } else {
                    if (wheelType != WHEEL_TYPE_YEAR) {
                        monthWheel.setVisibility(View.VISIBLE);
                    }
                    if (wheelType == WHEEL_TYPE_YEAR_MONTH_DAY) {
                        dayWheel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Repeats the listener's rule for the starting position, because the change listener fires
        // only on later moves.
        if (showUntilNow && initialYearIndex == 0) {
            monthWheel.setVisibility(View.INVISIBLE);
            dayWheel.setVisibility(View.INVISIBLE);
        }
        // Runs after the until-now check so that wheels the type never uses end up GONE rather
        // than INVISIBLE.
        if (wheelType == WHEEL_TYPE_YEAR || wheelType == WHEEL_TYPE_YEAR_MONTH) {
            if (wheelType == WHEEL_TYPE_YEAR) {
                monthWheel.setVisibility(View.GONE);
            }
            dayWheel.setVisibility(View.GONE);
        }

        final ActionWindow wheelWindow = new ActionWindow(targetView, parentView);

        parentView.findViewById(R.id.wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelWindow.dismiss();

                // The tags hold the latest index written by WheelUtils; hidden wheels still report
                // their index, so the listener receives all three values for every wheel type.
                final int yearIndex = (int) yearWheel.getTag();
                final int monthIndex = (int) monthWheel.getTag();
                final int dayIndex = (int) dayWheel.getTag();

                if (listener != null) {
                    listener.onWheelInfoSave(getCleanValue(years[yearIndex]), getCleanValue
                            (months[monthIndex]), getCleanValue(days[dayIndex]));
                }
            }
        });
        parentView.findViewById(R.id.wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wheelWindow != null && wheelWindow.isShowing()) {
                    wheelWindow.dismiss();
                }
            }
        });
        wheelWindow.setAnimationStyle(R.style.Animations_FadeInAndOut);
        wheelWindow.popup();
    }

    /**
     * Returns the until-now label unchanged; any other label loses its last character, and a
     * one-character remainder gets a leading zero, so a digit 5 plus a one-character suffix
     * becomes "05" while a year label keeps its four digits.
     */
    private static String getCleanValue(String v) {
        if (TextUtils.equals(v, BaseApplication.getInstance().getString(R.string.until_now))) {
            return v;
        } else {
            String cleanValue = v.substring(0, v.length() - 1);
            if (cleanValue.length() == 1) {
                return "0" + cleanValue;
            }
            return cleanValue;
        }
    }
}
