package cn.velravo.webexpo.butler.model.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.velravo.webexpo.butler.model.QrOffLine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The offline-scan queue: GreenDaoManager opens the database through DaoMaster.DevOpenHelper and
 * keeps one QR_OFF_LINE row per code, whose counters the scan screens update.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {

    private QrOffLineDao openDao(String name) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), name, null);
        return new DaoMaster(helper.getWritableDatabase()).newSession().getQrOffLineDao();
    }

    @Test
    public void queuedScanIsStoredAndReadBackWithItsCounters() {
        QrOffLineDao dao = openDao("scan-test-db");
        QrOffLine row = new QrOffLine(null, "QR-1", "2024-05-01 09:00:00");
        dao.insert(row);
        assertNotNull(row.id);
        row.totalScanCount++;
        row.offlineScanCount++;
        dao.update(row);

        // A new session reads from the database, not from the first session's cache.
        QrOffLineDao other = openDao("scan-test-db");
        QrOffLine read = other.queryBuilder().where(QrOffLineDao.Properties.QrCode.eq("QR-1")).build().unique();
        assertEquals("2024-05-01 09:00:00", read.time);
        assertEquals(1, read.totalScanCount);
        assertEquals(1, read.offlineScanCount);
        assertEquals(0, read.failedCount);
        assertEquals(row, read);
        assertEquals(1, other.queryBuilder().where(QrOffLineDao.Properties.OfflineScanCount.gt(0)).build().list().size());
        assertNull(other.queryBuilder().where(QrOffLineDao.Properties.QrCode.eq("QR-2")).build().unique());
    }
}
