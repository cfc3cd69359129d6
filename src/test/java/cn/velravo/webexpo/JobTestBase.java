package cn.velravo.webexpo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.pattern.util.HttpRequest;
import android.pattern.util.Preferences;
import android.widget.TextView;
import android.widget.Toast;

import cn.project.shoppingcart.model.Cart;
import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.adapter.ResponsorAdapter;
import cn.velravo.webexpo.butler.GreenDaoManager;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.fragment.ContactsFragment;
import cn.velravo.webexpo.fragment.HomeFragment;
import cn.velravo.webexpo.fragment.MessageFragment;
import cn.velravo.webexpo.fragment.OfflineCacheFragment;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.SignIn;
import cn.velravo.webexpo.service.AccountService;

import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import network.user.model.User;
import network.user.util.NetworkConfig;

import org.junit.After;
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

    /** Frames of the app's own code and of the HTTP clients it sends with (their workers at work). */
    private static final Pattern APP_WORK = Pattern.compile("(cn\\.velravo\\.|android\\.pattern\\.|network\\.user\\."
            + "|com\\.jalvonex\\.|common\\.exhibition\\.|com\\.loopj\\.|retrofit2\\.|okhttp3\\.(internal\\.connection\\.)?RealCall)");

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
     * The app's statics as a new process has them: no profile, main screen, current event,
     * organisations, friends or offline-scan databases kept from another test, an empty cart, and
     * a chat that knows no user, message or listener, and a new HTTP client.
     */
    @Before
    public void startAsANewProcess() throws Exception {
        MainTabActivity.sEvent = new EventItem();
        MainTabActivity.sProfile = null;
        MainTabActivity.sInstance = null;
        MainTabActivity.sLocalProjects = null;
        MainTabActivity.sOrganizationHashMap.clear();
        MainTabActivity.sSelectedProjectSocialId = null;
        MainTabActivity.sCompanyId = 0;
        WebExpoApplication.sBaoToken = null;
        SignInActivity.sBasicEventId = -1L;
        PdaScanActivity.sInstance = null;
        HomeFragment.sBannerUrl = null;
        ContactsFragment.sFriendList = null;
        MessageFragment.mFriendMap.clear();
        ResponsorAdapter.mPersonMap.clear();
        OfflineCacheFragment.mScanFailedQRList.clear();
        Cart<Product> cart = Cart.getInstance(Product.class);
        for (Product product : cart.getProducts()) {
            cart.remove(product);
        }
        Field client = HttpRequest.class.getDeclaredField("sClient");
        client.setAccessible(true);
        client.set(null, null);
        Field databases = GreenDaoManager.class.getDeclaredField("mInstanceMap");
        databases.setAccessible(true);
        ((Map<?, ?>) databases.get(null)).clear();
        asNew(RongIMClient.getInstance());
        asNew(RongIM.getInstance());
    }

    /**
     * Gives a singleton the fields of a new instance, and its class's other statics (none of which
     * starts with a value of its own) null, zero or false.
     */
    private static void asNew(Object singleton) throws Exception {
        Constructor<?> constructor = singleton.getClass().getDeclaredConstructor();
        constructor.setAccessible(true);
        Object fresh = constructor.newInstance();
        for (Field field : singleton.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (!Modifier.isStatic(field.getModifiers())) {
                field.set(singleton, field.get(fresh));
            } else if (!Modifier.isFinal(field.getModifiers())) {
                field.set(null, field.getType().isPrimitive() ? Array.get(Array.newInstance(field.getType(), 1), 0) : null);
            }
        }
    }

    /**
     * The main looper outlives a test, so a reply still on its way when a test ends would reach
     * the next test's app. A test ends once no thread works for the app any more (a request, the
     * parsing of its reply, a worker of the app's own); what they handed to the main looper goes
     * with the test.
     */
    @After
    public void awaitTheAppsBackgroundWork() throws Exception {
        long end = System.currentTimeMillis() + 20000;
        List<String> working = working();
        while (!working.isEmpty()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("still at work 20 s after the test: " + working);
            }
            Thread.sleep(20);
            working = working();
        }
    }

    /** The threads (other than the test's and the loopers' own) running the app's work now. */
    private static List<String> working() {
        List<String> working = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            boolean app = false;
            boolean looper = false;
            for (StackTraceElement frame : thread.getValue()) {
                app |= APP_WORK.matcher(frame.getClassName()).lookingAt();
                looper |= frame.getClassName().equals("android.os.Looper");
            }
            if (app && !looper && thread.getKey() != Thread.currentThread()) {
                working.add(thread.getKey().getName() + " at " + thread.getValue()[0]);
            }
        }
        return working;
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
     * Runs the main looper until the condition gives a value (replies come from real HTTP). Each
     * round lets a frame's time pass, so that the screens lay out what changed before the
     * condition looks at them.
     */
    protected static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
     * Waits until the newest toast says the text.
     */
    protected static void awaitToast(final String text) throws Exception {
        try {
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(latestToast());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected the toast \"" + text + "\", the newest says: " + latestToast());
        }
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
