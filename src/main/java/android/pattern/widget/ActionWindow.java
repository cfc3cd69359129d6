package android.pattern.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-width popup holding a content view, shown at the bottom of the anchor's window (popup)
 * or under a view (dropDown). It closes on an outside touch or back.
 */
public class ActionWindow {

    protected View mAnchor;
    protected View mContentView;
    protected PopupWindow mPopWindow;

    public ActionWindow(View anchor, View contentView) {
        mAnchor = anchor;
        mContentView = contentView;
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopWindow.setOutsideTouchable(true);
    }

    /**
     * Inflates the layout with the anchor's context.
     */
    public ActionWindow(View anchor, int layoutId) {
        this(anchor, LayoutInflater.from(anchor.getContext()).inflate(layoutId, null));
    }

    public void setAnimationStyle(int animationStyle) {
        mPopWindow.setAnimationStyle(animationStyle);
    }

    /**
     * Shows the window at the bottom of the anchor's window.
     */
    public void popup() {
        mPopWindow.showAtLocation(mAnchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the window right under the given view, moved down by yOffset pixels.
     */
    public void dropDown(View anchor, int yOffset) {
        mPopWindow.showAsDropDown(anchor, 0, yOffset);
    }

    public boolean isShowing() {
        return mPopWindow.isShowing();
    }

    public void dismiss() {
        mPopWindow.dismiss();
    }
}
