/*
 * Drives the organiser's Mine tab with Robolectric, screen by screen. Each test first seeds
 * records in sStandIn. It then opens the main tabs, the sign-in screen or the PDA scan screen,
 * taps a Mine view and follows the started intent into the target screen. Robolectric records
 * started activities but does not launch them, so every hop is opened with open(...). Results are
 * handed back with receiveResult, innermost screen first, so each caller's onActivityResult runs
 * in the order a real return would run it. The checks read shown text, Preferences keyed by the
 * login account, MDataAccess values and the records held by sStandIn.
 */
package cn.velravo.webexpo.butler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.pattern.util.Preferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ButlerMineActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.ProfileActivity;
import cn.velravo.webexpo.activity.ScheduleActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;
import cn.velravo.webexpo.butler.activity.BindExpoAccountActivity;
import cn.velravo.webexpo.butler.activity.BusinessCircleActivity;
import cn.velravo.webexpo.butler.activity.FeedbackListActivity;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.activity.SelectCheckPointActivity;
import cn.velravo.webexpo.butler.activity.SetCurrentEventActivity;
import cn.velravo.webexpo.butler.activity.SwitchProjectActivity;
import cn.velravo.webexpo.robot.RobotServiceActivity;

import com.jalvonex.common.data.MDataAccess;

import flavors.FlavorConstants;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The organiser's Mine tab: B45 own profile, B46 switch project and current event, B47 schedule
 * and check point (PDA), B48 the legacy expo account, B49 feedback and business circle, B50 the
 * robot service.
 */
public class ButlerMineFragmentTest extends OrganiserTestBase {

    /**
     * Switches to the Mine tab and returns its fragment only once the name view exists and shows
     * the seeded user's name. Because of this wait, every caller can read mine.name or tap the
     * fragment's views without racing its load.
     */
    private static ButlerMineFragment openMine(MainTabActivity main) throws Exception {
        main.findViewById(R.id.tab_4).performClick();
        ButlerMineFragment mine = fragment(main, ButlerMineFragment.class);
        await(() -> mine.name != null && mine.name.getText().toString().equals("张晓明"));
        return mine;
    }

    @Test
    public void ownProfileShowsTheVerifiedBadge() throws Exception {
        // The status is changed before the tabs open, so the profile the fragment loads already
        // carries it. Index 2 of getCompoundDrawables is the right-hand drawable, which the test
        // waits for as the badge.
        sStandIn.getRecords().find("user", "1").addProperty("status", 100);
        MainTabActivity main = openMainTab();
        ButlerMineFragment mine = openMine(main);
        await(() -> mine.name.getCompoundDrawables()[2] != null);

        // The profile screen is expected to show the organisation's full name, which the test base
        // seeds.
        mine.getView().findViewById(R.id.my_profile).performClick();
        Intent profile = nextStarted(main);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        awaitShown(open(profile), "杭州会展服务有限公司");
    }

