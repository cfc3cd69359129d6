/*
 * Builds and shows a popup pinned to the bottom of the screen, with an optional title, one row per
 * item string and a cancel area. A row click passes that row's index to the listener and then
 * dismisses the popup. The cancel area and any touch outside the popup dismiss it without calling
 * the listener. The popup is kept in a field because the click and touch callbacks run after
 * popUpFromBottom returns and must reach it to dismiss it. Each call inflates a new layout and
 * replaces that field.
 */
package android.pattern.widget;

import android.graphics.drawable.BitmapDrawable;
import android.pattern.BaseActivity;
import android.pattern.R;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BottomPopupWindow {
    private PopupWindow mBottomPopWindow;
    private View mRootView;
    private TextView     mCallView;
    private TextView     mContentView;
    private RelativeLayout mLayoutCancel;
    public interface OnBottomPopupWindowItemClickedListener {
        void OnBottomPopupWindowItemClicked(int position);
    }

    public void popUpFromBottom(BaseActivity activity, View rootView, String title,
                                String[] items, int textColorResId,
                                final OnBottomPopupWindowItemClickedListener listener) {
        mRootView = rootView;
        // 初始化并设置 PopWindow
        View contentView = activity.getLayoutInflater().inflate(R.layout.pop_layout_bottom, null);

        final TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        ViewGroup llContainer = (ViewGroup) contentView.findViewById(R.id.ll_content_container);
        // A null or empty title hides the title view instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        // items must not be null. An empty array shows only the title and the cancel area. The
        // loop index is copied into a final local so the click handler can report it later.
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView item = (TextView) activity.getLayoutInflater()
                    .inflate(R.layout.pop_layout_bottom_item, llContainer, false);
            item.setText(items[i]);
            item.setTextColor(activity.getResources().getColor(textColorResId));
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBottomPopupWindowItemClicked(position);
                    }
                    // Dismisses even when no listener was given.
                    mBottomPopWindow.dismiss();
                }
            });
            llContainer.addView(item);
        }
        mLayoutCancel=(RelativeLayout) contentView.findViewById(R.id.layout_cancel);
        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomPopWindow.dismiss();
            }
        });
        // The screen-width by 600 size set here is replaced just below by match-parent width and
        // wrap-content height.
        mBottomPopWindow = new PopupWindow(contentView, BaseActivity.mScreenWidth, 600);
        mBottomPopWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch dismisses the popup and is consumed. Every other event returns
                // false and goes on to normal handling.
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
        // An empty background drawable lets outside touches and the back key dismiss the popup on
        // older platform versions.
        mBottomPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置 PopWindow 的显示和消失动画
        mBottomPopWindow.setAnimationStyle(R.style.Animations_GrowFromBottom);
        // Gravity.BOTTOM with zero offsets places the popup at the bottom of the window that holds
        // mRootView.
        mBottomPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }
}
