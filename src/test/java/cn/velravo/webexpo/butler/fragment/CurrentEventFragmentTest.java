/*
 * Tests the current event's dashboard, its counters and search, the check-in scans, the sign-in
 * statistics, the people lists and the ticket orders. It also provides openDashboard and tap,
 * which the links test imports. openDashboard points event 1's cover at a file served by sStandIn,
 * opens the main tabs and waits for the event title. cameraScan plays a whole scan: it starts
 * CaptureActivity from the dashboard's check-in button, feeds a decoded QR result into
 * handleDecode and hands the capture screen's result back to the main activity. After a scan, the
 * checks cover the counters, the admission and emergcode records in sStandIn and the local
 * GreenDao QrOffLine row for the code.
 */
package cn.velravo.webexpo.butler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CaptureActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PersonDialogInfoActivity;
import cn.velravo.webexpo.butler.GreenDaoManager;
import cn.velravo.webexpo.butler.OrganiserTestBase;
import cn.velravo.webexpo.butler.activity.EntranceGuardStatusStatisticActivity;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.QiandaoActivity;
import cn.velravo.webexpo.butler.model.QrOffLine;
import cn.velravo.webexpo.butler.model.gen.QrOffLineDao;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;

/**
 * B1: the current event's dashboard and its customer search; B2: an attendee checked in by a
 * camera scan started from the dashboard; B5: the sign-in statistics; B6: the event's people
 * lists and its ticket orders.
 */
public class CurrentEventFragmentTest extends OrganiserTestBase {

    /** The main tabs on the dashboard of the current event. */
    static MainTabActivity openDashboard() throws Exception {
        // The dashboard shows an event that has a cover.
        sStandIn.getRecords().find("event", "1").addProperty("logourl", sStandIn.getUrl() + "files/0/cover.png");
        // Waiting for the event's title means every caller receives a dashboard that has already
        // loaded the current event.
        MainTabActivity main = openMainTab();
        awaitShown(main, "2024 智能制造博览会");
        return main;
    }

