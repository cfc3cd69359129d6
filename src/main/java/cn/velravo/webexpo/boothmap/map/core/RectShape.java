/*
 * An axis-aligned rectangle area on the map. setValues sorts the two given corners into a RectF,
 * so the hit test, centre and drawing can rely on left <= right and top <= bottom.
 */
package cn.velravo.webexpo.boothmap.map.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A rectangle given by two opposite corners: x1, y1, x2, y2 (in any order).
 */
public class RectShape extends Shape {

    private final RectF mRect = new RectF();

    public RectShape(Object tag, int color) {
        super(tag, color);
    }

    @Override
    public void setValues(float... coords) {
        // Because of the sorting, (30,40,10,20) and (10,20,30,40) give the same rect: left 10, top
        // 20, right 30, bottom 40. Fewer than four values throw ArrayIndexOutOfBoundsException.
        mRect.set(Math.min(coords[0], coords[2]), Math.min(coords[1], coords[3]),
                Math.max(coords[0], coords[2]), Math.max(coords[1], coords[3]));
    }

    @Override
    public boolean inArea(float x, float y) {
        // Points on the edges count as inside.
        return x >= mRect.left && x <= mRect.right && y >= mRect.top && y <= mRect.bottom;
    }

    @Override
    public PointF getCenterPoint() {
        return new PointF(mRect.centerX(), mRect.centerY());
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        canvas.drawRect(mRect, paint);
    }
}
