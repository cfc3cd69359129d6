// Stand-in for com.aigestudio.wheelpicker.WheelPicker (not served): a plain vertical wheel that keeps
// its items and the selected position; dragging or tapping a row moves the selection.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    /**
     * Told each time the selected position changes.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEM_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> mData = new ArrayList<>();
    private int mCurrent;
    private int mSelectedItemTextColor = Color.BLACK;
    private int mItemTextColor = Color.GRAY;
    private OnItemSelectedListener mListener;
    private float mDownY;
    private float mLastY;
    private float mDragged;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is fixed at 18sp and none of the picker's own XML attributes (items,
        // colours, text size) are read, unlike the library WheelPicker, which takes them from
        // attrs.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    /**
     * Replaces the items; the selected position stays, moved onto the last item when the list got
     * shorter.
     */
    public void setData(List<?> data) {
        // A null list becomes an empty one here, unlike the library WheelPicker, which throws a
        // NullPointerException for null data.
        mData = data == null ? new ArrayList<>() : new ArrayList<Object>(data);
        mCurrent = Math.max(0, Math.min(mCurrent, mData.size() - 1));
        requestLayout();
        invalidate();
    }

    /**
     * Selects position, moved into the list when outside it (-1 selects the first item). The plain
     * wheel does not animate.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        int clamped = Math.max(0, Math.min(position, mData.size() - 1));
        if (clamped == mCurrent) {
            return;
        }
        mCurrent = clamped;
        invalidate();
        if (mListener != null) {
            // The listener is called at once, from the same call that moved the selection, because
            // there is no scroll to wait for.
            mListener.onItemSelected(this, mData.get(mCurrent), mCurrent);
        }
    }

    public int getCurrentItemPosition() {
        return mCurrent;
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : mData) {
            widest = Math.max(widest, mPaint.measureText(String.valueOf(item)));
        }
        int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight() + (int) itemHeight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEM_COUNT) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float itemHeight = itemHeight();
        int half = (int) Math.ceil(centerY / itemHeight);
        for (int i = mCurrent - half; i <= mCurrent + half; i++) {
            if (i < 0 || i >= mData.size()) {
                continue;
            }
            float y = centerY + (i - mCurrent) * itemHeight;
            mPaint.setColor(i == mCurrent ? mSelectedItemTextColor : mItemTextColor);
            canvas.drawText(String.valueOf(mData.get(i)), centerX, y - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
        }
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mPaint);
    }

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
                    setSelectedItemPosition(mCurrent + steps, false);
                    mLastY -= steps * itemHeight;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragged < itemHeight / 2f) {
                    // a tap selects the row under it
                    int offset = Math.round((mDownY - getHeight() / 2f) / itemHeight);
                    setSelectedItemPosition(mCurrent + offset, false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
