/*
 * Follows each dashboard link of the current event into its own screen. openDashboard and tap are
 * shared from CurrentEventFragmentTest: tap clicks a CurrentEventFragment view and returns the
 * intent it started, and open(...) builds that screen. Most tests seed records in sStandIn before
 * opening the dashboard so the target screen finds them when it loads. Multi-screen flows hand
 * results back with receiveResult, innermost screen first. One test reconfigures the app instead,
 * setting the flavor and the static Constants styles before the main tabs open.
 */
package cn.velravo.webexpo.butler.fragment;

import static cn.velravo.webexpo.butler.fragment.CurrentEventFragmentTest.openDashboard;
import static cn.velravo.webexpo.butler.fragment.CurrentEventFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.pattern.util.Preferences;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EventSettingsActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SetTicketActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;
import cn.velravo.webexpo.butler.activity.AddBoothOrderActivity;
import cn.velravo.webexpo.butler.activity.AddPersonScheduleActivity;
import cn.velravo.webexpo.butler.activity.AddWorkerActivity;
import cn.velravo.webexpo.butler.activity.ApplyExhibitionActivity;
import cn.velravo.webexpo.butler.activity.ApplyExhibitionInfoActivity;
import cn.velravo.webexpo.butler.activity.ApplySpeakActivity;
import cn.velravo.webexpo.butler.activity.ApplySpeakInfoActivity;
import cn.velravo.webexpo.butler.activity.EventMeetingInfoActivity;
import cn.velravo.webexpo.butler.activity.ExhibitProductListActivity;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.PersonScheduleActivity;
import cn.velravo.webexpo.butler.activity.PosterMmsTemplateActivity;
import cn.velravo.webexpo.butler.activity.WorkerActivity;
import cn.velravo.webexpo.butler.fragment.schedule.HotelFragment;

import flavors.FlavorConstants;

import flavor.constants.Constants;

import org.junit.Test;

/**
 * The dashboard's links: B7 a guest's itinerary, B8 exhibitor applications, B9 speaking
 * applications, B10 exhibit products, B11 event staff, B12 event info and the poster-SMS template.
 */
public class CurrentEventFragmentLinksTest extends OrganiserTestBase {

    @Test
    public void aGuestsHotelIsRecordedAndListed() throws Exception {
        // The hotel overview opens from the dashboard's tv_hotel link. The overview heading is
        // awaited before the flow continues.
        MainTabActivity main = openDashboard();
        PersonActivity hotels = open(tap(main, R.id.tv_hotel));
        awaitShown(hotels, "酒店安排情况");

        // The right-hand action on the hotel overview starts a person picker, another
        // PersonActivity, to choose the guest.
        hotels.onRightClicked(null);
        Intent pick = nextStarted(hotels);
        PersonActivity guests = open(pick);
        row(guests, "苏州精密机械  总经理").findViewById(R.id.root_container).performClick();
        // The picked guest's result intent is delivered with RESULT_OK. This is what makes the
        // hotel screen start the guest's itinerary, picked up by the next nextStarted.
        shadowOf(hotels).receiveResult(pick, Activity.RESULT_OK, shadowOf(guests).getResultIntent());

        Intent itinerary = nextStarted(hotels);
        PersonScheduleActivity guest = open(itinerary);
        awaitShown(guest, "王建国");
        guest.findViewById(R.id.fab_add_schedule).performClick();
        Intent add = nextStarted(guest);
        AddPersonScheduleActivity schedule = open(add);
        ((TabLayout) schedule.findViewById(R.id.tab_layout)).getTabAt(5).select();
        HotelFragment hotel = fragment(schedule, HotelFragment.class);
        ((EditText) hotel.getView().findViewById(R.id.et_hotel)).setText("杭州洲际酒店");
        ((EditText) hotel.getView().findViewById(R.id.et_address)).setText("杭州市江干区解放东路2号");
        hotel.getView().findViewById(R.id.tv_add_to_schedule).performClick();
        awaitToast("您已成功添加行程");
        // The add screen's result reaches the itinerary, which reloads. The hotel entry then shows
        // as name and address joined by one space.
        shadowOf(guest).receiveResult(add, shadowOf(schedule).getResultCode(), shadowOf(schedule).getResultIntent());
        awaitShown(guest, "杭州洲际酒店 杭州市江干区解放东路2号");
        // The itinerary's result is forwarded to the hotel overview, which then lists both the
        // hotel and the guest.
        shadowOf(hotels).receiveResult(itinerary, shadowOf(guest).getResultCode(), shadowOf(guest).getResultIntent());
        awaitShown(hotels, "杭州洲际酒店");
        awaitShown(hotels, "王建国");
    }

