// Stand-in for the image-crop library's ImageCropView (not served): shows a picture under a square
// crop frame in the middle of the view; the picture covers the frame and can be dragged under it,
// and getCroppedImage cuts out what the frame shows.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ImageCropView extends View {

    /**
     * Grid mode: lines never shown.
     */
    private static final int GRID_OFF = 0;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFrame = new RectF();

    private Bitmap mBitmap;
    private int mGridInnerMode = GRID_OFF;
    private int mGridOuterMode = GRID_OFF;
    private float mScale = 1f;
    private float mTranslateX;
    private float mTranslateY;
    private float mLastX;
    private float mLastY;

    public ImageCropView(Context context) {
        super(context);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 0 hides the 3 x 3 lines inside the frame; any other value shows them.
     */
    public void setGridInnerMode(int mode) {
        mGridInnerMode = mode;
        invalidate();
    }

    /**
     * 0 hides the frame's outline; any other value shows it.
     */
    public void setGridOuterMode(int mode) {
        mGridOuterMode = mode;
        invalidate();
    }

    /**
     * Shows the picture stored at path; a path that does not decode leaves the view empty.
     */
    public void setImageFilePath(String path) {
        mBitmap = path == null ? null : BitmapFactory.decodeFile(path);
        fitFrame();
        invalidate();
    }

    /**
     * The part of the picture inside the frame, or null without a picture.
     */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        if (mFrame.isEmpty()) {
            // Not laid out yet: the frame is the middle square of the picture.
            int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
            return Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2, (mBitmap.getHeight() - side) / 2, side, side);
        }
        int left = clamp(Math.round((mFrame.left - mTranslateX) / mScale), 0, mBitmap.getWidth() - 1);
        int top = clamp(Math.round((mFrame.top - mTranslateY) / mScale), 0, mBitmap.getHeight() - 1);
        int width = clamp(Math.round(mFrame.width() / mScale), 1, mBitmap.getWidth() - left);
        int height = clamp(Math.round(mFrame.height() / mScale), 1, mBitmap.getHeight() - top);
        return Bitmap.createBitmap(mBitmap, left, top, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitFrame();
    }

    /**
     * Sets the frame to the middle square of the view and scales the picture to cover it, centred.
     */
    private void fitFrame() {
        float side = Math.min(getWidth(), getHeight());
        mFrame.set((getWidth() - side) / 2f, (getHeight() - side) / 2f, (getWidth() + side) / 2f, (getHeight() + side) / 2f);
        if (mBitmap == null || mFrame.isEmpty()) {
            return;
        }
        mScale = Math.max(mFrame.width() / mBitmap.getWidth(), mFrame.height() / mBitmap.getHeight());
        mTranslateX = mFrame.centerX() - mBitmap.getWidth() * mScale / 2f;
        mTranslateY = mFrame.centerY() - mBitmap.getHeight() * mScale / 2f;
    }

    /**
     * Keeps the frame covered by the picture.
     */
    private void keepFrameCovered() {
        float width = mBitmap.getWidth() * mScale;
        float height = mBitmap.getHeight() * mScale;
        mTranslateX = Math.min(mFrame.left, Math.max(mFrame.right - width, mTranslateX));
        mTranslateY = Math.min(mFrame.top, Math.max(mFrame.bottom - height, mTranslateY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mTranslateX += event.getX() - mLastX;
                mTranslateY += event.getY() - mLastY;
                mLastX = event.getX();
                mLastY = event.getY();
                keepFrameCovered();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mFrame.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.translate(mTranslateX, mTranslateY);
        canvas.scale(mScale, mScale);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        canvas.restore();

        // dim what lies outside the frame
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        if (mGridOuterMode != GRID_OFF) {
            mPaint.setStrokeWidth(3);
            canvas.drawRect(mFrame, mPaint);
        }
        if (mGridInnerMode != GRID_OFF) {
            mPaint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = mFrame.left + mFrame.width() * i / 3f;
                float y = mFrame.top + mFrame.height() * i / 3f;
                canvas.drawLine(x, mFrame.top, x, mFrame.bottom, mPaint);
                canvas.drawLine(mFrame.left, y, mFrame.right, y, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
    }
}
