package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.BigShotDetailActivity;
import cn.velravo.webexpo.fragment.MainFunctionFragment;

import com.google.gson.JsonParser;
import com.srx.widget.PullToLoadView;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * E7: the guests of the current event, from the home grid; one guest's page; the big shots of
 * the discovery tab; the organisers' phone from the guest list (IIEE).
 */
public class AttendeeActivityTest extends JobTestBase {

    /**
     * JUnit makes a new instance for each test, so this holds the flavor in force when that test
     * began.
     */
    private final FlavorConstants.APP_FLAVOR mFlavor = Constants.APP_FLAVOR;

    /**
     * Sets both flavor constants back to the saved value so that the IIEE switch of the last test
     * does not carry into later tests; APP_FLAVOR_2 also gets APP_FLAVOR's saved value, not one of
     * its own.
     */
    @After
    public void restoreVariant() {
        Constants.APP_FLAVOR = mFlavor;
        Constants.APP_FLAVOR_2 = mFlavor;
    }

    @Test
    public void homeGridGuestsOpenAGuestsPage() throws Exception {
        // The company and title of this inserted guest reappear, joined by a space, on the guest's
        // page further down.
        sStandIn.getRecords().insert("attendee", JsonParser.parseString("{\"eventid\":1,\"type\":10,"
                + "\"fullname\":\"王立新\",\"company\":\"浙江大学\",\"title\":\"教授\"}").getAsJsonObject());
        signIn("13800000001", "expo1234");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_1).performClick();
        // Looks among the children of each visible top-level fragment for the home grid and hands
        // it back only once all 8 tiles are laid out; a null return keeps await idling the looper,
        // including when a MainFunctionFragment child is found with fewer tiles.
        RecyclerView grid = await(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (fragment.isVisible() && child instanceof MainFunctionFragment) {
                        RecyclerView list = (RecyclerView) child.getView().findViewById(R.id.rv_home_girdview);
                        return list.getChildCount() == 8 ? list : null;
                    }
                }
            }
            return null;
        });
        assertEquals("嘉宾", ((TextView) grid.getChildAt(5)).getText().toString());
        grid.getChildAt(5).performClick();
        // nextStarted waits for the intent that the tile's click started; the guest list is then
        // built from that intent by hand, because Robolectric starts no activity itself.
        AttendeeActivity guests = Robolectric.buildActivity(AttendeeActivity.class, nextStarted(main)).setup().get();
        RecyclerView list = ((PullToLoadView) guests.findViewById(R.id.mPullToLoadView)).getRecyclerView();
        View row = await(() -> list.getChildCount() == 1 ? list.getChildAt(0) : null);
        assertEquals("王立新", ((TextView) row.findViewById(R.id.tv_attendee_name)).getText().toString());

        row.findViewById(R.id.root_container).performClick();
        AttendeeDetailActivity guest = Robolectric.buildActivity(AttendeeDetailActivity.class, nextStarted(guests)).setup().get();
        assertEquals("浙江大学 教授", ((TextView) guest.findViewById(R.id.tv_attendee_company)).getText().toString());
        TextView event = (TextView) guest.findViewById(R.id.tv_event_subject);
        // The subject line is still empty right after setup and filled in later, so its text is
        // awaited rather than read at once.
        assertEquals("会议主题:2024 智能制造博览会", await(() -> event.getText().length() > 0 ? event.getText().toString() : null));
    }

    @Test
    public void discoveryBigShotsOpenOne() throws Exception {
        // a big shot: the person its uid names, with a picture
        sStandIn.getRecords().find("person", "2").addProperty("avatarurl", sStandIn.getUrl() + "files/0/li.png");
        // The row is expected to show the name of person 2 and the first topic of this record.
        sStandIn.getRecords().insert("appt/guest", JsonParser.parseString("{\"uid\":2,\"topics\":[\"智能工厂\"]}")
                .getAsJsonObject());
        // Unlike the first test, no user is signed in before the discovery tab is opened.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_1).performClick();
        main.findViewById(R.id.tv_more_bigshot).performClick();
        BigShotActivity bigShots = Robolectric.buildActivity(BigShotActivity.class, nextStarted(main)).setup().get();
        RecyclerView list = (RecyclerView) bigShots.findViewById(R.id.rv_bigshot);
        View row = await(() -> list.getChildCount() == 1 ? list.getChildAt(0) : null);
        assertEquals("李雨", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("智能工厂", ((TextView) row.findViewById(R.id.tv_topic)).getText().toString());
        row.findViewById(R.id.ll_root_container).performClick();
        Intent detail = nextStarted(bigShots);
        assertEquals(BigShotDetailActivity.class.getName(), detail.getComponent().getClassName());
        // This only checks that the detail screen sets up from the intent without throwing.
        Robolectric.buildActivity(BigShotDetailActivity.class, detail).setup();
    }

    @Test
    public void organisersArePhonedFromTheGuestList() throws Exception {
        // With IIEE in both constants, the guest list is expected to show the organisers' contact
        // row; restoreVariant undoes both changes after the test.
        Constants.APP_FLAVOR = FlavorConstants.APP_FLAVOR.IIEE;
        Constants.APP_FLAVOR_2 = Constants.APP_FLAVOR;
        // An empty intent is enough here, because nothing in this test waits for the list's data.
        AttendeeActivity guests = Robolectric.buildActivity(AttendeeActivity.class, new Intent()).setup().get();
        View contact = guests.findViewById(R.id.tv_contact_us);
        assertEquals(View.VISIBLE, guests.findViewById(R.id.ll_contact_container).getVisibility());
        contact.performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("联系主办方", ((TextView) sheet.getContentView().findViewById(R.id.tv_title)).getText().toString());
        sheet.getContentView().findViewById(R.id.tv_mobile1).performClick();
        // The intent is read straight from the shadow without awaiting, so the tap on the first
        // number must start the dial at once.
        Intent dial = shadowOf(guests).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
