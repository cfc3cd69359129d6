/*
 * Checks where the splash screen goes after its delay, for different flavor and style settings and
 * with or without a stored user. Each test changes the static Constants.APP_FLAVOR_2 and
 * APP_STYLE_2. Their values are captured when the test instance is created and restored in @After,
 * so later tests see the defaults again. routedTo builds a fresh splash, advances the main looper
 * past the delay and reads the activity it started.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.pattern.util.Preferences;

import cn.velravo.webexpo.watchdog.activity.AssistantSignInActivity;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * S1: the splash routes on after its delay, by variant and stored user.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * JUnit creates a new instance for each test method, so these capture the values in effect
     * before that test changes them.
     */
    private final FlavorConstants.APP_FLAVOR mFlavor = Constants.APP_FLAVOR_2;
    private final FlavorConstants.APP_STYLE mStyle = Constants.APP_STYLE_2;

    @After
    public void restoreVariant() {
        Constants.APP_FLAVOR_2 = mFlavor;
        Constants.APP_STYLE_2 = mStyle;
    }

    private String routedTo() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 1500 ms has to cover the splash delay. If it did not, no activity would have started and
        // reading the component would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void visitorBuildOpensTheMainTabs() {
        // Under the unchanged variant, the splash goes straight to the main tabs, without sign-in.
        assertEquals(MainTabActivity.class.getName(), routedTo());
    }

    @Test
    public void organiserSignsInUnlessAUserIsStored() {
        Constants.APP_STYLE_2 = FlavorConstants.APP_STYLE.BUTLER;
        assertEquals(SignInActivity.class.getName(), routedTo());
        // A stored user in the key_user preference, with a user name and a token, makes the same
        // organiser build skip sign-in.
        Preferences.getInstance().putString("key_user", "{\"userName\":\"13800000001\",\"token\":\"t\"}");
        assertEquals(MainTabActivity.class.getName(), routedTo());
    }

    @Test
    public void gateAndPickUpDesksOpenTheirSignIn() {
        Constants.APP_STYLE_2 = FlavorConstants.APP_STYLE.BUTLER;
        // Both of these flavors route to the assistant sign-in while the style is BUTLER.
        Constants.APP_FLAVOR_2 = FlavorConstants.APP_FLAVOR.WATCH_DOG;
        assertEquals(AssistantSignInActivity.class.getName(), routedTo());
        Constants.APP_FLAVOR_2 = FlavorConstants.APP_FLAVOR.TAKE_TICKET;
        assertEquals(AssistantSignInActivity.class.getName(), routedTo());
    }
}
