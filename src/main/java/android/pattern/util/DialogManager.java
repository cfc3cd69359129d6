package android.pattern.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Simple message dialogs.
 */
public class DialogManager {

    /**
     * Shows the message with a single "确定" button that closes the dialog.
     */
    public static AlertDialog showTipMessage(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
