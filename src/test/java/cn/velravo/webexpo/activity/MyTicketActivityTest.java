/*
 * Tests three ticket-like screens a signed-in visitor reaches: the ticket list, the admissions
 * list and the card voucher list. Two tests switch the static APP_FLAVOR and APP_FLAVOR_2 to
 * change where the Mine tab's rows lead. The @After method writes the value captured when the test
 * instance was built back into both fields. Each list is awaited until it holds exactly one row.
 * In the first and third tests, tapping that row must start an intent carrying a qr_code extra.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.dialog.ShowQrActivity;
import cn.velravo.webexpo.fragment.MineFragment;

import com.google.gson.JsonParser;
import com.srx.widget.PullToLoadView;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * T5: the visitor's tickets: the ticket list the home grid opens, the admissions the Mine tab
 * lists where its ticket row names them, and the vouchers of the Mine tab; a ticket shows its
 * code.
 */
@Config(qualifiers = "w360dp-h760dp")
public class MyTicketActivityTest extends JobTestBase {

    /**
     * JUnit builds a new instance for each test, so this captures the flavor in force at the start
     * of that test, before the test body changes it.
     */
    private final FlavorConstants.APP_FLAVOR mFlavor = Constants.APP_FLAVOR;

    @After
    public void restore() {
        // Runs after every test, including the one that never touches the flavor, so later tests
        // start from the captured value.
        Constants.APP_FLAVOR = mFlavor;
        Constants.APP_FLAVOR_2 = mFlavor;
    }

    @Test
    public void myTicketsShowTheirCode() throws Exception {
        // The ticket list is built with an empty intent. openMine is used here only to sign in and
        // load the profile first.
        openMine();
        MyTicketActivity tickets = Robolectric.buildActivity(MyTicketActivity.class, new Intent()).setup().get();
        final RecyclerView rows = (RecyclerView) tickets.findViewById(R.id.rv_ticket_list);
        awaitRows(rows);
        assertEquals("张晓明", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("论坛票", text(rows.getChildAt(0), R.id.tv_ticket_type));

        rows.getChildAt(0).findViewById(R.id.ll_ticket_container).performClick();
        Intent qr = nextStarted(tickets);
        assertEquals(ShowQrActivity.class.getName(), qr.getComponent().getClassName());
        // The QR screen receives the row's code as the qr_code extra.
        assertEquals("A880002", qr.getStringExtra("qr_code"));
    }

    @Test
    public void mineListsMyAdmissions() throws Exception {
        // With the CHIC flavor set, the Mine ticket row must start MyAdmissionsActivity.
        Constants.APP_FLAVOR = FlavorConstants.APP_FLAVOR.CHIC;
        Constants.APP_FLAVOR_2 = FlavorConstants.APP_FLAVOR.CHIC;
        MainTabActivity main = openMine();
        main.findViewById(R.id.my_ticket).performClick();

        MyAdmissionsActivity admissions = Robolectric.buildActivity(MyAdmissionsActivity.class, nextStarted(main)).setup().get();
        RecyclerView rows = ((PullToLoadView) admissions.findViewById(R.id.mPullToLoadView)).getRecyclerView();
        awaitRows(rows);
        assertEquals("张晓明 市场经理", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("论坛票", text(rows.getChildAt(0), R.id.tv_ticket));
        assertEquals("未激活", text(rows.getChildAt(0), R.id.tv_status));
    }

    @Test
    public void mineListsMyVouchers() throws Exception {
        Constants.APP_FLAVOR = FlavorConstants.APP_FLAVOR.HZEXHIBITION;
        Constants.APP_FLAVOR_2 = FlavorConstants.APP_FLAVOR.HZEXHIBITION;
        // Adds a voucher ticket with id 3, plus an admission for uid 1 that points to it by
        // ticketid 3 and the same eventid. The row's name and summary come from the ticket, and
        // the code V3001 comes from the admission.
        sStandIn.getRecords().insert("ticket", JsonParser.parseString("{\"id\": 3, \"eventid\": 1440859316,"
                + " \"name\": \"停车券\", \"summary\": \"展期免费停车\", \"expiredate\": 1718496000}").getAsJsonObject());
        sStandIn.getRecords().insert("admission", JsonParser.parseString("{\"eventid\": 1440859316, \"uid\": 1,"
                + " \"ticketid\": 3, \"qr\": \"V3001\", \"realname\": \"张晓明\", \"status\": 0}").getAsJsonObject());
        MainTabActivity main = openMine();
        main.findViewById(R.id.ll_card_voucher_container).performClick();

        CardVoucherActivity vouchers = Robolectric.buildActivity(CardVoucherActivity.class, nextStarted(main)).setup().get();
        RecyclerView rows = (RecyclerView) vouchers.findViewById(R.id.rv_card);
        awaitRows(rows);
        assertEquals("停车券", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("展期免费停车", text(rows.getChildAt(0), R.id.tv_title));

        rows.getChildAt(0).findViewById(R.id.cv_container).performClick();
        // The tap must hand over the admission's qr value, not a ticket field.
        assertEquals("V3001", nextStarted(vouchers).getStringExtra("qr_code"));
    }

    /**
     * Signed in, on the Mine tab once the profile is loaded.
     */
    private MainTabActivity openMine() throws Exception {
        signIn("13800000001", "expo1234");
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tab_4).performClick();
        // The callable scans every fragment in the manager instead of picking one by index, and it
        // succeeds only when a visible MineFragment exists and sProfile is non-null.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof MineFragment && fragment.isVisible() && MainTabActivity.sProfile != null) {
                        return true;
                    }
                }
                return false;
            }
        });
        return main;
    }

    private static void awaitRows(final RecyclerView rows) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one row is required, so a list that loads a second row leaves the wait
                // unmet.
                return rows.getChildCount() == 1;
            }
        });
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
