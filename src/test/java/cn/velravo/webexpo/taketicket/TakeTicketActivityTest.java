/*
 * Drives the pick-up desk end to end against records seeded into sStandIn: operator sign-in,
 * printer choice, a scanned admission code and the print. Robolectric only records started
 * intents, so each one is built by hand into its activity, and each result is handed back with
 * receiveResult. The test sets the static app flavor to TAKE_TICKET. mFlavor holds the value from
 * before the test, and restoreVariant writes it back into both flavor fields so later tests see
 * the build's flavor.
 */
package cn.velravo.webexpo.taketicket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CaptureActivity;
import cn.velravo.webexpo.butler.activity.PrinterListDialogActivity;
import cn.velravo.webexpo.watchdog.activity.AssistantSignInActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * G3: at the pick-up desk the operator signs in, picks the printer, scans a pre-registered
 * attendee's code and prints the badge.
 */
public class TakeTicketActivityTest extends JobTestBase {

    /**
     * Read when JUnit builds the test instance, which happens before the test body changes the
     * static flavor.
     */
    private final FlavorConstants.APP_FLAVOR mFlavor = Constants.APP_FLAVOR;

    @After
    public void restoreVariant() {
        // Both fields get the one captured value, so APP_FLAVOR_2 ends up equal to APP_FLAVOR even
        // if it differed before the test.
        Constants.APP_FLAVOR = Constants.APP_FLAVOR_2 = mFlavor;
    }

    /**
     * Gson's getAsJsonObject throws if the text parses to anything but an object, so every seed
     * literal must be a single JSON object.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    @Test
    public void scannedAttendeesBadgeIsPrinted() throws Exception {
        // Set before any activity is built, because the sign-in screen's next screen is checked
        // below to be the desk.
        Constants.APP_FLAVOR = Constants.APP_FLAVOR_2 = FlavorConstants.APP_FLAVOR.TAKE_TICKET;
        // The desk serves its event; the attendee registered for it beforehand.
        sStandIn.getRecords().insert("event", json("{\"id\": 1440859312, \"fullname\": \"智博会证件领取\", \"address\": \"1 号门\"}"));
        // Admission 9 ties the event to uid 2. Its qr value is the code fed to the scanner later,
        // and its id is what the print job's aid and the badge field are checked against.
        sStandIn.getRecords().insert("admission", json("{\"id\": 9, \"eventid\": 1440859312, \"uid\": 2, \"ticketid\": 1,"
                + " \"qr\": \"T0009\", \"realname\": \"李雨\", \"status\": 0}"));
        sStandIn.getRecords().insert("attendee", json("{\"eventid\": 1440859312, \"uid\": 2, \"badge\": 0}"));
        // The only printer seeded, so the picker is expected to list exactly one row, and id 3 is
        // the prtid expected on the print job.
        sStandIn.getRecords().insert("printer", json("{\"id\": 3, \"sn\": \"PRT-0003\", \"model\": \"卡证打印机\", \"ip\": \"10.0.0.3\"}"));

        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked.
        AssistantSignInActivity signIn = Robolectric.buildActivity(AssistantSignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.et_user_name)).setText("13800000001");
        ((EditText) signIn.findViewById(R.id.et_password)).setText("expo1234");
        signIn.findViewById(R.id.tv_login).performClick();
        // The desk is built from the same intent the sign-in started, so any extras the sign-in
        // put on it reach the desk.
        Intent next = nextStarted(signIn);
        assertEquals(TakeTicketActivity.class.getName(), next.getComponent().getClassName());
        final TakeTicketActivity desk = Robolectric.buildActivity(TakeTicketActivity.class, next).setup().get();
        final TextView eventName = (TextView) desk.findViewById(R.id.tv_event_name);
        // The event name arrives asynchronously, so the test waits until the seeded event's
        // fullname is shown.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "智博会证件领取".equals(eventName.getText().toString());
            }
        });

        // The printer.
        desk.findViewById(R.id.iv_printer).performClick();
        // The picker is not launched by Robolectric; the recorded request is taken and built into
        // a picker activity.
        ShadowActivity.IntentForResult picker = shadowOf(desk).getNextStartedActivityForResult();
        assertEquals(PrinterListDialogActivity.class.getName(), picker.intent.getComponent().getClassName());
        PrinterListDialogActivity printers = Robolectric.buildActivity(PrinterListDialogActivity.class, picker.intent).setup().get();
        final ListView list = (ListView) printers.findViewById(R.id.lv_printer);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        // The row's root container carries the click handler, so clicking it selects printer 3 and
        // the picker sets RESULT_OK.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_root_container).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(printers).getResultCode());
        // The result goes back with no data intent, yet the toast names PRT-0003, so the desk does
        // not read the chosen printer from result data here.
        shadowOf(desk).receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertEquals("已设置打印机:PRT-0003", latestToast());

        // The attendee's code.
        desk.findViewById(R.id.tv_start_scan).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(desk).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        ((AudioManager) desk.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner.intent).setup().get();
        // handleDecode is called directly with admission 9's qr value in place of a camera decode.
        // The capture screen's result intent is then handed back to the desk.
        capture.handleDecode(new Result("T0009", null, null, BarcodeFormat.QR_CODE), null);
        shadowOf(desk).receiveResult(scanner.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        final TextView print = (TextView) desk.findViewById(R.id.tv_print);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The person panel turns visible once the lookup for the scanned code has
                // answered, so the name and button checks only run after it.
                return desk.findViewById(R.id.ll_person_container).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("李雨", ((TextView) desk.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("打印", print.getText().toString());

        print.performClick();
        awaitToast("打印机正在打印中, 请稍候...");
        // The print request is the first record in printer/pool. It carries the chosen printer's
        // id and the admission's id.
        JsonObject job = sStandIn.getRecords().all("printer/pool").get(0);
        assertEquals(3, job.get("prtid").getAsLong());
        assertEquals(9, job.get("aid").getAsLong());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The admission has no badge field until printing is done, so the test waits for
                // the field to appear before checking that it is 1.
                return sStandIn.getRecords().find("admission", "9").has("badge");
            }
        });
        assertEquals(1, sStandIn.getRecords().find("admission", "9").get("badge").getAsInt());
    }
}
