package cn.zalbevik.qrcode.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import cn.velravo.webexpo.butler.util.EncodingHandler;

import com.google.zxing.WriterException;

/**
 * Shows a text as a QR code.
 */
public class QRCodeUtil {
    private static final String TAG = "QRCodeUtil";

    /**
     * Encodes the content (UTF-8) as a QR code sized to the image view, or to half the screen
     * width while the view is not laid out yet, and shows it there. Empty content clears the
     * image.
     */
    public static void displayQRCode(Context context, String content, ImageView imageView) {
        if (content == null || content.length() == 0) {
            imageView.setImageBitmap(null);
            return;
        }
        int size = Math.min(imageView.getWidth(), imageView.getHeight());
        if (size <= 0) {
            size = context.getResources().getDisplayMetrics().widthPixels / 2;
        }
        try {
            Bitmap bitmap = EncodingHandler.createQRCode(content, size);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            Log.e(TAG, "cannot encode " + content, e);
            imageView.setImageBitmap(null);
        }
    }
}
