/*
 * Drives the booth assistant's push tab in the refrigeration assistant build. It inserts a push
 * arrival for another company, opens the main tabs, waits for the booth's company to load, and
 * then checks which arrivals are listed and that the device was registered against company 1.
 */
package cn.velravo.webexpo.assistant.fragment;

import static org.junit.Assert.assertEquals;

import cn.jpush.android.api.JPushInterface;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;

import com.google.gson.JsonObject;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import org.junit.Test;

/**
 * P3: the booth assistant's push tab lists the VIP arrivals the push server (stand-in) holds for
 * the booth's company, after registering the device for it.
 */
public class PushFragmentTest extends OrganiserTestBase {

    @Test
    public void vipArrivalsOfTheBoothAreListed() throws Exception {
        setFlavor(FlavorConstants.APP_FLAVOR.REFRIGERATION_ASSISTANT_PDA);
        Constants.APP_STYLE = FlavorConstants.APP_STYLE.ASSISTANT;
        Constants.APP_STYLE_2 = FlavorConstants.APP_STYLE.ASSISTANT;
        // This arrival belongs to company 2, not to the booth's company 1, so it is the entry the
        // tab has to leave out.
        sStandIn.getRecords().insert("push/info", json("{\"companyId\": 2, \"name\": \"赵敏\", \"position\": \"2 号门\","
                + " \"alarmTime\": 1718240000000}"));
        MainTabActivity main = openMainTab();
        // The push tab is opened only after the main tabs have settled on company 1, the booth's
        // company.
        await(() -> MainTabActivity.sCompanyId == 1 ? true : null);

        main.findViewById(R.id.tab_1).performClick();
        awaitShown(main, "李雨");
        awaitShown(main, "宁波智造科技  采购");
        awaitShown(main, "签到位置: 1 号门");
        // shown collects only visible text, so the other company's arrival must not appear
        // anywhere on the window.
        assertEquals(false, shown(main.getWindow().getDecorView()).contains("赵敏"));
        // The device record is looked up by companyId 1. Its deviceId must equal the push
        // library's registration ID for this context.
        JsonObject device = await(() -> sStandIn.getRecords().find("push/device", "1", "companyId"));
        assertEquals(JPushInterface.getRegistrationID(main), device.get("deviceId").getAsString());
    }
}
