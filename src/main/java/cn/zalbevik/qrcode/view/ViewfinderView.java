/*
 * Each draw asks CameraManager for the scan rectangle fitted to this view's size, paints around
 * it, marks it, and moves a scan line whose position survives between draws in mLineTop. The draw
 * then asks for a redraw of just that rectangle 20 ms later, so the line animates for as long as
 * the view keeps drawing; drawViewfinder puts the line back at the top.
 */
package cn.zalbevik.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.zalbevik.qrcode.camera.CameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the scan area, marks the area's
 * corners and runs a line down it while scanning.
 */
public final class ViewfinderView extends View {
    private static final long ANIMATION_DELAY_MS = 20L;
    /**
     * Black at alpha 0x80, so the preview stays visible through the darkened area.
     */
    private static final int MASK_COLOR = 0x80000000;
    private static final int FRAME_COLOR = 0xFF2AB54B;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mCornerLength;
    private final int mCornerWidth;
    private final int mLineStep;
    /**
     * -1 means no position yet; the next draw then starts the line at the top of the area.
     */
    private int mLineTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels: at density 3 the corner bars are 48 px
        // long and 12 px thick, and the line moves 6 px per frame.
        mCornerLength = (int) (16 * density);
        mCornerWidth = (int) (4 * density);
        // At least 1 px, so the line always advances, even where 2 dp rounds down to 0.
        mLineStep = Math.max(1, (int) (2 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0 and no scan area can be fitted.
        if (width == 0 || height == 0) {
            return;
        }
        Rect frame = CameraManager.getFramingRect(width, height);

        mPaint.setColor(MASK_COLOR);
        // The four bands are full width above and below the area, and only the area's height left
        // and right of it, so no pixel is darkened twice.
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
        canvas.drawRect(0, frame.bottom, width, height, mPaint);

        mPaint.setColor(FRAME_COLOR);
        // Corners: an L of two bars at each corner of the area.
        canvas.drawRect(frame.left, frame.top, frame.left + mCornerLength, frame.top + mCornerWidth, mPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + mCornerWidth, frame.top + mCornerLength, mPaint);
        canvas.drawRect(frame.right - mCornerLength, frame.top, frame.right, frame.top + mCornerWidth, mPaint);
        canvas.drawRect(frame.right - mCornerWidth, frame.top, frame.right, frame.top + mCornerLength, mPaint);
        canvas.drawRect(frame.left, frame.bottom - mCornerWidth, frame.left + mCornerLength, frame.bottom, mPaint);
        canvas.drawRect(frame.left, frame.bottom - mCornerLength, frame.left + mCornerWidth, frame.bottom, mPaint);
        canvas.drawRect(frame.right - mCornerLength, frame.bottom - mCornerWidth, frame.right, frame.bottom, mPaint);
        canvas.drawRect(frame.right - mCornerWidth, frame.bottom - mCornerLength, frame.right, frame.bottom, mPaint);

        // The scan line walks down the area and starts over at the top.
        if (mLineTop < frame.top || mLineTop >= frame.bottom - mCornerWidth) {
            // Restarts when the position is unset or above the area, or once the line reaches the
            // bottom corner bars; for an area from 200 to 700 with 4 px corners, it restarts when
            // mLineTop reaches 696.
            mLineTop = frame.top;
        } else {
            mLineTop += mLineStep;
        }
        // Spans the area between the corner bars, half a corner bar thick and at least 1 px.
        canvas.drawRect(frame.left + mCornerWidth, mLineTop, frame.right - mCornerWidth,
                mLineTop + Math.max(1, mCornerWidth / 2), mPaint);

        // Only the area is invalidated, because the mask and corners outside it stay the same from
        // frame to frame.
        postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * Redraws the viewfinder, e.g. when scanning starts again.
     */
    public void drawViewfinder() {
        // With the position unset, the next draw starts the line at the top of the area.
        mLineTop = -1;
        invalidate();
    }
}