    @Test
    public void anExhibitorApplicationIsReviewed() throws Exception {
        // The application is seeded for event 1, the dashboard's current event. Its memo is the
        // text used to find its row.
        sStandIn.getRecords().insert("exhibitor/application", json("{\"eventid\": 1, \"realname\": \"陈飞\","
                + " \"companyname\": \"苏州精密机械\", \"cellphone\": \"13900000005\", \"memo\": \"申请 A 区展位\"}"));
        MainTabActivity main = openDashboard();
        ApplyExhibitionActivity applications = open(tap(main, R.id.tv_exhibit_apply));
        row(applications, "申请 A 区展位").findViewById(R.id.ll_root_container).performClick();
        ApplyExhibitionInfoActivity application = open(nextStarted(applications));
        String shown = shown(application.getWindow().getDecorView());
        assertTrue(shown, shown.contains("陈飞") && shown.contains("苏州精密机械") && shown.contains("13900000005"));

        // The right-hand action on an application starts AddBoothOrderActivity. Its string extra
        // "exhibitor" must carry the applicant's company.
        application.onRightClicked(null);
        Intent order = nextStarted(application);
        assertEquals(AddBoothOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("exhibitor").contains("苏州精密机械"));
    }

    @Test
    public void aSpeakingApplicationIsReviewedAndItsLinkCopied() throws Exception {
        sStandIn.getRecords().insert("attendee/application", json("{\"eventid\": 1, \"realname\": \"周涛\","
                + " \"title\": \"研究院院长\", \"summary\": \"工业互联网的下一步\", \"cellphone\": \"13900000006\"}"));
        MainTabActivity main = openDashboard();
        ApplySpeakActivity applications = open(tap(main, R.id.tv_speak_apply));
        // The row is found by the applicant's title in parentheses, the form the list shows it in.
        row(applications, "(研究院院长)").findViewById(R.id.ll_root_container).performClick();
        ApplySpeakInfoActivity application = open(nextStarted(applications));
        String shown = shown(application.getWindow().getDecorView());
        assertTrue(shown, shown.contains("周涛") && shown.contains("工业互联网的下一步"));

        // The copy-link menu belongs to the list screen, not to the detail screen just opened.
        // Choosing it puts a link ending in eventid=1 on the clipboard.
        applications.onRightClicked(applications.mTopView.getRightView());
        choose("拷贝链接");
        ClipboardManager clipboard = (ClipboardManager) applications.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("eventid=1"));
    }

    @Test
    public void theEventsProductsAreListed() throws Exception {
        MainTabActivity main = openDashboard();
        // The product list is expected to show the product package that the seeded data holds for
        // the current event.
        ExhibitProductListActivity products = open(tap(main, R.id.tv_exhibit_product_list));
        awaitShown(products, "展位搭建套餐");
    }

    @Test
    public void theEventsStaffIsListed() throws Exception {
        // The worker belongs to event 1 and company 1. The list must show the worker together with
        // company 1's name.
        sStandIn.getRecords().insert("worker", json("{\"eventid\": 1, \"companyid\": 1, \"realname\": \"赵敏\","
                + " \"cellphone\": \"13700000004\", \"title\": \"展台接待\"}"));
        MainTabActivity main = openDashboard();
        WorkerActivity workers = open(tap(main, R.id.tv_staff_worker));
        awaitShown(workers, "赵敏");
        awaitShown(workers, "杭州会展服务有限公司");
    }

    @Test
    public void theBoothAssistantAddsAWorker() throws Exception {
        // The flavor and both style fields are static, and they are set before openMainTab. The
        // main tabs are therefore built in the booth-assistant form that has the ll_worker entry.
        setFlavor(FlavorConstants.APP_FLAVOR.REFRIGERATION_ASSISTANT_PDA);
        Constants.APP_STYLE = FlavorConstants.APP_STYLE.ASSISTANT;
        Constants.APP_STYLE_2 = FlavorConstants.APP_STYLE.ASSISTANT;
        MainTabActivity main = openMainTab();
        // Waits until the static sCompanyId has loaded as 1 before opening the worker list, which
        // is scoped to that company.
        await(() -> MainTabActivity.sCompanyId == 1L);
        main.findViewById(R.id.ll_worker).performClick();
        WorkerActivity workers = open(nextStarted(main));

        workers.onRightClicked(null);
        Intent add = nextStarted(workers);
        AddWorkerActivity worker = open(add);
        ((EditText) worker.findViewById(R.id.et_name)).setText("赵敏");
        ((EditText) worker.findViewById(R.id.et_cellphone)).setText("13700000004");
        // Saving goes through the right-hand action. The toast confirms the save, and the
        // forwarded result makes the list reload with the new worker.
        worker.onRightClicked(null);
        awaitToast("您已成功添加工作人员");
        shadowOf(workers).receiveResult(add, shadowOf(worker).getResultCode(), shadowOf(worker).getResultIntent());
        awaitShown(workers, "赵敏");
    }

    @Test
    public void thePosterSmsTemplateIsSaved() throws Exception {
        // Ticket 1's status is set to 1 so that the ticket picker has a row to show.
        sStandIn.getRecords().find("ticket", "1").addProperty("status", 1);
        MainTabActivity main = openDashboard();
        // sProfile must be loaded because the saved template is read back from Preferences keyed
        // by its id.
        await(() -> MainTabActivity.sProfile != null);
        EventMeetingInfoActivity info = open(tap(main, R.id.iv_event_cover));
        awaitShown(info, "会议信息");

        info.onRightClicked(null);
        EventSettingsActivity settings = open(nextStarted(info));
        settings.findViewById(R.id.tv_poster_template_setting).performClick();
        PosterMmsTemplateActivity template = open(nextStarted(settings));
        template.findViewById(R.id.tv_ticket_type).performClick();
        Intent pick = nextStarted(template);
        SetTicketActivity tickets = open(pick);
        awaitShown(tickets, "观众票");
        // The ticket list is a ListView: its rows are picked as the user taps them.
        android.widget.ListView list = (android.widget.ListView) tickets.findViewById(R.id.lv_ticket);
        // Clicking fl_root on a built view of row 0 marks that ticket as chosen. tv_confirm then
        // returns the choice to the template screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.fl_root_container).performClick();
        tickets.findViewById(R.id.tv_confirm).performClick();
        shadowOf(template).receiveResult(pick, shadowOf(tickets).getResultCode(), shadowOf(tickets).getResultIntent());
        awaitShown(template, "观众票");

        ((EditText) template.findViewById(R.id.et_sms_content)).setText("欢迎参加智博会");
        ((EditText) template.findViewById(R.id.et_discount_code)).setText("ZB2024");
        // Saving writes the SMS content, the discount code and the ticket under the three KEY_
        // constants, then finishes the screen. The ticket value is a string that contains the
        // ticket name.
        template.onRightClicked(null);
        Preferences saved = Preferences.getInstance("" + MainTabActivity.sProfile.id);
        assertEquals("欢迎参加智博会", saved.getString(PosterMmsTemplateActivity.KEY_SMS_CONTENT));
        assertEquals("ZB2024", saved.getString(PosterMmsTemplateActivity.KEY_DISCOUNT));
        assertTrue(saved.getString(PosterMmsTemplateActivity.KEY_TICKET).contains("观众票"));
        assertTrue(template.isFinishing());
    }
}
