// Stand-in for the charting library's HorizontalBarChart (not served): a plain view that keeps its
// bar data and draws each bar as a horizontal rectangle from the value axis minimum, x running
// down the view, with a legend row at the bottom. A tap on a bar is reported to the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Keeps the bar data and draws each entry as a plain rectangle on a grey grid background, with its
 * value written past the bar end and a one-row legend at the bottom, and reports a tap on a bar's
 * row to the value-selected listener. Unlike the charting library's HorizontalBarChart, which
 * extends its BarChart, this stub extends View and never draws axes, grid lines or the
 * description, does not animate, and ignores the zoom settings it keeps.
 */
public class HorizontalBarChart extends View {

    private static final int SHADOW_COLOR = Color.rgb(215, 215, 215);
    private static final int GRID_BACKGROUND_COLOR = Color.rgb(240, 240, 240);

    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private BarData mData;
    private OnChartValueSelectedListener mListener;
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawGridBackground = true;
    private boolean mFitBars;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoom = true;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Drops the data; getData is null afterwards.
     */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void setData(BarData data) {
        mData = data;
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    /**
     * Redraws after the data changed.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    /**
     * A grey bar behind each bar over the whole value range.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    /**
     * The value is written just past the end of its bar.
     */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /**
     * Widens the x range by half a bar on each side, so the outer bars show whole.
     */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    /**
     * The plain chart draws the bars at once.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /**
     * The plain chart does not zoom; the settings are kept.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float legendHeight() {
        if (mData == null || mData.getDataSetCount() == 0) {
            return 0;
        }
        return Math.max(dp(mLegend.getFormSize()), dp(mData.getValueTextSize())) + dp(6);
    }

    private float valueBase() {
        Float min = mAxisLeft.getAxisMinimum();
        return min != null ? min : Math.min(0f, mData.getYMin());
    }

    private float valueTop() {
        return Math.max(mData.getYMax(), valueBase() + 1f);
    }

    /**
     * Fills mRect with the bar of e inside the content area; false when there is no room.
     */
    private boolean barRect(BarEntry e, float left, float top, float right, float bottom) {
        float half = mData.getBarWidth() / 2f;
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (mFitBars) {
            xMin -= half;
            xMax += half;
        }
        float xRange = Math.max(xMax - xMin, mData.getBarWidth());
        float base = valueBase();
        float scaleY = (right - left) / (valueTop() - base);
        float scaleX = (bottom - top) / xRange;
        mRect.set(left, top + (e.getX() - half - xMin) * scaleX,
                left + (Math.max(e.getY(), base) - base) * scaleY, top + (e.getX() + half - xMin) * scaleX);
        return right > left && bottom > top;
    }

    private float contentRight() {
        float right = getWidth() - getPaddingRight();
        if (mDrawValueAboveBar && mData != null) {
            mPaint.setTextSize(dp(mData.getValueTextSize()));
            right -= mPaint.measureText(formatValue(valueTop())) + dp(4);
        }
        return right;
    }

    private static String formatValue(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = contentRight();
        float bottom = getHeight() - getPaddingBottom() - legendHeight();
        if (mDrawGridBackground) {
            mPaint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        mPaint.setTextSize(dp(mData.getValueTextSize()));
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!barRect(e, left, top, right, bottom)) {
                    continue;
                }
                if (mDrawBarShadow) {
                    mPaint.setColor(SHADOW_COLOR);
                    canvas.drawRect(left, mRect.top, right, mRect.bottom, mPaint);
                }
                mPaint.setColor(set.getColor());
                canvas.drawRect(mRect, mPaint);
                if (mDrawValueAboveBar) {
                    mPaint.setColor(Color.DKGRAY);
                    canvas.drawText(formatValue(e.getY()), mRect.right + dp(2), mRect.centerY() + mPaint.getTextSize() / 3f, mPaint);
                }
                Drawable icon = e.getIcon();
                if (set.isDrawIconsEnabled() && icon != null) {
                    int size = (int) Math.min(mRect.height(), dp(16));
                    int cx = (int) mRect.right;
                    int cy = (int) mRect.centerY();
                    icon.setBounds(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
                    icon.draw(canvas);
                }
            }
        }
        drawLegend(canvas, left, getHeight() - getPaddingBottom());
    }

    private void drawLegend(Canvas canvas, float left, float bottom) {
        float form = dp(mLegend.getFormSize());
        float x = left;
        float y = bottom - dp(3);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - form, x + form, y, mPaint);
            x += form + dp(3);
            if (set.getLabel() != null) {
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(set.getLabel(), x, y, mPaint);
                x += mPaint.measureText(set.getLabel());
            }
            x += dp(mLegend.getXEntrySpace());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = contentRight();
        float bottom = getHeight() - getPaddingBottom() - legendHeight();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (barRect(e, left, top, right, bottom)
                        && event.getY() >= mRect.top && event.getY() <= mRect.bottom
                        && event.getX() >= left && event.getX() <= right) {
                    mListener.onValueSelected(e, new Highlight(e.getX(), e.getY(), s));
                    return true;
                }
            }
        }
        mListener.onNothingSelected();
        return true;
    }
}
