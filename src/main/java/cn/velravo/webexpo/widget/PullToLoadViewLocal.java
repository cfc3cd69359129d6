/*
 * Lets a listener watch each touch event this pull-to-load view intercepts, without changing how
 * it is handled.
 */
package cn.velravo.webexpo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.srx.widget.PullToLoadView;

public class PullToLoadViewLocal extends PullToLoadView {

    OnPullEventListener onPullEventListener;

    public PullToLoadViewLocal(Context context) {
        super(context);
    }

    public PullToLoadViewLocal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToLoadViewLocal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each intercepted event goes to the listener first, if one is set. The base class alone
        // still decides whether to intercept.
        if (onPullEventListener != null)
            onPullEventListener.pullEvent(ev);

        return super.onInterceptTouchEvent(ev);
    }

    public void setOnPullEventListener(OnPullEventListener onPullEventListener) {
        this.onPullEventListener = onPullEventListener;
    }

    public interface OnPullEventListener {
        void pullEvent(MotionEvent ev);
    }

}
