package cn.velravo.webexpo.boothmap.map.core;

import android.view.View;

/**
 * The popup shown over a tapped shape. The delegate fills the popup's view for the shape each
 * time it is shown.
 */
public class Bubble {

    public interface RenderDelegate {
        void onDisplay(Shape shape, View view);
    }

    public final View view;
    private final RenderDelegate mDelegate;
    private Shape mShape;

    public Bubble(View view, RenderDelegate delegate) {
        this.view = view;
        mDelegate = delegate;
    }

    /**
     * Fills the view for the shape and shows it.
     */
    public void show(Shape shape) {
        mShape = shape;
        if (mDelegate != null) {
            mDelegate.onDisplay(shape, view);
        }
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mShape = null;
        view.setVisibility(View.GONE);
    }

    /**
     * The shape the bubble is shown for, or null while hidden.
     */
    public Shape getShape() {
        return mShape;
    }
}
