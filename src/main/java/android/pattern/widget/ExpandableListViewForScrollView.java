/*
 * Lets an ExpandableListView sit inside a ScrollView. onMeasure passes an AT_MOST height so large
 * that the list measures to the full height of its rows. The one-argument constructor also turns
 * off focus.
 */
package android.pattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * @name 解决ExpandableListView在ScrollView中显示不全的问题
 */
public class ExpandableListViewForScrollView extends ExpandableListView {
    public ExpandableListViewForScrollView(Context context) {
        super(context);
        // Only this constructor disables focus. The XML-inflation constructors keep the default.
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public ExpandableListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ExpandableListViewForScrollView(Context context, AttributeSet attrs,
                                           int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Shifted right by two because a MeasureSpec stores its mode in the top two bits, leaving
        // 30 bits for the size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
