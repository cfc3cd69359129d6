// Stand-in for com.pxy.LicensePlateView (not served): a row of boxes for a vehicle plate, seven
// plus an eighth that can be shown, filled from an on-screen keyboard placed in a container the
// caller hands in (province keys for the first box, letters and digits for the others).
package com.pxy;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LicensePlateView extends LinearLayout {

    public interface InputListener {
        /**
         * Every shown box is filled; number is the whole plate.
         */
        void inputComplete(String number);

        /**
         * The last filled box was cleared.
         */
        void deleteContent();
    }

    private static final int BOX_COUNT = 8;
    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤",
            "青", "藏", "川", "宁", "琼"};
    private static final String LETTERS_AND_DIGITS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private static final String DELETE = "删除";

    private final TextView[] mBoxes = new TextView[BOX_COUNT];
    private final StringBuilder mNumber = new StringBuilder();
    private InputListener mInputListener;
    private RelativeLayout mKeyboardContainer;
    private LinearLayout mKeyboard;
    private boolean mLastShown = true;

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int margin = dp(2);
        for (int i = 0; i < BOX_COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            box.setTextColor(Color.BLACK);
            box.setBackgroundColor(Color.rgb(238, 238, 238));
            LayoutParams lp = new LayoutParams(0, dp(44), 1);
            lp.setMargins(margin, margin, margin, margin);
            addView(box, lp);
            mBoxes[i] = box;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
    }

    public void setInputListener(InputListener listener) {
        mInputListener = listener;
    }

    /**
     * The keyboard is added to the foot of this layout when the plate is tapped.
     */
    public void setKeyboardContainerLayout(RelativeLayout container) {
        mKeyboardContainer = container;
    }

    /**
     * Shows the eighth box (eight-character plates).
     */
    public void showLastView() {
        mLastShown = true;
        mBoxes[BOX_COUNT - 1].setVisibility(View.VISIBLE);
    }

    /**
     * Hides the eighth box and drops its character (seven-character plates).
     */
    public void hideLastView() {
        mLastShown = false;
        mBoxes[BOX_COUNT - 1].setVisibility(View.GONE);
        if (mNumber.length() == BOX_COUNT) {
            mNumber.setLength(BOX_COUNT - 1);
            showNumber();
        }
    }

    private int boxesShown() {
        return mLastShown ? BOX_COUNT : BOX_COUNT - 1;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void showNumber() {
        for (int i = 0; i < BOX_COUNT; i++) {
            mBoxes[i].setText(i < mNumber.length() ? String.valueOf(mNumber.charAt(i)) : "");
        }
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (mNumber.length() > 0) {
                mNumber.setLength(mNumber.length() - 1);
                showNumber();
                if (mInputListener != null) {
                    mInputListener.deleteContent();
                }
            }
        } else if (mNumber.length() < boxesShown()) {
            mNumber.append(key);
            showNumber();
            if (mNumber.length() == boxesShown()) {
                hideKeyboard();
                if (mInputListener != null) {
                    mInputListener.inputComplete(mNumber.toString());
                }
                return;
            }
        }
        showKeyboard();
    }

    private void hideKeyboard() {
        if (mKeyboardContainer != null && mKeyboard != null) {
            mKeyboardContainer.removeView(mKeyboard);
        }
        mKeyboard = null;
    }

    /**
     * Puts the keys for the next box into the container: provinces for the first, letters and
     * digits for the others, and a delete key.
     */
    private void showKeyboard() {
        if (mKeyboardContainer == null) {
            return;
        }
        hideKeyboard();
        String[] keys;
        if (mNumber.length() == 0) {
            keys = PROVINCES;
        } else {
            keys = new String[LETTERS_AND_DIGITS.length()];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = String.valueOf(LETTERS_AND_DIGITS.charAt(i));
            }
        }
        mKeyboard = new LinearLayout(getContext());
        mKeyboard.setOrientation(VERTICAL);
        mKeyboard.setBackgroundColor(Color.rgb(210, 213, 219));
        LinearLayout row = null;
        for (int i = 0; i <= keys.length; i++) {
            if (i % 10 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                mKeyboard.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final String key = i < keys.length ? keys[i] : DELETE;
            Button button = new Button(getContext());
            button.setText(key);
            button.setPadding(0, 0, 0, 0);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            row.addView(button, new LayoutParams(0, dp(44), i < keys.length ? 1 : 2));
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mKeyboardContainer.addView(mKeyboard, lp);
    }
}
