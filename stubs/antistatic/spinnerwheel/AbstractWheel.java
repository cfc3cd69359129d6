// Stand-in for antistatic.spinnerwheel.AbstractWheel (the wheel library is not served): a wheel
// that keeps its adapter's items and its current item, and tells its changing listeners each time
// the current item moves.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends View {

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private ArrayWheelAdapter<?> mViewAdapter;
    private int mVisibleItems = 4;
    private int mCurrentItem;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * How many items show at once.
     */
    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
        invalidate();
    }

    protected int getVisibleItems() {
        return mVisibleItems;
    }

    /**
     * Shows the adapter's items; a current item past the new end moves onto the last one.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mViewAdapter = adapter;
        requestLayout();
        invalidate();
        setCurrentItem(mCurrentItem);
    }

    protected ArrayWheelAdapter<?> getViewAdapter() {
        return mViewAdapter;
    }

    protected int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    /**
     * Moves to index, kept inside the items, and tells the changing listeners when it moved.
     */
    public void setCurrentItem(int index) {
        int clamped = Math.max(0, Math.min(index, getItemsCount() - 1));
        if (clamped == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = clamped;
        invalidate();
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, old, mCurrentItem);
        }
    }

    protected int getCurrentItem() {
        return mCurrentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }
}
