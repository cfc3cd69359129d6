/*
 * Fills in and submits the publish-event form as a signed-in user, then checks the event stored in
 * the records held by sStandIn. Each field is filled through the screen that supplies it: the
 * picture arrives as the result of ImagePickActivity, both dates come from confirming the wheel
 * popup, and the place comes from a tap on LocationActivity's map. The results from those screens
 * are delivered to the form by hand with receiveResult, and then the top bar's right view submits
 * the form.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;

import com.google.gson.JsonObject;
import com.renredex.imagepicker.ui.activity.ImagePickActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * E11: publishing an event. Nothing in the code starts the form; it reads the main tab screen's
 * position, so it is opened over the main tabs, signed in.
 */
public class PublishEventActivityTest extends JobTestBase {

    @Test
    public void publishedEventIsStored() throws Exception {
        signIn("13800000001", "expo1234");
        Robolectric.buildActivity(MainTabActivity.class).setup();
        final PublishEventActivity publish = Robolectric.buildActivity(PublishEventActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.et_event_subject)).setText("智能制造沙龙");
        ((EditText) publish.findViewById(R.id.et_event_summary)).setText("行业交流");

        // the picture, as the system's picker hands it back
        publish.findViewById(R.id.iv_picture).performClick();
        // The picker screen is built from the intent the picture view started.
        ImagePickActivity picker = Robolectric.buildActivity(ImagePickActivity.class, nextStarted(publish)).setup().get();
        // A real 8×8 JPEG is written into the app cache, so the returned Uri points to a file that
        // can be decoded and uploaded.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "salon.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker has itself started another activity; that request is answered with RESULT_OK
        // and the file Uri.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));

        // the dates, on the date wheel
        for (int id : new int[]{R.id.et_start_time, R.id.et_end_time}) {
            // Each date field opens a wheel popup, and confirming it without turning the wheel
            // accepts the wheel's preselected value.
            publish.findViewById(id).performClick();
            // getLatestPopupWindow returns the most recently shown popup, so each field has to be
            // clicked and confirmed before the next one.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.wheel_confirm).performClick();
        }

        // the place, tapped on the map
        publish.findViewById(R.id.tv_location_select).performClick();
        Intent mapIntent = nextStarted(publish);
        final LocationActivity map = Robolectric.buildActivity(LocationActivity.class, mapIntent).setup().get();
        View mapView = map.findViewById(R.id.bmapView);
        // The map view is tapped at its centre. The map screen's title is expected to contain a
        // comma once the tapped point has been resolved to a place, hence the wait.
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
        await(() -> map.getTitle().toString().contains(","));
        // The top bar's right view confirms the chosen place and sets the result intent that the
        // next line hands to the form.
        map.mTopView.mRightView.performClick();
        shadowOf(publish).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The place text is read after the result has been applied, so it can be compared with the
        // stored address.
        String place = ((TextView) publish.findViewById(R.id.tv_location)).getText().toString();

        publish.mTopView.mRightView.performClick();
        // The form finishes once publishing succeeds, which is what the wait detects.
        await(() -> publish.isFinishing());
        assertEquals("成功发布活动", latestToast());
        List<JsonObject> events = sStandIn.getRecords().all("event");
        // Event records already exist, so the last one is taken to be the new event.
        JsonObject event = events.get(events.size() - 1);
        assertEquals("智能制造沙龙", event.get("title").getAsString());
        assertEquals("行业交流", event.get("summary").getAsString());
        assertEquals(place, event.get("address").getAsString());
        assertEquals(((TextView) publish.findViewById(R.id.et_start_time)).getText().toString(),
                event.get("opentime").getAsString());
        // A filelogo under sStandIn's files/ URL shows that the picture was uploaded, not stored
        // as a local path.
        assertTrue(event.get("filelogo").getAsString().startsWith(sStandIn.getUrl() + "files/"));
        assertEquals(1, event.get("cuid").getAsLong());
    }

    /**
     * Sends a down event and then an up event at the same point, 50 ms apart, so the view sees a
     * tap. Both events share one down time, which is how MotionEvent marks them as a single
     * gesture.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
