// Stand-in for antistatic.spinnerwheel.adapters.ArrayWheelAdapter (the wheel library is not
// served): the items of a wheel and the size their text is drawn in.
package antistatic.spinnerwheel.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {

    private final T[] mItems;
    private int mTextSize = 24;

    public ArrayWheelAdapter(Context context, T[] items) {
        mItems = items;
    }

    /**
     * In sp.
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public int getItemsCount() {
        return mItems.length;
    }

    public CharSequence getItemText(int index) {
        T item = mItems[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
