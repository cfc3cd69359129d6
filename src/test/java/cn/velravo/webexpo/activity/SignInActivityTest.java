/*
 * Signs in through the sign-in screen's fields and button, then follows one of two branches. In
 * the first, the main tabs open and the user's name appears on the Mine tab. In the second, a
 * wrong password brings a refusal toast. The Mine tab's name is found by polling the fragment
 * manager, because the fragment and its text are filled in asynchronously after the tab is
 * clicked.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.BaseMineFragment;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A1: sign-in against the API stand-in with a user of standin-data: the user's name shows on the
 * Mine tab; a wrong password is refused on the sign-in screen.
 */
public class SignInActivityTest extends JobTestBase {

    @Test
    public void signedInUserShowsOnTheMineTab() throws Exception {
        SignInActivity signIn = signInOnScreen("13800000001", "expo1234");
        Intent next = nextStarted(signIn);
        // A successful sign-in starts MainTabActivity, and the next screen is built from that very
        // intent.
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        main.findViewById(R.id.tab_4).performClick();
        String name = await(new Callable<String>() {
            @Override
            public String call() {
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    // Only a visible BaseMineFragment whose name view already exists is read.
                    // Otherwise the callable returns null and await polls again.
                    if (fragment instanceof BaseMineFragment && fragment.isVisible() && ((BaseMineFragment) fragment).name != null) {
                        String text = ((BaseMineFragment) fragment).name.getText().toString();
                        // The first matching fragment decides the result. It returns the text once
                        // it equals the expected name, and null until then.
                        return text.equals("张晓明") ? text : null;
                    }
                }
                return null;
            }
        });
        assertEquals("张晓明", name);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        SignInActivity signIn = signInOnScreen("13800000001", "not-the-password");
        awaitToast("用户名或密码错误");
        // The refusal must leave the sign-in screen open.
        assertFalse(signIn.isFinishing());
    }

    /**
     * Builds a fresh sign-in screen, fills in both fields and taps login. It returns without
     * waiting, so callers wait for the next intent or toast themselves.
     */
    private static SignInActivity signInOnScreen(String userName, String password) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.userNameEditText)).setText(userName);
        ((EditText) signIn.findViewById(R.id.userPasswordEditText)).setText(password);
        signIn.findViewById(R.id.btn_login).performClick();
        return signIn;
    }
}
