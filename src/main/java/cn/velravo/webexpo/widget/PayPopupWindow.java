/*
 * Shows a bottom sheet with two payment choices and a cancel row, and reports the choice through
 * the callback. Each call to popUpFromBottom inflates a fresh layout and builds a new PopupWindow,
 * stored in mBottomPopWindow, which every click handler closes. The callback is not called on
 * cancel or on an outside tap.
 */
package cn.velravo.webexpo.widget;

import android.graphics.drawable.BitmapDrawable;
import android.pattern.BaseActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.UpgradeLevelActivity;

public class PayPopupWindow {

    private View mRootView;
    private PopupWindow mBottomPopWindow;
    private RelativeLayout mLayoutCancel;

    public void popUpFromBottom(final BaseActivity activity, View rootView, String title,
                                final UpgradeLevelActivity.IPaySelectCallback callback) {

        this.mRootView = rootView;

        LayoutInflater mLayoutInflater = activity.getLayoutInflater();
        View view = mLayoutInflater.inflate(R.layout.pop_layout_pay, null);

        ((TextView) view.findViewById(R.id.tv_title)).setText(title);

        ((TextView) view.findViewById(R.id.tv_ali_pay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This option calls the callback before closing the window. The other option
                // closes first and then calls it.
                callback.onAliPaySelected();
                mBottomPopWindow.dismiss();
            }
        });

        ((TextView) view.findViewById(R.id.tv_wx_pay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomPopWindow.dismiss();

                callback.onWechatPaySelected();
            }
        });

        mLayoutCancel = (RelativeLayout) view.findViewById(R.id.layout_cancel);
        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomPopWindow.dismiss();
            }
        });

        // Screen width and 600 are only initial sizes. The setters below replace them with full
        // width and content height.
        mBottomPopWindow = new PopupWindow(view, BaseActivity.mScreenWidth, 600);
        mBottomPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Taps outside the window close it and are consumed, while all other touches pass
                // on.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mBottomPopWindow.dismiss();
                    return true;
                }

                return false;
            }
        });

        mBottomPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mBottomPopWindow.setTouchable(true);
        mBottomPopWindow.setFocusable(true);
        mBottomPopWindow.setOutsideTouchable(true);
        mBottomPopWindow.setBackgroundDrawable(new BitmapDrawable());

        mBottomPopWindow.setAnimationStyle(R.style.Animations_GrowFromBottom);
        // With Gravity.BOTTOM and zero offsets, the sheet appears at the bottom of the window that
        // holds rootView.
        mBottomPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }
}
