/*
 * Puts the gate build's sign-in screen through a right and a wrong password. gateBuild switches
 * the static flavor and style to WATCH_DOG and BUTLER before each test, and restoreVariant puts
 * back the values captured at construction. On success the test follows the started intent and
 * checks the stored account. On failure it waits for the error toast and checks that nothing was
 * started.
 */
package cn.velravo.webexpo.watchdog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.pattern.util.Preferences;
import android.widget.EditText;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;

import flavor.constants.Constants;

import flavors.FlavorConstants;


import network.user.util.NetworkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * G1: the gate's operator signs in on the operator sign-in and gets the gate screen; a wrong
 * password keeps the operator there.
 */
public class AssistantSignInActivityTest extends JobTestBase {

    /**
     * Both are captured when the instance is built, which JUnit does before gateBuild runs, so
     * they hold the build's own values.
     */
    private final FlavorConstants.APP_FLAVOR mFlavor = Constants.APP_FLAVOR;
    private final FlavorConstants.APP_STYLE mStyle = Constants.APP_STYLE;

    @Before
    public void gateBuild() {
        Constants.APP_FLAVOR = Constants.APP_FLAVOR_2 = FlavorConstants.APP_FLAVOR.WATCH_DOG;
        Constants.APP_STYLE = Constants.APP_STYLE_2 = FlavorConstants.APP_STYLE.BUTLER;
    }

    @After
    public void restoreVariant() {
        Constants.APP_FLAVOR = Constants.APP_FLAVOR_2 = mFlavor;
        Constants.APP_STYLE = Constants.APP_STYLE_2 = mStyle;
    }

    /**
     * Signs in on the operator sign-in screen as the operator types it.
     */
    static AssistantSignInActivity signInOnScreen(String userName, String password) {
        // Package-private and static, so other tests in this package can sign in the same way.
        AssistantSignInActivity signIn = Robolectric.buildActivity(AssistantSignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.et_user_name)).setText(userName);
        ((EditText) signIn.findViewById(R.id.et_password)).setText(password);
        // Returns straight after the click without waiting, so each caller waits on whatever the
        // click sets off.
        signIn.findViewById(R.id.tv_login).performClick();
        return signIn;
    }

    @Test
    public void operatorSignsInToTheGate() throws Exception {
        AssistantSignInActivity signIn = signInOnScreen("13800000001", "expo1234");
        Intent next = nextStarted(signIn);
        assertEquals(WatchDogActivity.class.getName(), next.getComponent().getClassName());
        // getAccountInfo is expected to hold the user name at index 0 and the password at index 1.
        assertEquals("13800000001", NetworkUtils.getAccountInfo().get(0));
        assertEquals("expo1234", NetworkUtils.getAccountInfo().get(1));
        // A successful sign-in must also leave a non-empty key_user preference.
        assertFalse(Preferences.getInstance().getString("key_user").isEmpty());
    }

    @Test
    public void wrongPasswordKeepsTheOperatorOnTheSignIn() throws Exception {
        AssistantSignInActivity signIn = signInOnScreen("13800000001", "wrong");
        awaitToast("用户名或密码错误");
        // No started screen and a non-finishing activity together show the operator stays on the
        // sign-in.
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertFalse(signIn.isFinishing());
    }
}
