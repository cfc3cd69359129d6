/*
 * Checks the event statistics screens against the figures a StatisticsService call returns for
 * event 1. Before each test the setup marks two tickets active and adds three orders and a
 * check-in, then fetches the figures. They go to the ticket screen as JSON and to the registration
 * screen as the object itself. awaitShown then waits for each expected text. Promo codes and
 * poster shares are inserted before the screens that list them are opened.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PromosStatisticsActivity;
import cn.velravo.webexpo.activity.RegisterStatisticActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;
import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.service.StatisticsService;

import com.google.gson.Gson;

import network.user.util.NetworkConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * B51: the current event's statistics, opened with the event's figures as the screens take them:
 * ticket sales and the promo codes' use, registrations and check-ins, and the poster share rank.
 */
public class TicketStatisticsActivityTest extends OrganiserTestBase {

    private EventStats mStats;

    @Before
    public void eventWithSales() throws Exception {
        MainTabActivity.sEvent.id = 1;
        for (String ticket : new String[]{"1", "2"}) {
            // Tickets 1 and 2 get status 1, so both count as active for the event.
            sStandIn.getRecords().find("ticket", ticket).addProperty("status", 1);
        }
        // Three orders: a free unpaid one for ticket 1, and two of 19900 for ticket 2 of which one
        // is paid; the count shows 3, while the ¥199 total equals the single paid 19900 divided by
        // 100.
        sStandIn.getRecords().insert("order", json("{\"eventid\": 1, \"ticketid\": 1, \"amount\": 0, \"paid\": false}"));
        sStandIn.getRecords().insert("order", json("{\"eventid\": 1, \"ticketid\": 2, \"amount\": 19900, \"paid\": true}"));
        sStandIn.getRecords().insert("order", json("{\"eventid\": 1, \"ticketid\": 2, \"amount\": 19900, \"paid\": false}"));
        // chkin 2 on admission 1 gives one checked-in and one not checked-in registration in the
        // figures below.
        sStandIn.getRecords().find("admission", "1").addProperty("chkin", 2);
        // The figures the dashboard gets for the event.
        mStats = WebExpoApplication.retrofit.create(StatisticsService.class)
                .getEventStatus(NetworkConfig.getQueryMap(), 1).execute().body();
    }

    @Test
    public void ticketSalesAndPromoCodeUse() throws Exception {
        // usenum 3 and maxnum 10 come back as the usage line on the promo detail screen.
        sStandIn.getRecords().insert("promos", json("{\"eventid\": 1, \"title\": \"早鸟优惠\", \"memo\": \"八折\","
                + " \"code\": \"EARLY2024\", \"usenum\": 3, \"maxnum\": 10, \"status\": 100}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketStatisticsActivity.class)
                .putExtra("event_stats", new Gson().toJson(mStats));
        TicketStatisticsActivity sales = Robolectric.buildActivity(TicketStatisticsActivity.class, intent).setup().get();
        awaitShown(sales, "总数：3\n售出票数\n订单总额：¥199");
        awaitShown(sales, "论坛票\n¥199\n总数：2\n订单总额：199");

        // tv_right_0 opens the promo code statistics from the sales screen.
        sales.findViewById(R.id.tv_right_0).performClick();
        Intent promosIntent = nextStarted(sales);
        assertEquals(PromosStatisticsActivity.class.getName(), promosIntent.getComponent().getClassName());
        PromosStatisticsActivity promos = open(promosIntent);
        row(promos, "EARLY2024").performClick();
        PromosUseStatisticsActivity use = open(nextStarted(promos));
        awaitShown(use, "已使用3次，最多可用10次");
    }

    @Test
    public void registrationsAndPosterShares() throws Exception {
        // Here the stats object is passed directly, so EventStats must be Serializable or
        // Parcelable for putExtra to accept it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterStatisticActivity.class)
                .putExtra("event_stats", mStats);
        RegisterStatisticActivity registrations = Robolectric.buildActivity(RegisterStatisticActivity.class, intent).setup().get();
        awaitShown(registrations, "签到总人数1人");
        awaitShown(registrations, "未签到总人数1人");

        // The share carries its person inline; readnum 12, sharenum 3 and ordernum 1 appear in the
        // rank texts.
        sStandIn.getRecords().insert("poster/share", json("{\"eventid\": 1, \"uid\": 2, \"readnum\": 12, \"sharenum\": 3,"
                + " \"ordernum\": 1, \"person\": {\"realname\": \"李雨\", \"company\": \"宁波智造科技\", \"title\": \"采购\","
                + " \"app\": {\"type\": 1}}}"));
        // Built without an intent, the rank screen loads the current event's shares itself.
        PosterShareRankActivity rank = Robolectric.buildActivity(PosterShareRankActivity.class).setup().get();
        awaitShown(rank, "共有1人分享，总计阅读12次。");
        awaitShown(rank, "阅读数: 12\n转发数: 3\n分享注册数: 1");
    }
}
