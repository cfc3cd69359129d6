package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.fragment.BaseMineFragment;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * Sign-in against the API stand-in (started here on a free port with the users of standin-data):
 * a stored user's name shows on the Mine tab; a wrong password is refused on the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WebExpoApplication.class)
public class SignInActivityTest {

    private static StandIn sStandIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        sStandIn = StandIn.start(new File("standin-data"), 0);
        System.setProperty("webexpo.api.url", sStandIn.getUrl());
    }

    @AfterClass
    public static void stopStandIn() {
        sStandIn.stop();
    }

    @Before
    public void grantPermissions() throws Exception {
        // The user has accepted the permissions the app asks for.
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
    }

    @Test
    public void signedInUserShowsOnTheMineTab() throws Exception {
        final SignInActivity signIn = signIn("13800000001", "expo1234");
        Intent next = await(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(signIn).getNextStartedActivity();
            }
        });
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());

        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        main.findViewById(R.id.tab_4).performClick();
        String name = await(new Callable<String>() {
            @Override
            public String call() {
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof BaseMineFragment && fragment.isVisible() && ((BaseMineFragment) fragment).name != null) {
                        String text = ((BaseMineFragment) fragment).name.getText().toString();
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
        SignInActivity signIn = signIn("13800000001", "not-the-password");
        String message = await(new Callable<String>() {
            @Override
            public String call() {
                Toast toast = ShadowToast.getLatestToast();
                return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
            }
        });
        assertEquals("用户名或密码错误", message);
        assertFalse(signIn.isFinishing());
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    private static SignInActivity signIn(String userName, String password) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.userNameEditText)).setText(userName);
        ((EditText) signIn.findViewById(R.id.userPasswordEditText)).setText(password);
        signIn.findViewById(R.id.btn_login).performClick();
        return signIn;
    }

    /**
     * Runs the main looper until the condition gives a value (the replies come from real HTTP).
     */
    private static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no answer within 20 s");
    }
}
