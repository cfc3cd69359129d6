/*
 * A ScrollView that takes a gesture away from its children once the finger has moved vertically
 * farther than the system touch slop. Smaller or sideways moves are left to the children. Each
 * constructor reads the slop, ACTION_DOWN records the raw start point, and ACTION_MOVE compares
 * vertical travel against that slop.
 */
package android.pattern.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 *类的介绍:嵌套Recyclerview的ScrollView（解决平移滑动事件）
 */
public class ScrollviewForRecyclerView extends android.widget.ScrollView {

    private int downX;
    private int downY;
    /**
     * Scaled touch slop in pixels, read in every constructor, so it is set however the view is
     * inflated.
     */
    private int mTouchSlop;

    public ScrollviewForRecyclerView(Context context) {
        super(context);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public ScrollviewForRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public ScrollviewForRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    // 竖向滑动距离超过阈值时拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the start point does not depend on which
                // child the touch began in.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();

                // Only vertical travel is tested. For example, with a slop of 16, a move from
                // y=100 to 120 (20 > 16) is intercepted, while 110 falls through to the default
                // handling.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }

                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
