/*
 * Lets a GridView sit inside a ScrollView by measuring its height with a very large AT_MOST limit,
 * so the grid takes the full height of its rows. Only the one-argument constructor disables focus.
 */
package android.pattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @name 解决GridView在ScrollView中显示不全的问题
 */
public class GridViewForScrollView extends GridView {
	public GridViewForScrollView(Context context) {
		super(context);
		setFocusable(false);
        setFocusableInTouchMode(false);
	}
	public GridViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public GridViewForScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The size is the largest value that fits in the 30 bits below the MeasureSpec mode bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
