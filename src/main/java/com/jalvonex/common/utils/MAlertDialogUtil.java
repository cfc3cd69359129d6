/*
 * openDialog builds the alert and shows it at once; each button only passes the click on to the
 * listener, and the dialog closes after either button is pressed.
 */
package com.jalvonex.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain alert dialogs: a question with "确定"/"取消".
 */
public class MAlertDialogUtil {

    public static void openDialog(Context context, String title, String message,
            final IOnAlertButtonClickedListener listener) {
        // Nothing is returned, so the caller cannot dismiss the dialog later; the context has to
        // be one that can show windows, such as a running activity.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed on both buttons; a click then only closes the
                        // dialog.
                        if (listener != null) {
                            listener.onSureClick();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancelClick();
                        }
                    }
                })
                .show();
    }
}
