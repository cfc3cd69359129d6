/*
 * Shows and hides the soft keyboard for the view that currently has focus in the Activity given to
 * the constructor. Both methods cast the stored context to Activity, so that context must be an
 * Activity.
 */
package com.jalvonex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

public class MSoftKeyboardUtil {

    private Context mContext;

    public MSoftKeyboardUtil(Context context) {
        mContext = context;
    }

    /**
     * 显示输入框键盘，参数为0时延迟1秒显示
     */
    public void ShowSoftKeyboard(int time) {

        // Zero is the only value that delays: the keyboard is shown from a Timer thread after 1000
        // ms. Any other value shows it at once and is not used otherwise.
        if (time == 0) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(((Activity) mContext).getCurrentFocus(), 0);
                }
            }, 1000);
        } else {
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(((Activity) mContext).getCurrentFocus(), 0);
        }
    }


    /**
     * 隐藏输入框键盘
     */
    public void HideSoftKeyboard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is skipped when no view has focus, because the window token comes from the
        // focused view.
        if (imm != null && ((Activity) mContext).getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), 0);

    }
}
