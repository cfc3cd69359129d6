// Stand-in for antistatic.spinnerwheel.WheelVerticalView (the wheel library is not served): the
// wheel drawn as a column of rows with the current item in the middle; dragging or tapping a row
// moves the current item.
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

public class WheelVerticalView extends AbstractWheel {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY;
    private float mLastY;
    private float mDragged;

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    /**
     * Only the standard view attributes reach the super constructor. The wheel's own XML
     * attributes, such as visible items, are not read, unlike the library wheel, which takes them
     * from attrs.
     */
    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float textSize() {
        int sp = getViewAdapter() == null ? 18 : getViewAdapter().getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float itemHeight() {
        return textSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(textSize());
        float widest = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            widest = Math.max(widest, mPaint.measureText(getViewAdapter().getItemText(i).toString()));
        }
        int width = resolveSize((int) (widest + itemHeight()) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * Math.max(1, getVisibleItems())) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(textSize());
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int half = (int) Math.ceil(centerY / itemHeight);
        int current = getCurrentItem();
        for (int i = current - half; i <= current + half; i++) {
            if (i < 0 || i >= getItemsCount()) {
                continue;
            }
            float y = centerY + (i - current) * itemHeight;
            mPaint.setColor(i == current ? Color.BLACK : Color.GRAY);
            canvas.drawText(getViewAdapter().getItemText(i).toString(), centerX,
                    y - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
        }
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mPaint);
    }

    /**
     * Drags move the current item at once, in steps of one row height, with no fling or scroll
     * animation, unlike the library wheel, which scrolls smoothly and settles on an item.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = event.getY();
                mDragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragged = Math.max(mDragged, Math.abs(event.getY() - mDownY));
                int steps = (int) ((mLastY - event.getY()) / itemHeight);
                if (steps != 0) {
                    // dragging up moves on to later items
                    setCurrentItem(getCurrentItem() + steps);
                    mLastY -= steps * itemHeight;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragged < itemHeight / 2f) {
                    // a tap selects the row under it
                    setCurrentItem(getCurrentItem() + Math.round((mDownY - getHeight() / 2f) / itemHeight));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
