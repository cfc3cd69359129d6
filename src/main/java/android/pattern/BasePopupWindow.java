package android.pattern;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Focusable popup that closes on an outside touch or back. The constructor runs init, initViews
 * and initEvents in that order, so subclasses look their views up in initViews.
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected Context mContext;

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        mContext = contentView.getContext();
        // A background is needed for outside touches and back to dismiss the window.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setTouchable(true);
        init();
        initViews();
        initEvents();
    }

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    public abstract void init();

    public abstract void initViews();

    public abstract void initEvents();
}
