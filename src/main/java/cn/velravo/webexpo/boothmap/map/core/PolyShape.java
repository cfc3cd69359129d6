package cn.velravo.webexpo.boothmap.map.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * A polygon given by its corners in drawing order: x1, y1, x2, y2, ... A trailing odd value is
 * ignored; the last corner joins the first.
 */
public class PolyShape extends Shape {

    private float[] mXs = new float[0];
    private float[] mYs = new float[0];
    private final Path mPath = new Path();

    public PolyShape(Object tag, int color) {
        super(tag, color);
    }

    @Override
    public void setValues(float... coords) {
        int count = coords.length / 2;
        mXs = new float[count];
        mYs = new float[count];
        mPath.reset();
        for (int i = 0; i < count; i++) {
            mXs[i] = coords[2 * i];
            mYs[i] = coords[2 * i + 1];
            if (i == 0) {
                mPath.moveTo(mXs[i], mYs[i]);
            } else {
                mPath.lineTo(mXs[i], mYs[i]);
            }
        }
        mPath.close();
    }

    /**
     * Even-odd rule: the point is inside when a ray from it crosses the outline an odd number of
     * times.
     */
    @Override
    public boolean inArea(float x, float y) {
        boolean inside = false;
        int count = mXs.length;
        for (int i = 0, j = count - 1; i < count; j = i++) {
            if ((mYs[i] > y) != (mYs[j] > y)
                    && x < (mXs[j] - mXs[i]) * (y - mYs[i]) / (mYs[j] - mYs[i]) + mXs[i]) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * The centroid of the polygon's area; for a polygon without area, the middle of its corners.
     */
    @Override
    public PointF getCenterPoint() {
        int count = mXs.length;
        if (count == 0) {
            return new PointF();
        }
        double area = 0;
        double cx = 0;
        double cy = 0;
        for (int i = 0, j = count - 1; i < count; j = i++) {
            double cross = mXs[j] * mYs[i] - mXs[i] * mYs[j];
            area += cross;
            cx += (mXs[j] + mXs[i]) * cross;
            cy += (mYs[j] + mYs[i]) * cross;
        }
        if (Math.abs(area) < 1e-6) {
            float sumX = 0;
            float sumY = 0;
            for (int i = 0; i < count; i++) {
                sumX += mXs[i];
                sumY += mYs[i];
            }
            return new PointF(sumX / count, sumY / count);
        }
        area *= 3;
        return new PointF((float) (cx / area), (float) (cy / area));
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        canvas.drawPath(mPath, paint);
    }
}
