/*
 * Tests DecodeHandler's two paths: decodeQRCode on a whole bitmap, and handleMessage with
 * MSG_DECODE on a raw preview frame. Both post their answer to mHandler on the main looper. Each
 * test idles the shadow looper so the answer arrives before the assertions. The decoded Result
 * sits in the first slot of the reply's Object[] obj.
 */
package cn.zalbevik.qrcode.decoding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import cn.zalbevik.qrcode.camera.CameraManager;
import cn.zalbevik.qrcode.utils.QRCodeUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A QR code shown by QRCodeUtil is read back by the picture decoder the scan screen uses, and a
 * code in the middle of a camera frame is read from the frame's scan area.
 */
@RunWith(RobolectricTestRunner.class)
public class DecodeHandlerTest {

    /**
     * JUnit makes a new instance per test, so this list starts empty in each one.
     */
    private final List<Message> mMessages = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a message once handleMessage returns, so a copy is kept instead
            // of the original.
            Message copy = Message.obtain();
            copy.copyFrom(msg);
            mMessages.add(copy);
        }
    };

    /**
     * Each call must yield exactly one reply; a second or missing reply fails here.
     */
    private Message decode(Bitmap bitmap) {
        DecodeHandler.decodeQRCode(mHandler, bitmap);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, mMessages.size());
        return mMessages.get(0);
    }

    @Test
    public void shownQrCodeDecodesToTheSameText() {
        // The text mixes URL punctuation with non-ASCII characters, so the round trip has to keep
        // both unchanged.
        String text = "https://127.0.0.1/admission?id=42&name=展会";
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        QRCodeUtil.displayQRCode(RuntimeEnvironment.getApplication(), text, imageView);
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

        Message message = decode(bitmap);

        assertEquals(CaptureActivityHandler.MSG_DECODE_SUCCEEDED, message.what);
        assertEquals(text, ((Result) ((Object[]) message.obj)[0]).getText());
    }

    @Test
    public void pictureWithoutCodeReportsFailure() {
        // A plain white 120 by 120 picture has no finder patterns, so the decoder must answer
        // MSG_DECODE_IMAGE_FAILED.
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);

        assertEquals(CaptureActivityHandler.MSG_DECODE_IMAGE_FAILED, decode(blank).what);
    }

    @Test
    public void codeInTheScanAreaOfAPreviewFrameIsRead() throws Exception {
        int width = 640;
        int height = 480;
        // Sized as a YUV 4:2:0 frame: 640 × 480 = 307,200 luminance bytes, then 153,600 chroma
        // bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Luminance 0xFF everywhere gives a white picture; the chroma bytes are filled too but
        // only luminance is drawn on.
        Arrays.fill(frame, (byte) 0xFF);
        BitMatrix code = new QRCodeWriter().encode("PDA-0042", BarcodeFormat.QR_CODE, 160, 160);
        // QRCodeWriter scales the code up to the 160 requested, so the code starts at column (640
        // − 160) / 2 = 240 and row (480 − 160) / 2 = 160.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Each dark module becomes luminance 0 in the Y plane, whose rows are width
                    // bytes apart.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        // Only the frame test initialises CameraManager, and it does so before the decoder is
        // built and given a frame.
        CameraManager.init(RuntimeEnvironment.getApplication());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // An empty hint map leaves the reader on its defaults.
        DecodeHandler decoder = new DecodeHandler(Looper.getMainLooper(), mHandler, hints);

        // Width and height travel as arg1 and arg2, with the frame as obj. The call runs
        // handleMessage directly on the test thread rather than queuing the message.
        decoder.handleMessage(Message.obtain(decoder, DecodeHandler.MSG_DECODE, width, height, frame));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CaptureActivityHandler.MSG_DECODE_SUCCEEDED, mMessages.get(0).what);
        assertEquals("PDA-0042", ((Result) ((Object[]) mMessages.get(0).obj)[0]).getText());
    }
}
