package cn.velravo.webexpo.boothmap.map.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * An area on the map (a hall or a booth), in the coordinates of the map bitmap. tag names it.
 * A selected shape is drawn highlighted; an unselected one is invisible but can still be tapped.
 */
public abstract class Shape {

    private static final int FILL_ALPHA = 0x50;
    private static final float STROKE_WIDTH = 2f;

    public final Object tag;

    protected final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mSelected;

    public Shape(Object tag, int color) {
        this.tag = tag;
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(color);
        mFillPaint.setAlpha(FILL_ALPHA);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(STROKE_WIDTH);
        mStrokePaint.setColor(color);
    }

    /**
     * Sets the coordinates from text, numbers separated by commas, e.g. "10,20,30,40".
     */
    public void setValues(String coords) {
        String[] parts = coords.split(",");
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Float.parseFloat(parts[i].trim());
        }
        setValues(values);
    }

    public abstract void setValues(float... coords);

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    /**
     * Whether the point (map coordinates) lies inside the shape.
     */
    public abstract boolean inArea(float x, float y);

    /**
     * The point the shape's bubble points at, in map coordinates.
     */
    public abstract PointF getCenterPoint();

    /**
     * Draws the shape on a canvas in map coordinates; only a selected shape shows.
     */
    public void draw(Canvas canvas) {
        if (mSelected) {
            drawShape(canvas, mFillPaint);
            drawShape(canvas, mStrokePaint);
        }
    }

    protected abstract void drawShape(Canvas canvas, Paint paint);
}
