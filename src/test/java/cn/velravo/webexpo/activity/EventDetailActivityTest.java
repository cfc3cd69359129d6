/*
 * Tests the event detail screen from sStandIn's event 1. openDetail serialises the event into the
 * "event" extra as the event lists pass it, and can first sign in and load the main tab's profile.
 * Each test adds the records it needs before opening, then clicks through and checks what was
 * started or what records were stored. Screens that return results are fed back by hand with
 * receiveResult, because each activity is built alone.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Preferences;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.srx.widget.PullToLoadView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * E1 (the event's schedule), E2, E3, E5, E6, E8, E9: an event's detail, opened as the event lists
 * open it (the event as JSON), and what it leads to.
 */
public class EventDetailActivityTest extends JobTestBase {

    @Test
    public void showsPicturesPriceFilesGuestsAndExhibitors() throws Exception {
        // The event record is changed in place before openDetail reads it, so the extra carries
        // the slide and the two tickets.
        JsonObject event = sStandIn.getRecords().find("event", "1");
        event.add("sliderurls", JsonParser.parseString("[\"" + sStandIn.getUrl() + "files/0/hall.png\"]"));
        // Prices are in hundredths: 0 and 19900 show as ￥0.0-￥199.0, the lowest and highest
        // ticket.
        event.add("ticketlist", JsonParser.parseString("[{\"id\":1,\"name\":\"观众票\",\"price\":0},"
                + "{\"id\":2,\"name\":\"论坛票\",\"price\":19900}]"));
        // A filesize of 1536 shows as 1.50KB: 1536 / 1024 = 1.5, to two decimals.
        sStandIn.getRecords().insert("event/file", json("{\"eventid\":1,\"filename\":\"参展手册.pdf\","
                + "\"filesize\":1536,\"fileurl\":\"" + sStandIn.getUrl() + "files/0/guide.pdf\"}"));
        sStandIn.getRecords().insert("attendee", json("{\"eventid\":1,\"type\":10,\"fullname\":\"王立新\","
                + "\"title\":\"首席科学家\"}"));
        final EventDetailActivity detail = openDetail(false);

        final RecyclerView files = (RecyclerView) detail.findViewById(R.id.rv_file_list);
        final RecyclerView guests = (RecyclerView) detail.findViewById(R.id.rv_attendee);
        final RecyclerView companies = (RecyclerView) detail.findViewById(R.id.rv_company);
        // The three lists are not filled when setup returns, so the test waits until each has
        // exactly one row.
        await(() -> files.getChildCount() == 1 && guests.getChildCount() == 1 && companies.getChildCount() == 1);
        assertEquals("2024 智能制造博览会", text(detail, R.id.tv_title));
        assertEquals("杭州国际博览中心", text(detail, R.id.tv_location));
        assertEquals("￥0.0-￥199.0", text(detail, R.id.conference_cost));
        assertTrue(((ViewFlipper) detail.findViewById(R.id.flipper)).getChildCount() > 0);
        assertEquals("1.50KB", text(files.getChildAt(0), R.id.file_size));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_attendee).getVisibility());
        assertEquals("王立新", text(guests.getChildAt(0), R.id.tv_attendee_name));

        files.getChildAt(0).performClick();
        Intent file = nextStarted(detail);
        assertEquals(PdfActivity.class.getName(), file.getComponent().getClassName());
        assertEquals(sStandIn.getUrl() + "files/0/guide.pdf", file.getStringExtra("fileurl"));
        guests.getChildAt(0).findViewById(R.id.root_container).performClick();
        assertEquals(AttendeeDetailActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        companies.getChildAt(0).findViewById(R.id.iv_logo).performClick();
        assertEquals(CompanyActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        detail.findViewById(R.id.tv_summary).performClick();
        Intent introduction = nextStarted(detail);
        // The introduction screen is built only to read its title.
        assertEquals("活动详情介绍", Robolectric.buildActivity(EventDetailIntroductionActivity.class, introduction)
                .setup().get().getTitle().toString());
    }

    @Test
    public void scheduleListsTheSessionsAndOpensOneById() throws Exception {
        EventDetailActivity detail = openDetail(false);
        detail.findViewById(R.id.tv_schedule).performClick();
        EventScheduleActivity schedule = Robolectric.buildActivity(EventScheduleActivity.class, nextStarted(detail)).setup().get();
        assertEquals("2024 智能制造博览会", schedule.getTitle().toString());
        RecyclerView sessions = ((PullToLoadView) schedule.findViewById(R.id.mPullToLoadView)).getRecyclerView();
        // The test waits for two sessions and takes the second, whose click should open event 2 by
        // id.
        View row = await(() -> sessions.getChildCount() == 2 ? sessions.getChildAt(1) : null);
        assertEquals("智能制造高峰论坛", text(row, R.id.abbrname));
        row.findViewById(R.id.root_container).performClick();
        Intent byId = nextStarted(schedule);
        // The session is opened by event_id alone, not with the event as JSON.
        assertEquals(2L, byId.getLongExtra("event_id", 0));
        // the detail opened by id loads the event
        EventDetailActivity session = Robolectric.buildActivity(EventDetailActivity.class, byId).setup().get();
        TextView title = (TextView) session.findViewById(R.id.tv_title);
        // The title starts empty and is filled once event 2 loads; the lookup returns it only when
        // it is not empty.
        assertEquals("智能制造高峰论坛", await(() -> title.getText().length() > 0 ? title.getText().toString() : null));
    }

    @Test
    public void favouriteIsStoredForTheUserAndCanBeTakenBack() throws Exception {
        final EventDetailActivity detail = openDetail(true);
        detail.findViewById(R.id.iv_favorite).performClick();
        // Favourite flags live in the Preferences named by the profile id, keyed by the event id
        // 1.
        final Preferences flags = Preferences.getInstance("" + MainTabActivity.sProfile.id);
        await(() -> flags.getBoolean("1"));
        List<JsonObject> favorites = sStandIn.getRecords().all("favorites");
        assertEquals(1, favorites.size());
        assertEquals(1, favorites.get(0).get("uid").getAsLong());
        assertEquals(1, favorites.get(0).get("objid").getAsLong());
        // The record ties user 1 to object 1; the second click must remove it again.
        assertEquals(1, favorites.get(0).get("type").getAsLong());

        detail.findViewById(R.id.iv_favorite).performClick();
        await(() -> !flags.getBoolean("1"));
        assertTrue(sStandIn.getRecords().all("favorites").isEmpty());
    }

    @Test
    public void signedOutUserIsAskedToSignInFirst() throws Exception {
        // Signed out, the favourite click asks the user to sign in and stores nothing.
        EventDetailActivity detail = openDetail(false);
        detail.findViewById(R.id.iv_favorite).performClick();
        Intent ask = nextStarted(detail);
        assertEquals(ConfirmActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("您还没有登录，现在去登录？", ask.getStringExtra("content"));
        assertTrue(sStandIn.getRecords().all("favorites").isEmpty());
    }

    @Test
    public void shareHandsTheEventLinkToTheShareStandIn() throws Exception {
        EventDetailActivity detail = openDetail(true);
        // Counted before the click, so the check is that exactly one share was added.
        int before = ShareUtils.getShares().size();
        detail.findViewById(R.id.share).performClick();
        List<ShareUtils.Share> shares = ShareUtils.getShares();
        assertEquals(before + 1, shares.size());
        ShareUtils.Share share = shares.get(shares.size() - 1);
        assertTrue(share.url, share.url.endsWith("event/item?id=1&u=U1001"));
        assertEquals("2024 智能制造博览会", share.title);
    }

    @Test
    public void locationOpensTheMapAtTheVenue() throws Exception {
        // The venue point is added to the record before the detail opens, so it travels in the
        // extra.
        sStandIn.getRecords().find("event", "1").add("gps", json("{\"lat\":30.2289,\"lng\":120.2614}"));
        EventDetailActivity detail = openDetail(false);
        detail.findViewById(R.id.tv_location).performClick();
        Intent map = nextStarted(detail);
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        final LocationActivity location = Robolectric.buildActivity(LocationActivity.class, map).setup().get();
        // the venue's point is marked and looked up (the map stand-in names a point by its
        // coordinates)
        assertEquals("30.228900, 120.261400",
                await(() -> location.getTitle().toString().contains(",") ? location.getTitle().toString() : null));
        // The top bar's right button confirms the point, and the result's latitude is compared
        // within 1e-6.
        location.mTopView.mRightView.performClick();
        assertEquals(30.2289, shadowOf(location).getResultIntent().getDoubleExtra("latitude", 0), 1e-6);
    }

    @Test
    public void speakerApplicationIsStoredWithPhotoAndSummary() throws Exception {
        EventDetailActivity detail = openDetail(true);
        detail.findViewById(R.id.iv_speak_apply).performClick();
        final ApplySpeakerActivity apply = Robolectric.buildActivity(ApplySpeakerActivity.class, nextStarted(detail)).setup().get();
        assertEquals("张晓明", text(apply, R.id.et_name));
        // the photo, as the camera hands it back
        apply.findViewById(R.id.ll_avatar_container).performClick();
        // Menu item 0 is chosen directly, and it starts the camera intent read next.
        apply.onPopupItemClick(null, 0);
        Intent camera = shadowOf(apply).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes an 8×8 JPEG to the EXTRA_OUTPUT file itself. It then returns RESULT_OK
        // with no data, as a camera that saved there would.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(apply).receiveResult(camera, Activity.RESULT_OK, null);
        // the summary, written on the editor screen
        apply.findViewById(R.id.tv_chinese_summary).performClick();
        Intent editor = nextStarted(apply);
        ModifyInfoActivity modify = Robolectric.buildActivity(ModifyInfoActivity.class, editor).setup().get();
        ((EditText) modify.findViewById(R.id.etName)).setText("十年智能制造研究");
        modify.findViewById(R.id.save).performClick();
        // The editor's result intent goes back to the apply screen as the summary.
        shadowOf(apply).receiveResult(editor, Activity.RESULT_OK, shadowOf(modify).getResultIntent());

        apply.findViewById(R.id.tv_submit).performClick();
        // The screen finishes after the submission, so waiting on isFinishing waits for the
        // request.
        await(() -> apply.isFinishing());
        assertEquals("成功申请演讲嘉宾", latestToast());
        JsonObject application = sStandIn.getRecords().all("attendee/application").get(0);
        assertEquals(1, application.get("eventid").getAsLong());
        assertEquals("张晓明", application.get("realname").getAsString());
        assertEquals("十年智能制造研究", application.get("summay").getAsString());
        // The photo was uploaded, and the application refers to it by a files/ address on
        // sStandIn.
        assertTrue(application.get("fileavatar").getAsString().startsWith(sStandIn.getUrl() + "files/"));
    }

    @Test
    public void exhibitApplicationIsStoredForTheProfilesCompanyOrANewCompany() throws Exception {
        EventDetailActivity detail = openDetail(true);
        detail.findViewById(R.id.iv_exhibit_apply).performClick();
        Intent form = nextStarted(detail);
        // The company name is filled in from the signed-in profile's company.
        final ApplyExhibitActivity apply = Robolectric.buildActivity(ApplyExhibitActivity.class, form).setup().get();
        assertEquals("杭州会展服务有限公司", text(apply, R.id.et_company_name));
        ((EditText) apply.findViewById(R.id.et_memo)).setText("需要 36 平米光地");
        apply.findViewById(R.id.tv_submit).performClick();
        await(() -> apply.isFinishing());
        assertEquals("感谢您的申请, 我们将尽快联系您!", latestToast());
        JsonObject application = sStandIn.getRecords().all("exhibitor/application").get(0);
        assertEquals(1, application.get("eventid").getAsLong());
        assertEquals(1, application.get("companyid").getAsLong());
        assertEquals("需要 36 平米光地", application.get("memo").getAsString());

        // A company the server does not know yet is created for the application.
        final ApplyExhibitActivity other = Robolectric.buildActivity(ApplyExhibitActivity.class, form).setup().get();
        ((EditText) other.findViewById(R.id.et_company_name)).setText("温州精工机械");
        other.findViewById(R.id.tv_submit).performClick();
        await(() -> other.isFinishing());
        // The second company record is the one just created, and its id must be the second
        // application's companyid.
        JsonObject company = sStandIn.getRecords().all("company").get(1);
        assertEquals("温州精工机械", company.get("fullname").getAsString());
        assertEquals(company.get("id").getAsLong(),
                sStandIn.getRecords().all("exhibitor/application").get(1).get("companyid").getAsLong());
    }

    /**
     * With signedIn, this signs in, builds the main tab and waits for the static profile, which
     * the favourite and application checks read. Without it, no sign-in happens here.
     */
    private EventDetailActivity openDetail(boolean signedIn) throws Exception {
        if (signedIn) {
            signIn("13800000001", "expo1234");
            Robolectric.buildActivity(MainTabActivity.class).setup();
            await(() -> MainTabActivity.sProfile != null);
        }
        // The event goes through EventItem and back to JSON, so only the fields EventItem keeps
        // reach the screen.
        EventItem event = new Gson().fromJson(sStandIn.getRecords().find("event", "1"), EventItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("event", new Gson().toJson(event));
        return Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
    }

    /**
     * Reads the text of the view with this id in the activity; it throws if that view is not a
     * TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The same read, but inside a row view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Parses text into a JsonObject for inserting records or adding to them.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
