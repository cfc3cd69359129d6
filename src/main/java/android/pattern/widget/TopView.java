package android.pattern.widget;

import android.pattern.BaseActivity;
import android.pattern.R;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

/**
 * The title bar of BaseActivity screens (layout activity_base): a back control on the left, the
 * title in the middle, up to three controls on the right and an optional tab strip below. Taps on
 * the left control go to BaseActivity.onLeftClicked and taps on the right ones to onRightClicked.
 */
public class TopView {

    /**
     * The whole bar (a Toolbar, also the activity's support action bar).
     */
    public View mNavigationLayout;
    public TextView mLeftView;
    public TextView mTitleView;
    /**
     * The first right control (tv_right_0); tv_right_1 and tv_right_2 sit left of it.
     */
    public TextView mRightView;
    public TextView mRightView1;
    public TextView mRightView2;
    public TabLayout mTabLayout;

    public TopView(final BaseActivity activity) {
        mNavigationLayout = activity.findViewById(R.id.toolbar);
        mLeftView = (TextView) activity.findViewById(R.id.top_bar_left);
        mTitleView = (TextView) activity.findViewById(R.id.top_bar_title);
        mRightView = (TextView) activity.findViewById(R.id.tv_right_0);
        mRightView1 = (TextView) activity.findViewById(R.id.tv_right_1);
        mRightView2 = (TextView) activity.findViewById(R.id.tv_right_2);
        mTabLayout = (TabLayout) activity.findViewById(R.id.top_bar_tabs);

        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onLeftClicked(v);
            }
        });
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onRightClicked(v);
            }
        };
        mRightView.setOnClickListener(rightListener);
        mRightView1.setOnClickListener(rightListener);
        mRightView2.setOnClickListener(rightListener);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    /**
     * Shows or hides the back control.
     */
    public void setLeftEnabled(boolean enabled) {
        mLeftView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mLeftView.setEnabled(enabled);
    }

    /**
     * Shows the first right control with this text.
     */
    public void setRightText(String text) {
        mRightView.setText(text);
        setRightEnabled(true);
    }

    /**
     * Shows the first right control as this drawable, without text.
     */
    public void setRightBackground(int resId) {
        showAsIcon(mRightView, resId);
    }

    public void setRightBackground1(int resId) {
        showAsIcon(mRightView1, resId);
    }

    public void setRightBackground2(int resId) {
        showAsIcon(mRightView2, resId);
    }

    /**
     * Shows the first right control with these drawables around its text (0 for none).
     */
    public void setRightCompoundDrawables(int left, int top, int right, int bottom) {
        mRightView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        setRightEnabled(true);
    }

    /**
     * Shows and enables the first right control, or hides and disables it.
     */
    public void setRightEnabled(boolean enabled) {
        mRightView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mRightView.setEnabled(enabled);
    }

    public TextView getRightView() {
        return mRightView;
    }

    /**
     * Hides the whole bar.
     */
    public void hideActionBar() {
        mNavigationLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves only the title: the back control, the right controls and the tabs are hidden.
     */
    public void clearActionBar() {
        mLeftView.setVisibility(View.GONE);
        mRightView.setVisibility(View.GONE);
        mRightView1.setVisibility(View.GONE);
        mRightView2.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
    }

    /**
     * Shows a scrollable tab strip under the bar with these titles. The first tab starts
     * selected; the listener hears only later changes.
     */
    public void setTabLayout(String[] titles, TabLayout.OnTabSelectedListener listener) {
        fillTabs(titles, listener, TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Like setTabLayout, with tabs of equal width across the bar.
     */
    public void setSegmentedTab(String[] titles, TabLayout.OnTabSelectedListener listener) {
        fillTabs(titles, listener, TabLayout.MODE_FIXED);
    }

    public void showTabLayout(boolean show) {
        mTabLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void fillTabs(String[] titles, TabLayout.OnTabSelectedListener listener, int mode) {
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.removeAllTabs();
        mTabLayout.setTabMode(mode);
        for (String title : titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        if (listener != null) {
            mTabLayout.addOnTabSelectedListener(listener);
        }
        mTabLayout.setVisibility(View.VISIBLE);
    }

    private void showAsIcon(TextView view, int resId) {
        view.setText("");
        view.setBackgroundResource(resId);
        view.setVisibility(View.VISIBLE);
        view.setEnabled(true);
    }
}
