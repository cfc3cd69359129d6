/*
 * Builds a horizontal row of equally weighted tab TextViews from a title array, with a one-pixel
 * divider between neighbouring tabs. setAdapter creates the tvs array, so it must run before
 * setSelectPos or setTextColor. A tap on a tab other than currentID highlights that tab and
 * notifies the listener. A tap on the current tab does nothing. setSelectPos paints the colours
 * and leaves currentID unchanged.
 */
package android.pattern.widget;

import android.content.Context;
import android.pattern.R;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @name 动态创建的简单的TabView
 */
public class CusTabView extends LinearLayout {

    private Context mContext;
    /**
     * Stays 10 until setAdapter runs, so getCount returns 10 before any titles are set.
     */
    private int num = 10;
    /**
     * Starts at 0 with no tab highlighted. A first tap on tab 0 therefore fires no callback.
     */
    private int currentID = 0;
    // 选项卡的标题文字
    private String[] titles = null;
    private int[] titleRes = null;
    /**
     * Size in dip. It is applied only in initData, so setTextSize must come before setAdapter to
     * take effect.
     */
    private int textSize = 16;
    private TextView[] tvs;

    public CusTabView(Context context) {
        super(context);
        init(context);
    }

    public CusTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        this.setBackgroundResource(R.drawable.bg_custab_view);
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public int getCount() {
        return this.num;
    }

    public void setAdapter(String[] titles) {
        // On a later call the old tabs and dividers are removed and the background is reset before
        // rebuilding. titles must not be null.
        if (this.titles != null) {
            this.removeAllViews();
            init(this.mContext);
        }
        this.titles = titles;
        this.num = this.titles.length;
        initData();
    }

    public void setSelectPos(int pos) {
        // Resets every tab to transparent with the secondary colour, then inverts the chosen one.
        // pos must lie in 0..num-1.
        for (int i = 0; i < this.num; i++) {
            this.tvs[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            this.tvs[i].setTextColor(getResources().getColor(R.color.global_secondary_color));
        }
        this.tvs[pos].setBackgroundColor(getResources().getColor(R.color.global_secondary_color));
        this.tvs[pos].setTextColor(getResources().getColor(android.R.color.white));
    }

    void setTextColor(int pos, int color) {
        // Positions past the last tab are ignored.
        if (pos > this.tvs.length - 1) {
            return;
        }
        this.tvs[pos].setTextColor(color);
    }

    private void initData() {
        // For three titles this adds three tabs and two dividers, five children in all.
        this.tvs = new TextView[this.num];
        for (int i = 0; i < this.num; i++) {
            this.tvs[i] = new TextView(this.mContext);
            // Weight 1 makes the tabs share the row's width equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            this.tvs[i].setLayoutParams(lp);
            this.tvs[i].setPadding(0, 10, 0, 10);
            // A fixed pixel height from resources overrides the wrap-content height in the layout
            // params.
            int height = this.getResources().getDimensionPixelSize(R.dimen.tab_view_height);
            this.tvs[i].setHeight(height);
            this.tvs[i].setGravity(Gravity.CENTER);

            this.tvs[i].setText(this.titles[i]);
            this.tvs[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);
            final int pos = i;
            this.tvs[i].setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (currentID != pos) {
                        currentID = pos;
                        setSelectPos(pos);
                        if (mOnTabChangeListener != null) {
                            mOnTabChangeListener.OnTabChange(pos, titles[pos]);
                        }
                    }
                }
            });
            this.addView(this.tvs[i]);
            // No divider is added after the last tab.
            if (i != this.num - 1) {
                View line = new View(this.mContext);
                LayoutParams lineLp = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                line.setLayoutParams(lineLp);
                line.setBackgroundColor(getResources().getColor(R.color.global_secondary_color));
                this.addView(line);
            }
        }
    }

    private OnTabChangeListener mOnTabChangeListener;

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.mOnTabChangeListener = listener;
    }

    public interface OnTabChangeListener {
        public void OnTabChange(int tabId, String tabName);
    }
}
