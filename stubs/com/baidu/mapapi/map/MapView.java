// Stand-in for com.baidu.mapapi.map.MapView (the map SDK is not served): a plain map with no map
// data: a grid, the markers, the user's own position and the info window, placed by BaiduMap's
// projection. Dragging moves the map; a tap is reported to the map click listener with its point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Draws a plain background with a grid, the markers (sorted by z-index) and the user's position,
 * placed through BaiduMap's projection, and lays out the info window over its point. Unlike
 * Baidu's MapView, which shows map data, this stub draws no map tiles, so a drag only pans the
 * grid and markers and a tap reports the point under the finger to the map click listener.
 */
public class MapView extends FrameLayout {

    private static final int BACKGROUND_COLOR = Color.rgb(242, 239, 233);
    private static final int GRID_COLOR = Color.rgb(220, 216, 208);
    private static final int MARKER_COLOR = Color.rgb(230, 60, 50);
    private static final int MY_LOCATION_COLOR = Color.rgb(40, 120, 230);

    private final BaiduMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mInfoWindowView;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * The plain map has nothing to pause.
     */
    public void onPause() {
    }

    /**
     * The plain map has nothing to resume.
     */
    public void onResume() {
    }

    /**
     * Drops the markers and the info window.
     */
    public void onDestroy() {
        mMap.clear();
    }

    /**
     * The centre, zoom or info window changed.
     */
    void onMapChanged() {
        View view = mMap.mInfoWindow == null ? null : mMap.mInfoWindow.mView;
        if (view != mInfoWindowView) {
            if (mInfoWindowView != null) {
                removeView(mInfoWindowView);
            }
            mInfoWindowView = view;
            if (view != null) {
                if (view.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
                addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mInfoWindowView != null && mMap.mInfoWindow != null) {
            PointF point = mMap.toScreen(mMap.mInfoWindow.mPosition.latitude, mMap.mInfoWindow.mPosition.longitude);
            int width = mInfoWindowView.getMeasuredWidth();
            int height = mInfoWindowView.getMeasuredHeight();
            int x = (int) point.x - width / 2;
            int y = (int) point.y + mMap.mInfoWindow.mYOffset - height;
            mInfoWindowView.layout(x, y, x + width, y + height);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND_COLOR);
        drawGrid(canvas);

        List<MarkerOptions> markers = new ArrayList<>(mMap.mOverlays);
        Collections.sort(markers, new Comparator<MarkerOptions>() {
            @Override
            public int compare(MarkerOptions a, MarkerOptions b) {
                return a.mZIndex - b.mZIndex;
            }
        });
        for (MarkerOptions marker : markers) {
            if (marker.mPosition == null) {
                continue;
            }
            PointF point = mMap.toScreen(marker.mPosition.latitude, marker.mPosition.longitude);
            Bitmap bitmap = marker.mIcon == null ? null : marker.mIcon.getBitmap(getContext());
            if (bitmap != null) {
                // the picture's bottom middle sits on the point
                canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(), mPaint);
            } else {
                mPaint.setColor(MARKER_COLOR);
                canvas.drawCircle(point.x, point.y, dp(6), mPaint);
            }
        }
        drawMyLocation(canvas);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Lines every 256 dp of the world, so the grid moves with the map.
     */
    private void drawGrid(Canvas canvas) {
        float step = dp(256);
        PointF origin = mMap.toScreen(0, 0);
        mPaint.setColor(GRID_COLOR);
        mPaint.setStrokeWidth(1);
        float startX = origin.x - (float) Math.ceil(origin.x / step) * step;
        for (float x = startX; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        }
        float startY = origin.y - (float) Math.ceil(origin.y / step) * step;
        for (float y = startY; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        }
    }

    private void drawMyLocation(Canvas canvas) {
        MyLocationData data = mMap.mMyLocationData;
        if (!mMap.mMyLocationEnabled || data == null) {
            return;
        }
        PointF point = mMap.toScreen(data.mLatitude, data.mLongitude);
        BitmapDescriptor custom = mMap.mMyLocationConfiguration == null ? null : mMap.mMyLocationConfiguration.mCustomMarker;
        Bitmap bitmap = custom == null ? null : custom.getBitmap(getContext());
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight() / 2f, mPaint);
            return;
        }
        float radius = (float) (data.mAccuracy / mMap.metersPerPixel());
        mPaint.setColor(MY_LOCATION_COLOR);
        mPaint.setAlpha(50);
        canvas.drawCircle(point.x, point.y, radius, mPaint);
        mPaint.setAlpha(255);
        canvas.drawCircle(point.x, point.y, dp(5), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger drag or tap is handled in this stub, while Baidu's MapView also zooms
        // on a pinch or a double tap; a move counts as a drag only once the finger is more than 8
        // dp from where it went down, and a lifted finger that never dragged is reported as a
        // click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > dp(8)) {
                    mDragging = true;
                }
                if (mDragging) {
                    mMap.moveBy(event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging && mMap.mOnMapClickListener != null) {
                    mMap.mOnMapClickListener.onMapClick(mMap.fromScreen(event.getX(), event.getY()));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
