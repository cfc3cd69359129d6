/*
 * A ListView that, inside a ScrollView, takes the full height of all its rows: onMeasure swaps the
 * given height spec for a very large AT_MOST one.
 */
package android.pattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @name 解决ListView在ScrollView中显示不全的问题
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size measures every row, so the enclosing ScrollView scrolls them.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside a MeasureSpec's mode bits;
        // the width spec passes on unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
