/*
 * Runs MainTabActivity under Robolectric through silent sign-in, tabs, chat, session loss and
 * weather. Several tests start from signedInHub, which stores the account through NetworkUtils and
 * waits until the RongIM client is connected and MainTabActivity.sProfile is set. Static state
 * such as sProfile, the key_user preference and the client connection lives on in process, and the
 * assertions read it. The 401 test stores an account whose token sStandIn drops through reset, and
 * expects a new token to be saved. The kick-off test reaches the client's private connection
 * listener by reflection and expects everything to be signed out.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.pattern.util.Preferences;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.dialog.WeatherActivity;
import cn.velravo.webexpo.fragment.DiscoveryFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import network.user.util.NetworkUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The hub: S2 the stored account signs in silently (and again after a 401), S3 the tabs and the
 * double back, S4 the unread-chat badge and notification, S5 the kick-off by another sign-in,
 * S6 the weather.
 */
public class MainTabActivityTest extends JobTestBase {

    /**
     * The hub of a start with the account of the last sign-in stored, signed in and chatting.
     */
    private MainTabActivity signedInHub() throws Exception {
        // Only the stored account is given, with no signIn call before it, so the activity must
        // sign in on its own.
        NetworkUtils.saveAccountInfo("13800000001", "expo1234");
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls for both the chat connection and the profile, so tests start with both in
                // place.
                return RongIMClient.getInstance().isConnected() && MainTabActivity.sProfile != null;
            }
        });
        return main;
    }

    @Test
    public void storedAccountSignsInSilentlyAndConnectsChat() throws Exception {
        MainTabActivity main = signedInHub();
        assertTrue(Preferences.getInstance().getString("key_user").contains("13800000001"));
        assertEquals("张晓明", MainTabActivity.sProfile.fullname);
        // No activity was started, so the silent sign-in kept the user on the hub.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aSessionTheServerForgotIsRenewedOn401() throws Exception {
        // signIn issues the first token, and reset makes sStandIn forget it. The hub's request
        // with that token is then refused and has to sign in again with the stored account.
        String oldToken = signIn("13800000001", "expo1234").token;
        NetworkUtils.saveAccountInfo("13800000001", "expo1234");
        sStandIn.reset();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Returns the current token only once chat is connected, and null before that, so await
        // keeps polling.
        String token = await(new Callable<String>() {
            @Override
            public String call() {
                String token = WebExpoApplication.getInstance().getUser_2().token;
                return RongIMClient.getInstance().isConnected() ? token : null;
            }
        });
        // The renewed token must differ from the old one and must be the one written to key_user.
        // The hub must also stay open.
        assertNotEquals(oldToken, token);
        assertTrue(Preferences.getInstance().getString("key_user").contains(token));
        assertFalse(main.isFinishing());
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_1).performClick();
        // Idling the main looper runs posted work, so the fragment visibility and the title are
        // current.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("发现", main.getTitle().toString());
        assertEquals("发现", ((TextView) main.findViewById(R.id.top_bar_title)).getText().toString());
        // Fragment index 1 is the discovery tab. Index 0, the first tab, is still held but hidden.
        assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof DiscoveryFragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(1).isVisible());
        assertFalse(main.getSupportFragmentManager().getFragments().get(0).isVisible());

        // The first back press only shows the exit toast, and the second one right after it
        // finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void unreadMessageShowsTheBadgeAndItsNotificationOpensTheMessages() throws Exception {
        final MainTabActivity main = signedInHub();
        // The device's task list holds the hub, as the notification code looks it up.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.getComponentName();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
        // The message sent here is expected to show as one unread on the badge and as a
        // notification.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "2", new TextMessage("明天展位见"));
        final TextView badge = (TextView) main.findViewById(R.id.new_message);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("1", badge.getText().toString());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification text joins the sender's full name and the message with a colon.
        assertEquals("张晓明: 明天展位见", shadowOf(notification).getContentText().toString());
        // The intent saved in the notification's PendingIntent is replayed into a new hub, which
        // must open tab index 3.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        MainTabActivity opened = Robolectric.buildActivity(MainTabActivity.class, open).setup().get();
        assertEquals(3, opened.mCurrentTabIndex);
    }

    @Test
    public void signingInElsewhereSignsOut() throws Exception {
        MainTabActivity main = signedInHub();
        // The listener sits in a private field of RongIMClient. Reflection reads it so a
        // kicked-off status can be delivered the way the client would.
        Field listener = RongIMClient.class.getDeclaredField("mConnectionStatusListener");
        listener.setAccessible(true);
        ((RongIMClient.ConnectionStatusListener) listener.get(RongIMClient.getInstance())).onChanged(
                RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        // Idling runs whatever the listener posted to the main thread before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // After a kick-off the hub starts sign-in and finishes itself. It clears key_user to
        // empty, drops the application's user, leaves no valid account and disconnects chat.
        assertEquals(SignInActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", Preferences.getInstance().getString("key_user"));
        assertEquals(null, WebExpoApplication.getInstance().getUser_2());
        assertFalse(NetworkUtils.hasValidAccount());
        assertFalse(RongIMClient.getInstance().isConnected());
    }

    @Test
    public void weatherOfThePlaceShowsTodayAndThreeDays() throws Exception {
        // A network-provider fix at 30.27, 120.16, timed now, becomes the last known location that
        // the weather lookup uses.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.16);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The left view of the top bar stays empty until the weather arrives. An empty string maps
        // to null, so await keeps polling.
        String today = await(new Callable<String>() {
            @Override
            public String call() {
                String text = main.mTopView.mLeftView.getText().toString();
                return text.isEmpty() ? null : text;
            }
        });
        assertEquals("多云", today);
        // Tapping the weather text starts WeatherActivity. Built from that intent, it shows the
        // place, today's weather and temperature range, and the weather for day 3.
        main.mTopView.mLeftView.performClick();
        Intent next = nextStarted(main);
        assertEquals(WeatherActivity.class.getName(), next.getComponent().getClassName());

        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, next).setup().get();
        assertEquals("杭州", ((TextView) weather.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("多云", ((TextView) weather.findViewById(R.id.tv_weather_today)).getText().toString());
        assertEquals("22-31℃", ((TextView) weather.findViewById(R.id.tv_temperature_today)).getText().toString());
        assertEquals("小雨", ((TextView) weather.findViewById(R.id.tv_weather_day3)).getText().toString());
    }
}
