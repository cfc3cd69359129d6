/*
 * Checks gate check-in on a PDA build, first online and then offline. A scan is simulated by
 * typing the code into the scan field and then running the main looper forward. Online, a known
 * code checks the person in and updates the counters, and an unknown code is refused and the field
 * is cleared. Offline, the code is queued in the local greenDAO table without checking anyone in.
 * Uploading from the offline cache screen then performs the check-in and resets the queue count.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.pattern.dialog.ConfirmActivity;
import android.widget.EditText;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ButlerMineActivity;
import cn.velravo.webexpo.activity.OfflineCacheActivity;
import cn.velravo.webexpo.butler.GreenDaoManager;
import cn.velravo.webexpo.butler.OrganiserTestBase;
import cn.velravo.webexpo.butler.model.QrOffLine;
import cn.velravo.webexpo.butler.model.gen.QrOffLineDao;

import flavors.FlavorConstants;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * B3: gate check-in with a PDA's scanner; B4: scans queued offline and uploaded later.
 */
public class PdaScanActivityTest extends OrganiserTestBase {

    /**
     * Every test here runs as the PDA flavor, so the scan screen behaves as it does on a PDA
     * build.
     */
    @Before
    public void pdaBuild() {
        setFlavor(FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PDA);
    }

    /**
     * The PDA's scanner types the code into the scan field.
     */
    private static void scan(PdaScanActivity pda, String code) {
        ((EditText) pda.findViewById(R.id.et_scan_result)).setText(code);
        // Setting the text alone does not submit it; work posted to the main looper runs only
        // after time is advanced, so 200 ms is let pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Reads the offline queue entry for a code from the local database.
     */
    private static QrOffLine queued(String code) {
        return GreenDaoManager.getInstance().getQrOfflineDao().queryBuilder()
                .where(QrOffLineDao.Properties.QrCode.eq(code)).unique();
    }

    @Test
    public void aGateScanChecksInOrRefuses() throws Exception {
        // The sign-in opens the gate check-in of a PDA build.
        PdaScanActivity pda = open(new Intent(RuntimeEnvironment.getApplication(), PdaScanActivity.class));
        // A880001 is expected to be the admission code of 李雨, with admission id 1.
        scan(pda, "A880001");
        awaitToast("李雨 已成功签到");
        awaitShown(pda, "李雨");
        // The counters show one person and one check-in after the single scan.
        assertEquals("签到人数：1 签到人次：1", ((TextView) pda.findViewById(R.id.tv_total_count)).getText().toString());
        assertEquals(1, sStandIn.getRecords().find("admission", "1").get("chkin").getAsInt());

        scan(pda, "NOSUCH");
        awaitToast("无效二维码");
        // After a refused scan, the field is emptied so the next scan starts clean.
        assertEquals("", ((EditText) pda.findViewById(R.id.et_scan_result)).getText().toString());
    }

    @Test
    public void offlineScansAreQueuedThenUploaded() throws Exception {
        // The sign-in's offline entry opens the gate check-in offline.
        PdaScanActivity pda = open(new Intent(RuntimeEnvironment.getApplication(), PdaScanActivity.class)
                .putExtra("offline", true));
        scan(pda, "A880001");
        awaitToast("已将本条码加入离线队列");
        // The queued entry records one scan, and admission 1 stays unchecked until the upload.
        assertEquals(1, queued("A880001").offlineScanCount);
        assertEquals(0, sStandIn.getRecords().find("admission", "1").get("chkin").getAsInt());

        // The top bar's right action opens the mine screen, which holds the offline cache entry.
        pda.onRightClicked(null);
        ButlerMineActivity mine = open(nextStarted(pda));
        mine.findViewById(R.id.tv_offline_cache).performClick();
        OfflineCacheActivity cache = open(nextStarted(mine));
        awaitShown(cache, "1条签到记录待上传");
        cache.findViewById(R.id.btn_upload_all).performClick();
        // Uploading reports through ConfirmActivity, with the failure count in the "content"
        // extra.
        Intent done = nextStarted(cache);
        assertEquals(ConfirmActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("批量上传完毕, 失败次数:0", done.getStringExtra("content"));
        assertEquals(1, sStandIn.getRecords().find("admission", "1").get("chkin").getAsInt());
        // After a successful upload the entry stays queued, but its scan count drops to zero.
        assertEquals(0, queued("A880001").offlineScanCount);
    }
}
