package cn.velravo.webexpo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.pattern.util.Preferences;
import android.widget.TextView;
import android.widget.Toast;

import cn.velravo.webexpo.model.SignIn;
import cn.velravo.webexpo.service.AccountService;

import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.Callable;

import network.user.model.User;
import network.user.util.NetworkConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

import standin.StandIn;

/**
 * Base of the jobs' tests: the app runs against the API stand-in, which starts from standin-data
 * for every test, and its user has accepted the permissions it asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected static StandIn sStandIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        if (sStandIn == null) {
            sStandIn = StandIn.start(new File("standin-data"), 0);
            String url = sStandIn.getUrl();
            // Read when the application is created, which is after this.
            System.setProperty("webexpo.api.url", url);
            System.setProperty("webexpo.legacy.url", url + "mobile/");
            System.setProperty("webexpo.face.url", url + "face/");
            System.setProperty("webexpo.push.url", url + "DBEPush/");
            System.setProperty("webexpo.weather.url", url + "weather/");
            System.setProperty("webexpo.parking.url", url + "parking/fee");
        }
    }

    @Before
    public void resetStandInAndGrantPermissions() throws Exception {
        sStandIn.reset();
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
    }

    /**
     * Signs in through the app's account service and keeps the user as a sign-in on the
     * sign-in screen does.
     */
    protected static User signIn(String userName, String password) throws Exception {
        Response<SignIn> response = WebExpoApplication.retrofit.create(AccountService.class)
                .signIn(NetworkConfig.getQueryMap(), userName, password).execute();
        User user = new User();
        user.id = 0L;
        user.userName = userName;
        WebExpoApplication.getInstance().setUser(user);
        WebExpoApplication.getInstance().getUser_2().token = response.body().token;
        Preferences.getInstance().putString("key_user", new Gson().toJson(user));
        return user;
    }

    /**
     * Runs the main looper until the condition gives a value (replies come from real HTTP).
     */
    protected static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no answer within 20 s");
    }

    /**
     * The next screen the activity started, skipping the system's permission dialog.
     */
    protected static Intent nextStarted(final Activity activity) throws Exception {
        return await(new Callable<Intent>() {
            @Override
            public Intent call() {
                Intent intent = shadowOf(activity).getNextStartedActivity();
                return intent != null && intent.getComponent() != null ? intent : null;
            }
        });
    }

    /**
     * The text of the newest toast (the app's toasts carry their text in R.id.toast_text).
     */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null && toast.getView().findViewById(R.id.toast_text) != null) {
            return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
