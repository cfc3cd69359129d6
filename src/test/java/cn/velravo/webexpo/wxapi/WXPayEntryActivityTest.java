package cn.velravo.webexpo.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * S9: WeChat hands the app a request; asked for a message, the app starts again from its launcher
 * screen; asked to show a payload, it shows the payload's text.
 */
public class WXPayEntryActivityTest extends JobTestBase {

    @Test
    public void comingBackFromWeChatRelaunchesTheApp() throws Exception {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        assertEquals(WelcomeActivity.class.getName(), nextStarted(entry).getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aPayloadToShowIsShownInPlace() throws Exception {
        Intent request = new Intent().putExtra("wx_request", "show").putExtra("wx_ext_info", "event=1");
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, request).setup().get();
        assertEquals("event=1", latestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}
