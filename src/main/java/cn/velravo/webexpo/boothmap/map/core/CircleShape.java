/*
 * A circle area on the map, held as a centre and a radius in map-bitmap coordinates. setValues
 * fills them from x, y and an optional radius, and the hit test, centre point and drawing all read
 * those three fields.
 */
package cn.velravo.webexpo.boothmap.map.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * A circle given by its centre and, optionally, its radius: x, y[, radius].
 */
public class CircleShape extends Shape {

    private float mCenterX;
    private float mCenterY;
    /**
     * Stays 0 until setRadius or a three-value setValues runs; with radius 0, inArea matches only
     * the exact centre.
     */
    private float mRadius;

    public CircleShape(Object tag, int color) {
        super(tag, color);
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    @Override
    public void setValues(float... coords) {
        mCenterX = coords[0];
        mCenterY = coords[1];
        // With only two values, the earlier radius is kept.
        if (coords.length > 2) {
            mRadius = coords[2];
        }
    }

    @Override
    public boolean inArea(float x, float y) {
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        // Compares squared distances, so no square root is needed. For centre (10,10) and radius
        // 5, the point (13,14) gives 9+16=25 <= 25 and counts as inside, on the edge.
        return dx * dx + dy * dy <= mRadius * mRadius;
    }

    @Override
    public PointF getCenterPoint() {
        return new PointF(mCenterX, mCenterY);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        canvas.drawCircle(mCenterX, mCenterY, mRadius, paint);
    }
}
