package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * S7: the hub's scan button opens the scanner; the text the camera decodes goes back to the hub,
 * which resolves it and opens what it names.
 */
public class CaptureActivityTest extends JobTestBase {

    /**
     * Scans the text from the hub's scan button, as the camera would hand it on.
     */
    private static MainTabActivity scan(String text) throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tv_right_0).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals(scanner.intent, shadowOf(main).getNextStartedActivity());

        // The phone is on vibrate: the scanner does not beep.
        ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner.intent).setup().get();
        capture.handleDecode(new Result(" " + text + " ", null, null, BarcodeFormat.QR_CODE), null);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        return main;
    }

    @Test
    public void scannedProductCodeOpensTheProduct() throws Exception {
        Intent next = nextStarted(scan("P1"));
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("product").contains("展位搭建套餐"));
        assertEquals("P1", next.getStringExtra("qr_code"));
    }

    @Test
    public void unknownCodeIsReported() throws Exception {
        scan("NO-SUCH-CODE");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "无效二维码".equals(latestToast());
            }
        });
    }
}
