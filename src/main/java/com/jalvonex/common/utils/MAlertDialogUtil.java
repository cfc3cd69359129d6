package com.jalvonex.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Plain alert dialogs: a question with "确定"/"取消", and a one-line text input.
 */
public class MAlertDialogUtil {

    public interface IEditDialogListener {
        /**
         * The text the user entered, when "确定" is tapped.
         */
        void onEditDown(String text);
    }

    public static void openDialog(Context context, String title, String message,
            final IOnAlertButtonClickedListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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

    /**
     * Shows the input dialog and returns its text field, so the caller can fill it in.
     */
    public static EditText showEditDialog(Context context, String title, String hint,
            final IEditDialogListener listener) {
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint(hint);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onEditDown(editText.getText().toString());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return editText;
    }
}
