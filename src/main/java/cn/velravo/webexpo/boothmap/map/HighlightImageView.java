package cn.velravo.webexpo.boothmap.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import cn.velravo.webexpo.boothmap.map.core.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the map bitmap with its shapes on top; it can be dragged and pinched (1x to MAX_SCALE).
 * A tap looks for the shape under the finger and then calls the click listener.
 */
public class HighlightImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    public interface IOnClickListener {
        void onClick();
    }

    /**
     * What ImageMap hears: a tap (with the shape under it, or null) and every move of the map.
     */
    interface OnMapListener {
        void onShapeTapped(Shape shape);

        void onMapMoved();
    }

    private final List<Shape> mShapes = new ArrayList<>();
    private final Matrix mMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private Bitmap mBitmap;
    private IOnClickListener mOnClickListener;
    private OnMapListener mMapListener;

    public HighlightImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                translate(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnClick(IOnClickListener listener) {
        mOnClickListener = listener;
    }

    void setOnMapListener(OnMapListener listener) {
        mMapListener = listener;
    }

    /**
     * Shows a new map at its own size, from the top left corner.
     */
    void setMapBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        mMatrix.reset();
        applyMatrix();
    }

    void addShape(Shape shape) {
        mShapes.add(shape);
        invalidate();
    }

    List<Shape> getShapes() {
        return mShapes;
    }

    /**
     * The topmost (last added) shape containing the view point, or null.
     */
    Shape findShape(float viewX, float viewY) {
        float[] point = {viewX, viewY};
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        inverse.mapPoints(point);
        for (int i = mShapes.size() - 1; i >= 0; i--) {
            if (mShapes.get(i).inArea(point[0], point[1])) {
                return mShapes.get(i);
            }
        }
        return null;
    }

    /**
     * Where a map point is shown in the view.
     */
    PointF toViewPoint(PointF mapPoint) {
        float[] point = {mapPoint.x, mapPoint.y};
        mMatrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /**
     * Moves the map so that the map point comes to the centre of the view, as far as the map
     * reaches.
     */
    void centerOn(PointF mapPoint) {
        PointF shown = toViewPoint(mapPoint);
        translate(getWidth() / 2f - shown.x, getHeight() / 2f - shown.y);
    }

    void onTap(float viewX, float viewY) {
        Shape shape = findShape(viewX, viewY);
        if (mMapListener != null) {
            mMapListener.onShapeTapped(shape);
        }
        if (mOnClickListener != null) {
            mOnClickListener.onClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int saveCount = canvas.save();
        canvas.concat(mMatrix);
        for (Shape shape : mShapes) {
            shape.draw(canvas);
        }
        canvas.restoreToCount(saveCount);
    }

    private void translate(float dx, float dy) {
        mMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    private void zoom(float factor, float focusX, float focusY) {
        mMatrix.getValues(mMatrixValues);
        float scale = mMatrixValues[Matrix.MSCALE_X];
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        mMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    /**
     * Keeps the map over the view (a map smaller than the view stays at the top left), then shows
     * the result.
     */
    private void applyMatrix() {
        if (mBitmap != null) {
            mMatrix.getValues(mMatrixValues);
            float scale = mMatrixValues[Matrix.MSCALE_X];
            float mapWidth = mBitmap.getWidth() * scale;
            float mapHeight = mBitmap.getHeight() * scale;
            mMatrixValues[Matrix.MTRANS_X] = clamp(mMatrixValues[Matrix.MTRANS_X], getWidth() - mapWidth);
            mMatrixValues[Matrix.MTRANS_Y] = clamp(mMatrixValues[Matrix.MTRANS_Y], getHeight() - mapHeight);
            mMatrix.setValues(mMatrixValues);
        }
        setImageMatrix(mMatrix);
        invalidate();
        if (mMapListener != null) {
            mMapListener.onMapMoved();
        }
    }

    /**
     * Limits an offset to [min, 0]; with min above 0 (map smaller than the view) the offset is 0.
     */
    private static float clamp(float offset, float min) {
        if (min > 0) {
            return 0;
        }
        return Math.max(min, Math.min(0, offset));
    }
}
