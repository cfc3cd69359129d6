/*
 * Drives the developer screen in Robolectric. It clicks the mode switch, checks the immediate
 * effects, then advances the main looper past the delay and checks the delayed rebuild and the
 * toast.
 */
package android.pattern.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.pattern.BaseApplication;
import android.pattern.R;
import android.pattern.util.Preferences;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.velravo.webexpo.WebExpoApplication;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

/**
 * Job "switch debug mode": the hidden developer screen flips the stored mode and, 1.5 s later,
 * rebuilds the network configuration and says which mode is on.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void switchingOnStoresDebugModeAndRebuildsTheNetworkConfig() {
        DebugActivity activity = Robolectric.setupActivity(DebugActivity.class);
        // The current Retrofit is kept so that identity checks can show whether it was rebuilt.
        Retrofit retrofit = WebExpoApplication.retrofit;
        TextView mode = (TextView) activity.findViewById(R.id.tvMode);
        Switch switcher = (Switch) activity.findViewById(R.id.develop_switcher);

        assertEquals("开发者界面", ((TextView) activity.findViewById(R.id.top_bar_title)).getText().toString());
        assertEquals("当前模式: 生产模式", mode.getText().toString());
        // The screen starts in production mode with the switch off.
        assertFalse(switcher.isChecked());

        switcher.performClick();

        assertTrue(Preferences.getInstance().getBoolean("key_is_debug_mode", false));
        assertTrue(BaseApplication.isDebugMode());
        assertTrue(BaseApplication.DEBUG);
        assertEquals("当前模式: 开发者模式", mode.getText().toString());
        // Right after the click the network configuration is still the old one, which shows that
        // the rebuild is deferred.
        assertSame(retrofit, WebExpoApplication.retrofit);

        // Runs the tasks posted to the main looper within 1.5 s, which includes the delayed
        // rebuild and the toast.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);

        // The application built its network configuration (the API's Retrofit) again.
        assertNotSame(retrofit, WebExpoApplication.retrofit);
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom view, so its text is read from the toast_text view inside it.
        assertEquals("您已进入开发者模式",
                ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());

        // A restarted screen shows the stored mode.
        DebugActivity again = Robolectric.setupActivity(DebugActivity.class);
        // A new instance reads the stored preference and starts with the switch on.
        assertTrue(((Switch) again.findViewById(R.id.develop_switcher)).isChecked());
    }

    /**
     * Resets the static debug flag so that later tests start in production mode.
     */
    @After
    public void productionModeAgain() {
        BaseApplication.DEBUG = false;
    }
}