    @Test
    public void dashboardShowsTheEventAndSearchesCustomers() throws Exception {
        MainTabActivity main = openDashboard();
        CurrentEventFragment dashboard = fragment(main, CurrentEventFragment.class);
        final TextView registered = dashboard.getView().findViewById(R.id.tv_sign_up_count);
        // The registered count must reach "2" before anything else is checked.
        await(() -> "2".equals(registered.getText().toString()));
        // The sub-events are listed below the counters.
        RecyclerView list = list(dashboard.getView());
        // Waiting for more than two items and then scrolling to the last one makes the
        // RecyclerView bind the final sub-event row, so its text can be awaited.
        await(() -> list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitShown(main, "论坛");

        // The search runs on the IME search action and opens PersonActivity. The result list must
        // contain the matching customer and none of the others.
        dashboard.search.setText("王建国");
        dashboard.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = nextStarted(main);
        assertEquals(PersonActivity.class.getName(), next.getComponent().getClassName());
        PersonActivity results = open(next);
        awaitShown(results, "苏州精密机械  总经理");
        assertFalse(shown(results.getWindow().getDecorView()).contains("宁波智造科技"));
    }

    @Test
    public void cameraScanChecksTheAttendeeIn() throws Exception {
        MainTabActivity main = openDashboard();
        CurrentEventFragment dashboard = fragment(main, CurrentEventFragment.class);
        final TextView signedIn = dashboard.getView().findViewById(R.id.tv_sign_in_count);
        // The counter is first seen at "0", so the later "1" can only come from this scan.
        await(() -> "0".equals(signedIn.getText().toString()));

        // This code belongs to admission 1. The check afterwards is that its chkin field became 1.
        cameraScan(main, "A880001");

        awaitToast("李雨 已成功签到");
        assertEquals("1", signedIn.getText().toString());
        JsonObject admission = sStandIn.getRecords().find("admission", "1");
        assertEquals(1, admission.get("chkin").getAsInt());
        // The scan is also logged locally: the row for this code records one scan and no failures.
        QrOffLine row = GreenDaoManager.getInstance().getQrOfflineDao().queryBuilder()
                .where(QrOffLineDao.Properties.QrCode.eq("A880001")).unique();
        assertEquals(1, row.totalScanCount);
        assertEquals(0, row.failedCount);

        // An admission not activated yet is activated, then checked in.
        cameraScan(main, "A880002");
        awaitToast("张晓明 已成功签到");
        assertEquals("2", signedIn.getText().toString());
        assertEquals(0, sStandIn.getRecords().find("admission", "2").get("status").getAsInt());
        assertEquals(1, sStandIn.getRecords().find("admission", "2").get("chkin").getAsInt());
    }

    /** The dashboard's view of that id tapped: the screen it starts. */
    static Intent tap(MainTabActivity main, int id) throws Exception {
        // Looks up the fragment freshly on each call, so it works from any test once the dashboard
        // is shown.
        fragment(main, CurrentEventFragment.class).getView().findViewById(id).performClick();
        return nextStarted(main);
    }

    @Test
    public void signInStatisticsShowTheCountsAndWhoSignedIn() throws Exception {
        // Admission 1 is already checked in and a second attendee is added. That gives one
        // signed-in and one not-signed-in person for the totals asserted below.
        sStandIn.getRecords().find("admission", "1").addProperty("chkin", 1);
        sStandIn.getRecords().insert("attendee", json("{\"eventid\": 1, \"uid\": 2, \"type\": 1000, \"realname\": \"李雨\","
                + " \"company\": \"宁波智造科技\", \"title\": \"采购\"}"));
        MainTabActivity main = openDashboard();
        final TextView signedIn = fragment(main, CurrentEventFragment.class).getView().findViewById(R.id.tv_sign_in_count);
        await(() -> "1".equals(signedIn.getText().toString()));

        QiandaoActivity statistics = open(tap(main, R.id.ll_sign_in_container));
        String shown = shown(statistics.getWindow().getDecorView());
        assertTrue(shown, shown.contains("签到总人数1人"));
        assertTrue(shown, shown.contains("未签到总人数1人"));
        assertTrue(shown, shown.contains("应急码1次"));

        // Tapping the signed-in total opens the people list of guests who checked in, which
        // includes the added attendee.
        statistics.findViewById(R.id.tv_sign_in_count).performClick();
        PersonActivity list = open(nextStarted(statistics));
        awaitShown(list, "来宾签到");
        awaitShown(list, "宁波智造科技  采购");

        // The statistics screen's right-hand action leads to EntranceGuardStatusStatisticActivity.
        statistics.onRightClicked(null);
        assertEquals(EntranceGuardStatusStatisticActivity.class.getName(),
                nextStarted(statistics).getComponent().getClassName());
    }

    @Test
    public void registeredPeopleAreListedWithTheirCount() throws Exception {
        MainTabActivity main = openDashboard();
        PersonActivity list = open(tap(main, R.id.ll_sign_up_container));
        // The header counts two registered customers, the number the dashboard's counter showed.
        awaitShown(list, "客户(2人)");
        awaitShown(list, "注册来宾");
        awaitShown(list, "杭州会展服务有限公司  市场经理");
    }

    @Test
    public void aTicketOrderIsListedAndDeleted() throws Exception {
        // Order 5 is seeded for ticket 1 of event 1. After the deletion, its record must be gone
        // from sStandIn.
        sStandIn.getRecords().insert("order", json("{\"id\": 5, \"eventid\": 1, \"ticketid\": 1, \"subject\": \"观众票\","
                + " \"summary\": \"1张\", \"amount\": 0, \"dealamount\": 0, \"paystatus\": 0, \"realname\": \"李雨\","
                + " \"person\": {\"id\": 1, \"realname\": \"李雨\", \"cellphone\": \"13800000002\"}}"));
        final MainTabActivity main = openDashboard();
        // The orders screen is opened only once mIsSuperManager has turned true.
        await(() -> main.mIsSuperManager);
        PersonActivity orders = open(tap(main, R.id.ll_ticket_container));
        awaitShown(orders, "票名: 观众票");
        awaitShown(orders, "1个订单");

        RecyclerView list = list(orders.getWindow().getDecorView());
        // Child 1 is tapped rather than child 0. The order's row follows the list's first child,
        // and its iv_action opens the menu with the delete option.
        list.getChildAt(1).findViewById(R.id.iv_action).performClick();
        choose("删除订单");
        awaitToast("订单删除成功");
        assertNull(sStandIn.getRecords().find("order", "5"));
        awaitShown(orders, "0个订单");
    }

    /**
     * Starts the scan from the dashboard's "签到"; the camera decodes the code and the scanner
     * hands it back to the dashboard.
     */
    private static void cameraScan(MainTabActivity main, String code) throws Exception {
        // Scans start from the dashboard's tv_sign_in, so the result comes back to the main
        // activity that hosts the dashboard.
        fragment(main, CurrentEventFragment.class).getView().findViewById(R.id.tv_sign_in).performClick();
        Intent scan = nextStarted(main);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The device is on silent: the scanner only vibrates.
        ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        CaptureActivity capture = open(scan);
        // The Result carries only the text and format. It has no raw bytes and no result points,
        // which is all handleDecode is given here.
        capture.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        // The main activity receives the capture screen's own result code and intent, as a real
        // return from the scanner would deliver them.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    @Test
    public void anEmergencyCodeShowsItsPersonAndScansOn() throws Exception {
        MainTabActivity main = openDashboard();
        // EC0001 matches emergcode 1. Instead of a toast, the dashboard opens
        // PersonDialogInfoActivity for the linked person and marks that code checked in.
        cameraScan(main, "EC0001");
        Intent next = nextStarted(main);
        assertEquals(PersonDialogInfoActivity.class.getName(), next.getComponent().getClassName());
        PersonDialogInfoActivity person = open(next);
        String shown = shown(person.getWindow().getDecorView());
        assertTrue(shown, shown.contains("李雨") && shown.contains("宁波智造科技"));
        assertEquals(1, sStandIn.getRecords().find("emergcode", "1").get("chkin").getAsInt());

        // "继续" scans the next code.
        person.findViewById(R.id.tv_confirm).performClick();
        // The dialog's result is returned with no data. On it, the main activity starts
        // CaptureActivity again for the next code.
        shadowOf(main).receiveResult(next, shadowOf(person).getResultCode(), null);
        assertEquals(CaptureActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
