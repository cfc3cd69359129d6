/*
 * Helpers that fill a wheel with string labels and keep the wheel's view tag set to its current
 * index, plus the callback interface that pickers use to report a selection. The tag is set before
 * any scrolling and updated on every change, so callers can read the selected index from it at any
 * time.
 */
package antistatic.spinnerwheel;

import android.pattern.BaseApplication;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * 滚轮帮助类
 */
public class WheelUtils {

    public static void initWheelContent(final AbstractWheel wheel, String[] wheelContent,
                                        final int visibleItems, int initialValueIndex) {
        wheel.setVisibleItems(visibleItems);
        // The tag is set here because the change listener below fires only on later moves, not for
        // the initial item.
        wheel.setTag(initialValueIndex);

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(BaseApplication.getInstance
                (), wheelContent);
        adapter.setTextSize(18);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(initialValueIndex);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // Stores the new index as an Integer, which callers cast back to int.
                wheel.setTag(newValue);
            }
        });
    }

    /**
     * List类型数组
     *
     * @param wheel
     * @param wheelContent
     * @param visibleItems
     * @param initialValueIndex
     */
    public static void initWheelContent(final AbstractWheel wheel, ArrayList<String> wheelContent,
                                        final int visibleItems, int initialValueIndex) {
        // Converts the list to an array and delegates to the array overload.
        String[] wheelContentList = wheelContent.toArray(new String[wheelContent.size()]);
        initWheelContent(wheel, wheelContentList, visibleItems, initialValueIndex);
    }

    /**
     * DateWheelUtils calls only the three-string form; the index-and-value form is left to other
     * callers.
     */
    public interface OnWheelInfoSaveListener {
        void onWheelInfoSave(int index, String value);

        void onWheelInfoSave(String year, String month, String day);
    }
}
