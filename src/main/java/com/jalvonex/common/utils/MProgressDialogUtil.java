package com.jalvonex.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog of the library's requests.
 */
public class MProgressDialogUtil {

    private static ProgressDialog sProgressDialog;

    /**
     * Shows the loading dialog over the screen, replacing one still shown.
     */
    public static void show(Context context) {
        cancel();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        sProgressDialog = new ProgressDialog(context);
        sProgressDialog.setMessage("加载中...");
        sProgressDialog.setCanceledOnTouchOutside(false);
        sProgressDialog.show();
    }

    public static void cancel() {
        if (sProgressDialog != null) {
            if (sProgressDialog.isShowing()) {
                try {
                    sProgressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the screen it was shown on is already gone
                }
            }
            sProgressDialog = null;
        }
    }
}
