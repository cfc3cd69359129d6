package cn.zalbevik.qrcode.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

/**
 * Dialogs of the QR code screens.
 */
public class MAlertDialogUtil {

    public interface IEditDialogListener {
        /**
         * Called with the text typed in when the user confirms.
         */
        void onEditDown(String text);
    }

    /**
     * Shows a dialog with one line of input, "确定" and "取消". The input is returned so the caller
     * can fill it in. A context that listens for dialogs being dismissed (as the scan screen does,
     * to resume scanning) is told when this one closes.
     */
    public static EditText showEditDialog(Context context, String title, String hint,
                                         final IEditDialogListener listener) {
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHint(hint);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onEditDown(editText.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton("取消", null);
        if (context instanceof DialogInterface.OnDismissListener) {
            builder.setOnDismissListener((DialogInterface.OnDismissListener) context);
        }
        builder.show();
        return editText;
    }
}
