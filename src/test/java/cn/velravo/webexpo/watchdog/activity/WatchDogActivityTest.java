/*
 * Follows the gate camera through an online check-in, an offline scan and the batch upload of the
 * queue, all on one WatchDogActivity. gateBuild switches the static flavor and style and signs in
 * before the activity exists, and restoreVariant puts the captured values back. Scans are fed by
 * calling CaptureActivity.handleDecode directly. Connectivity is switched through the shadow
 * ConnectivityManager, and the saved NetworkInfo goes back before the upload. The upload's
 * confirmation is answered by hand, then the test waits for the second admission's chkin.
 */
package cn.velravo.webexpo.watchdog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.pattern.dialog.ConfirmActivity;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CaptureActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * G2: at the gate the camera checks badges in: the holder's name and ticket show, the server
 * counts the check-in; a badge scanned while offline waits in the queue and goes up with the
 * batch upload.
 */
public class WatchDogActivityTest extends JobTestBase {

    private final FlavorConstants.APP_FLAVOR mFlavor = Constants.APP_FLAVOR;
    private final FlavorConstants.APP_STYLE mStyle = Constants.APP_STYLE;

    @Before
    public void gateBuild() throws Exception {
        Constants.APP_FLAVOR = Constants.APP_FLAVOR_2 = FlavorConstants.APP_FLAVOR.WATCH_DOG;
        Constants.APP_STYLE = Constants.APP_STYLE_2 = FlavorConstants.APP_STYLE.BUTLER;
        // The sign-in happens before the gate is built, so the gate starts with an account in
        // place.
        signIn("13800000001", "expo1234");
    }

    @After
    public void restoreVariant() {
        Constants.APP_FLAVOR = Constants.APP_FLAVOR_2 = mFlavor;
        Constants.APP_STYLE = Constants.APP_STYLE_2 = mStyle;
    }

    @Test
    public void cameraChecksBadgesInAndOfflineScansAreUploaded() throws Exception {
        // The controller is kept so the gate can be paused and resumed later, which refreshes its
        // totals line.
        ActivityController<WatchDogActivity> controller = Robolectric.buildActivity(WatchDogActivity.class).setup();
        final WatchDogActivity gate = controller.get();
        final TextView eventName = (TextView) gate.findViewById(R.id.tv_event_name);
        // The event name loads asynchronously; scanning starts only once it is shown.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2024 智能制造博览会".equals(eventName.getText().toString());
            }
        });

        gate.findViewById(R.id.tv_start_scan).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(gate).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        ((AudioManager) gate.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        final CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner.intent).setup().get();
        // The notice line shows the ticket until the check-in's answer clears it.
        final List<String> notices = new ArrayList<>();
        ((TextView) capture.findViewById(R.id.tv_watchdog_notice)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                notices.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        capture.handleDecode(new Result("A880001", null, null, BarcodeFormat.QR_CODE), null);
        // The holder's details are shown by the f_watch_dog fragment inside the capture screen,
        // not by the gate.
        final View holder = capture.getSupportFragmentManager().findFragmentById(R.id.f_watch_dog).getView();
        awaitToast("李雨 已成功签到");
        assertEquals("李雨", ((TextView) holder.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(notices.contains("观众票"));
        // Admission 1 matches the first code, and chkin 1 shows the server counted the check-in.
        assertEquals(1, sStandIn.getRecords().find("admission", "1").get("chkin").getAsInt());

        // Offline, the next badge waits in the queue.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be put back before the upload.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network, the next scan is expected to go to the offline queue.
        shadowOf(manager).setActiveNetworkInfo(null);
        capture.handleDecode(new Result("A880002", null, null, BarcodeFormat.QR_CODE), null);
        // The toast is checked without waiting, so queuing must finish inside handleDecode.
        assertEquals("已将本条码加入离线队列", latestToast());
        capture.finish();
        // Pausing and resuming the gate makes it recount: two scans in total, one of them still
        // queued.
        controller.pause().resume();
        final TextView totals = (TextView) gate.findViewById(R.id.tv_scan_result);
        assertEquals("Total: 2 offline: 1", totals.getText().toString());

        // Back online, the queue goes up on the operator's word.
        shadowOf(manager).setActiveNetworkInfo(online);
        // Clicking the totals asks for confirmation through ConfirmActivity before anything is
        // uploaded.
        totals.performClick();
        ShadowActivity.IntentForResult confirm = shadowOf(gate).getNextStartedActivityForResult();
        assertEquals(ConfirmActivity.class.getName(), confirm.intent.getComponent().getClassName());
        assertEquals("上传离线数据？", confirm.intent.getStringExtra("content"));
        // An OK result with an empty intent plays the operator's yes.
        shadowOf(gate).receiveResult(confirm.intent, Activity.RESULT_OK, new Intent());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll takes the next recorded request off Robolectric's list, so the wait
                // passes on the request whose content reports zero failures.
                ShadowActivity.IntentForResult done = shadowOf(gate).getNextStartedActivityForResult();
                return done != null && "批量上传完毕, 失败次数:0".equals(done.intent.getStringExtra("content"));
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The queued badge counts as checked in once admission 2's chkin becomes 1.
                return sStandIn.getRecords().find("admission", "2").get("chkin").getAsInt() == 1;
            }
        });
    }
}
