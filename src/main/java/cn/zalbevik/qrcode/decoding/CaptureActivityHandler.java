package cn.zalbevik.qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.zalbevik.qrcode.BaseBarcodeActivity;
import cn.zalbevik.qrcode.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * The scan loop of a scan screen, on the main thread: it starts the preview, asks the camera for
 * a frame, has the decode thread read it, and asks again until a code is found, which goes to
 * the screen's handleDecode. Auto focus repeats while the preview runs.
 */
public final class CaptureActivityHandler extends Handler {
    public static final int MSG_AUTO_FOCUS = 101;
    /**
     * obj: Object[]{Result, Bitmap of what was decoded}.
     */
    public static final int MSG_DECODE_SUCCEEDED = 103;
    public static final int MSG_DECODE_FAILED = 104;
    public static final int MSG_DECODE_IMAGE_FAILED = 105;

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final BaseBarcodeActivity mActivity;
    private final HandlerThread mDecodeThread;
    private final DecodeHandler mDecodeHandler;
    private State mState;

    /**
     * decodeFormats null reads QR codes and the common 1D and 2D formats; characterSet null lets
     * the decoder guess.
     */
    public CaptureActivityHandler(BaseBarcodeActivity activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        super(Looper.getMainLooper());
        mActivity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE,
                    BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                    BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128,
                    BarcodeFormat.CODE_39, BarcodeFormat.ITF));
        } else {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.copyOf(decodeFormats));
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        mDecodeThread = new HandlerThread("decode");
        mDecodeThread.start();
        mDecodeHandler = new DecodeHandler(mDecodeThread.getLooper(), this, hints);

        mState = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_AUTO_FOCUS:
                if (mState == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
                }
                break;
            case MSG_DECODE_SUCCEEDED: {
                if (mState == State.DONE) {
                    break;
                }
                mState = State.SUCCESS;
                Object[] decoded = (Object[]) message.obj;
                mActivity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
                break;
            }
            case MSG_DECODE_FAILED:
                // Nothing found in that frame: read the next one.
                if (mState == State.PREVIEW) {
                    CameraManager.get().requestPreviewFrame(mDecodeHandler, DecodeHandler.MSG_DECODE);
                }
                break;
            case MSG_DECODE_IMAGE_FAILED:
                Toast.makeText(mActivity, "未识别到二维码", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Stops the preview and the decode thread and drops pending messages; the handler is not used
     * after this.
     */
    public void quitSynchronously() {
        mState = State.DONE;
        CameraManager.get().stopPreview();
        Message.obtain(mDecodeHandler, DecodeHandler.MSG_QUIT).sendToTarget();
        try {
            mDecodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(MSG_AUTO_FOCUS);
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (mState == State.SUCCESS) {
            mState = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(mDecodeHandler, DecodeHandler.MSG_DECODE);
            CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
            mActivity.drawViewfinder();
        }
    }
}