    @Test
    public void projectAndCurrentEventAreSwitched() throws Exception {
        // The organisation's full name is set here because the project row asserted below must
        // contain it.
        sStandIn.getRecords().find("organization", "1").addProperty("fullname", "杭州会展服务有限公司");
        // The sign-in screen loads the organiser's projects before the main tabs open.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.userNameEditText)).setText("13800000001");
        ((EditText) signIn.findViewById(R.id.userPasswordEditText)).setText("expo1234");
        // The main tabs are opened from the intent the login starts. Going through sign-in rather
        // than openMainTab is what fills the project list.
        signIn.findViewById(R.id.btn_login).performClick();
        MainTabActivity main = open(nextStarted(signIn));
        ButlerMineFragment mine = openMine(main);

        mine.getView().findViewById(R.id.tv_project_switch).performClick();
        Intent switchIntent = nextStarted(main);
        assertEquals(SwitchProjectActivity.class.getName(), switchIntent.getComponent().getClassName());
        SwitchProjectActivity projects = open(switchIntent);
        ListView list = (ListView) projects.findViewById(R.id.lv_project);
        assertTrue(shown(list.getAdapter().getView(0, null, list)).contains("杭州会展服务有限公司"));
        // A second view is built for row 0 and its fl_root is clicked, which starts
        // SetCurrentEventActivity. The first view was only used to read the row's text.
        list.getAdapter().getView(0, null, list).findViewById(R.id.fl_root).performClick();

        Intent eventsIntent = nextStarted(projects);
        assertEquals(SetCurrentEventActivity.class.getName(), eventsIntent.getComponent().getClassName());
        SetCurrentEventActivity events = open(eventsIntent);
        row(events, "智能制造高峰论坛").findViewById(R.id.tv_set_as_current_project).performClick();
        Intent confirm = nextStarted(events);
        awaitShown(open(confirm), "切换到项目[智能制造高峰论坛]?");
        // The confirm dialog's OK goes back to the events screen first. Whatever result code that
        // screen then sets is forwarded to the projects screen, matching the order in which a real
        // stack unwinds.
        shadowOf(events).receiveResult(confirm, SetCurrentEventActivity.RESULT_OK, new Intent());
        shadowOf(projects).receiveResult(eventsIntent, shadowOf(events).getResultCode(), null);

        // Preferences are keyed by the login account typed above. The project is stored as the
        // string "1" and the event as the long 2. The -1 default makes a missing event value fail
        // the assertion instead of passing silently.
        Preferences preferences = Preferences.getInstance("13800000001");
        assertEquals("1", preferences.getString("butler_current_project"));
        assertEquals(2L, preferences.getLong("butler_current_event", -1L));
        // After the switch, the projects screen restarts MainTabActivity with the boolean extra
        // restart set to true.
        Intent restart = nextStarted(projects);
        assertEquals(MainTabActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("restart", false));
        // The organiser is recorded as the event's manager (after the screen's short delay).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Polls until the lookup of an event/manager record whose eventid is 2 succeeds. The
        // looper clock is advanced first so the delayed call has a chance to run.
        await(() -> sStandIn.getRecords().find("event/manager", "2", "eventid"));
    }

    @Test
    public void pdaChoosesScheduleAndCheckPoint() throws Exception {
        // The PDA flavor is set before any screen opens, so the Mine fragment is reached from
        // PdaScanActivity's right-hand view, hosted in ButlerMineActivity.
        setFlavor(FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PDA);
        // A check point for event 2 is seeded so the picker opened later, which receives eventid
        // 2, has a row to choose.
        sStandIn.getRecords().insert("event/chkpoint", json("{\"eventid\": 2, \"name\": \"1 号门\"}"));
        PdaScanActivity scan = Robolectric.buildActivity(PdaScanActivity.class).setup().get();
        scan.findViewById(R.id.tv_right_0).performClick();
        Intent mineIntent = nextStarted(scan);
        assertEquals(ButlerMineActivity.class.getName(), mineIntent.getComponent().getClassName());
        ButlerMineActivity mineScreen = open(mineIntent);
        ButlerMineFragment mine = fragment(mineScreen, ButlerMineFragment.class);

        mine.getView().findViewById(R.id.tv_schedule_switch).performClick();
        Intent scheduleIntent = nextStarted(mineScreen);
        assertEquals(ScheduleActivity.class.getName(), scheduleIntent.getComponent().getClassName());
        ScheduleActivity schedules = open(scheduleIntent);
        // The schedule row is located by its shown text. Its confirm dialog shows a longer title
        // for the same schedule.
        row(schedules, "论坛").performClick();
        Intent confirm = nextStarted(schedules);
        awaitShown(open(confirm), "切换到日程[智能制造高峰论坛]?");
        shadowOf(schedules).receiveResult(confirm, ScheduleActivity.RESULT_OK, new Intent());
        // getCurrentSchedule is static, so the chosen schedule is readable without the fragment.
        // Its id of 2 is what the check point picker later receives as eventid.
        assertEquals(2L, ButlerMineFragment.getCurrentSchedule(ButlerMineFragment.SCHEDULE).id);

        // onResume is called by hand because the Mine screen never actually paused. The call makes
        // the fragment reread the current schedule into tv_current_schedule.
        mine.onResume();
        assertEquals("论坛", ((TextView) mine.getView().findViewById(R.id.tv_current_schedule)).getText().toString());
        mine.getView().findViewById(R.id.tv_checkpoint_switch).performClick();
        Intent pointIntent = nextStarted(mineScreen);
        assertEquals(SelectCheckPointActivity.class.getName(), pointIntent.getComponent().getClassName());
        assertEquals(2L, pointIntent.getLongExtra("eventid", -1));
        SelectCheckPointActivity points = open(pointIntent);
        row(points, "1 号门").performClick();
        confirm = nextStarted(points);
        // The confirm result to the picker produces the toast naming the check point. The picker's
        // result code and intent are then forwarded to the Mine screen, which fills
        // tv_current_checkpoint from them.
        shadowOf(points).receiveResult(confirm, SelectCheckPointActivity.RESULT_OK, new Intent());
        awaitToast("已选择签到地点: 1 号门");
        shadowOf(mineScreen).receiveResult(pointIntent, shadowOf(points).getResultCode(), shadowOf(points).getResultIntent());
        assertEquals("1 号门", ((TextView) mine.getView().findViewById(R.id.tv_current_checkpoint)).getText().toString());
    }

