package cn.velravo.webexpo.boothmap.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.velravo.webexpo.boothmap.map.core.Bubble;
import cn.velravo.webexpo.boothmap.map.core.Shape;

import java.util.List;

/**
 * A hall map: the map bitmap with its shapes (highlightImageView) and a bubble that pops up over
 * the shape the user taps (or the map is moved to).
 */
public class ImageMap extends FrameLayout implements HighlightImageView.OnMapListener {

    public final HighlightImageView highlightImageView;

    private Bubble mBubble;
    private boolean mKeepSelected;

    public ImageMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        highlightImageView = new HighlightImageView(context);
        highlightImageView.setOnMapListener(this);
        addView(highlightImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMapBitmap(Bitmap bitmap) {
        highlightImageView.setMapBitmap(bitmap);
    }

    public void addShape(Shape shape) {
        highlightImageView.addShape(shape);
    }

    public List<Shape> getShapes() {
        return highlightImageView.getShapes();
    }

    /**
     * Sets the popup shown over a tapped shape; delegate fills it for the shape. With keepSelected
     * false, the shape the popup leaves is unselected again.
     */
    public void setBubbleView(View view, boolean keepSelected, Bubble.RenderDelegate delegate) {
        if (mBubble != null) {
            removeView(mBubble.view);
        }
        mKeepSelected = keepSelected;
        mBubble = new Bubble(view, delegate);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        addView(view, params);
        view.setVisibility(View.GONE);
    }

    /**
     * Moves the map to the shape and shows its bubble.
     */
    public void moveToTag(final Shape shape) {
        if (getWidth() == 0) {
            // Not laid out yet: the view's centre is unknown.
            post(new Runnable() {
                @Override
                public void run() {
                    moveToTag(shape);
                }
            });
            return;
        }
        highlightImageView.centerOn(shape.getCenterPoint());
        showBubble(shape);
    }

    @Override
    public void onShapeTapped(Shape shape) {
        if (shape == null) {
            hideBubble();
        } else {
            showBubble(shape);
        }
    }

    @Override
    public void onMapMoved() {
        if (mBubble != null && mBubble.getShape() != null) {
            placeBubble();
        }
    }

    private void showBubble(Shape shape) {
        if (mBubble == null) {
            return;
        }
        Shape previous = mBubble.getShape();
        if (previous != null && previous != shape && !mKeepSelected) {
            previous.setSelected(false);
        }
        mBubble.show(shape);
        placeBubble();
        highlightImageView.invalidate();
    }

    private void hideBubble() {
        if (mBubble == null || mBubble.getShape() == null) {
            return;
        }
        if (!mKeepSelected) {
            mBubble.getShape().setSelected(false);
        }
        mBubble.hide();
        highlightImageView.invalidate();
    }

    /**
     * Puts the bubble above the shape's centre, inside the map's bounds.
     */
    private void placeBubble() {
        View view = mBubble.view;
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        int width = params.width;
        int height = params.height;
        if (width < 0 || height < 0) {
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = width < 0 ? view.getMeasuredWidth() : width;
            height = height < 0 ? view.getMeasuredHeight() : height;
        }
        PointF point = highlightImageView.toViewPoint(mBubble.getShape().getCenterPoint());
        params.leftMargin = (int) Math.max(0, Math.min(getWidth() - width, point.x - width / 2f));
        params.topMargin = (int) Math.max(0, Math.min(getHeight() - height, point.y - height));
        view.setLayoutParams(params);
    }
}
