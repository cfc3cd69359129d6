package cn.zalbevik.qrcode.decoding;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.zalbevik.qrcode.camera.CameraManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Runs on the decode thread: decodes the scan area of each preview frame it is sent and reports
 * to the result handler (CaptureActivityHandler) whether a code was found. decodeQRCode does the
 * same for a picture.
 */
public final class DecodeHandler extends Handler {
    private static final String TAG = "DecodeHandler";

    public static final int MSG_DECODE = 1;
    public static final int MSG_QUIT = 2;

    private final Handler mResultHandler;
    private final MultiFormatReader mReader = new MultiFormatReader();
    private boolean mRunning = true;

    DecodeHandler(Looper looper, Handler resultHandler, Map<DecodeHintType, Object> hints) {
        super(looper);
        mResultHandler = resultHandler;
        mReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!mRunning) {
            return;
        }
        switch (message.what) {
            case MSG_DECODE:
                decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case MSG_QUIT:
                mRunning = false;
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
                break;
            default:
                break;
        }
    }

    private void decodeFrame(byte[] data, int width, int height) {
        CameraManager cameraManager = CameraManager.get();
        Result result = null;
        PlanarYUVLuminanceSource source = null;
        if (cameraManager != null && data != null) {
            source = cameraManager.buildLuminanceSource(data, width, height);
            result = decode(mReader, source);
        }
        if (result != null) {
            Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            Message.obtain(mResultHandler, CaptureActivityHandler.MSG_DECODE_SUCCEEDED,
                    new Object[]{result, barcode}).sendToTarget();
        } else {
            Message.obtain(mResultHandler, CaptureActivityHandler.MSG_DECODE_FAILED).sendToTarget();
        }
    }

    /**
     * Tries the locally adaptive binarizer first and the global one after, which copes better
     * with some low-contrast pictures.
     */
    private static Result decode(MultiFormatReader reader, LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (ReaderException e2) {
                return null;
            }
        } finally {
            reader.reset();
        }
    }

    /**
     * Decodes a code in a whole picture (e.g. one picked from the album) and reports to the
     * handler: MSG_DECODE_SUCCEEDED with the result, or MSG_DECODE_IMAGE_FAILED. Transparent
     * pixels count as white, as the picture looks on a light background.
     */
    public static void decodeQRCode(Handler handler, Bitmap bitmap) {
        Result result = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] luminance = new byte[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int pixel = pixels[i];
                int alpha = Color.alpha(pixel);
                int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                luminance[i] = (byte) ((gray * alpha + 255 * (255 - alpha)) / 255);
            }
            // The luminance plane alone is a valid planar source: it is all the decoder reads.
            LuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0,
                    width, height, false);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            result = decode(reader, source);
        }
        if (handler == null) {
            Log.w(TAG, "no handler to report the decoded picture to");
            return;
        }
        if (result != null) {
            Message.obtain(handler, CaptureActivityHandler.MSG_DECODE_SUCCEEDED,
                    new Object[]{result, bitmap}).sendToTarget();
        } else {
            Message.obtain(handler, CaptureActivityHandler.MSG_DECODE_IMAGE_FAILED).sendToTarget();
        }
    }
}