    /**
     * Binds the legacy expo account twice. The wrong password must show the error toast and leave
     * the screen open. The second password must finish it and store the legacy ids in MDataAccess.
     */
    @Test
    public void legacyExpoAccountIsBound() throws Exception {
        MainTabActivity main = openMainTab();
        ButlerMineFragment mine = openMine(main);
        mine.getView().findViewById(R.id.tv_bind_webexpo_account).performClick();
        Intent bindIntent = nextStarted(main);
        assertEquals(BindExpoAccountActivity.class.getName(), bindIntent.getComponent().getClassName());
        BindExpoAccountActivity bind = open(bindIntent);
        ((EditText) bind.findViewById(R.id.et_account)).setText("expo-staff");
        ((EditText) bind.findViewById(R.id.et_password)).setText("wrong");
        bind.findViewById(R.id.btn_bind_account).performClick();
        awaitToast("帐号密码错");

        ((EditText) bind.findViewById(R.id.et_password)).setText("legacy123");
        bind.findViewById(R.id.btn_bind_account).performClick();
        await(bind::isFinishing);
        // The values UserId "501" and ExpoId "77" come from the legacy login answered by sStandIn.
        // They are read back as strings.
        assertEquals("501", MDataAccess.getStringValueByKey("UserId"));
        assertEquals("77", MDataAccess.getStringValueByKey("ExpoId"));
        // The bind screen's result is forwarded to the main activity so the fragment shows the
        // bound account name.
        shadowOf(main).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals("expo-staff", ((TextView) mine.getView().findViewById(R.id.tv_webexpo_account)).getText().toString());
    }

    @Test
    public void feedbackAndBusinessCircleAreListed() throws Exception {
        // The feedback row for uid 2 must appear in the feedback list by its summary.
        sStandIn.getRecords().insert("feedback", json("{\"uid\": 2, \"summary\": \"希望增加展位导航\", \"ctime\": 1718000000000}"));
        // The customer's person id is looked up by real name. The note's objid then points at that
        // person, so the business circle can show the person's company next to the note.
        long customer = sStandIn.getRecords().find("person", "王建国", "realname").get("id").getAsLong();
        sStandIn.getRecords().insert("notes", json("{\"uid\": 1, \"type\": 0, \"objid\": " + customer
                + ", \"summary\": \"已寄送样品\", \"ctime\": 1718000000}"));
        MainTabActivity main = openMainTab();
        ButlerMineFragment mine = openMine(main);

        mine.getView().findViewById(R.id.tv_feedback).performClick();
        Intent feedback = nextStarted(main);
        assertEquals(FeedbackListActivity.class.getName(), feedback.getComponent().getClassName());
        awaitShown(open(feedback), "希望增加展位导航");

        mine.getView().findViewById(R.id.my_business_circle).performClick();
        Intent circle = nextStarted(main);
        assertEquals(BusinessCircleActivity.class.getName(), circle.getComponent().getClassName());
        BusinessCircleActivity notes = open(circle);
        awaitShown(notes, "已寄送样品");
        // The company shown here comes from the person linked by the note's objid, not from the
        // note itself.
        awaitShown(notes, "苏州精密机械");
    }

    @Test
    public void robotServiceConnects() throws Exception {
        // The robot screen is expected to report the connected status text once it opens.
        MainTabActivity main = openMainTab();
        ButlerMineFragment mine = openMine(main);
        mine.getView().findViewById(R.id.tv_robot).performClick();
        Intent robot = nextStarted(main);
        assertEquals(RobotServiceActivity.class.getName(), robot.getComponent().getClassName());
        RobotServiceActivity service = open(robot);
        awaitShown(service, "机器人服务已连接");
    }
}
