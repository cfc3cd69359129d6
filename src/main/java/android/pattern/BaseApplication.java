/*
 * Supplies the shared Application base: on creation it stores itself in a static instance, sets
 * TAG to the package name and configures the global image loader. Activities registered through
 * addActivity are kept in a set, so switchLanguage can finish them all and restart at a chosen
 * activity. The language choice and the backup-URL flag are saved through Preferences. Most
 * accessors return empty or null defaults for subclasses to override, and startMainActivity,
 * getUser_2 and setUser must be implemented.
 */
package android.pattern;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.pattern.activities.DebugActivity;
import android.pattern.bean.BaseUser;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.pattern.widget.HandyTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public abstract class BaseApplication extends Application {

    public static final String PREFERENCE_SELECT_LANGUAGE = "select_language";

    public static final String KEY_IS_USING_BACKUP_URL = "key_is_using_backup_url";
    public static String TAG = Utility.BASE_TAG;
    /**
     * Stays null until init runs; getInstance and showCustomToast depend on it being set.
     */
    protected static BaseApplication mInstance = null;
    public static boolean DEBUG = false;


    public Authentication mAuthentication;
    public int mProgressColor = -1;
    public boolean mAutoInitViews;
    public boolean mAutoShowHttpFailureMessage;
    public boolean mAllowNetwork = true;
    protected Intent mLoginIntent;
    /**
     * A HashSet, so registering the same activity twice keeps one entry; it only holds activities
     * callers add, and finishAllActivities empties it.
     */
    private final Set<Activity> mActivitySet = new HashSet<>();

    public static class Authentication {
        public String mAuthenticationContent;
        public String mIsAuthenticated;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Subclasses overriding init must call super.init, or getInstance keeps returning null and
        // the image loader is never configured.
        init();
    }

    public Intent getLoginIntent() {
        return mLoginIntent;
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }

    public static boolean isDebugMode() {
        // Read from preferences on every call, falling back to DebugActivity.sIsDebugModeByDefault
        // when the key was never written.
        return Preferences.getInstance().getBoolean("key_is_debug_mode", DebugActivity.sIsDebugModeByDefault);

    }

    public static void initImageLoader(Context context) {
        // The returned directory is discarded; the configuration below does not set it as the disk
        // cache.
        StorageUtils.getOwnCacheDirectory(context, "AndroidPattern/Cache");
        // Three loader threads below normal priority, weakly held memory cache, one size per image
        // in memory, MD5-named disk files, and newest requests served first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    protected void init() {
        mInstance = this;
        TAG = getPackageName();
        initImageLoader(getApplicationContext());
    }

    public boolean isAuthenticated() {
        // True when there is no Authentication object, when its flag is null or empty, or when it
        // equals "yes"; a flag of "no" gives false.
        return null == mAuthentication || TextUtils.isEmpty(mAuthentication.mIsAuthenticated) || TextUtils
                .equals(mAuthentication.mIsAuthenticated, "yes");

    }

    /**
     * Default has no custom font; subclasses return their own.
     */
    public synchronized Typeface getNumberTypeface() {
        return null;
    }

    public synchronized Typeface getDefaultTypeface() {
        return null;
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            mActivitySet.add(activity);
        }

    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            mActivitySet.remove(activity);
        }
    }

    public void switchLanguage(int which, boolean restart, Class<?> cls) {
        // Saved before applying, so the choice persists past this call.
        Preferences.getInstance().putInt(PREFERENCE_SELECT_LANGUAGE, which);
        Resources resources = getResources();
        Configuration newConfiguration = resources.getConfiguration();
        // 0 follows the system locale, 1 Chinese, 2 English; any other value uses
        // Locale.getDefault(). The configuration object is changed in place.
        switch (which) {
            case 0: {
                newConfiguration.locale = Resources.getSystem().getConfiguration().locale;
                break;
            }
            case 1: {
                newConfiguration.locale = Locale.CHINESE;
                break;
            }
            case 2: {
                newConfiguration.locale = Locale.ENGLISH;
                break;
            }
            default: {
                newConfiguration.locale = Locale.getDefault();
                break;
            }
        }
        // Activities already on screen keep their inflated text, which is why restart can rebuild
        // them.
        resources.updateConfiguration(newConfiguration, resources.getDisplayMetrics());
        if (restart) {
            finishAllActivities();
            // cls must be non-null when restart is true; NEW_TASK is needed because the start
            // comes from the Application, not an Activity.
            Intent intent = new Intent(this, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void finishAllActivities() {
        for (Activity activity : mActivitySet) {
            if (activity != null) {
                activity.finish();
            }
        }

        // Clearing drops the references even if the finished activities never call removeActivity.
        mActivitySet.clear();
    }


    @Override
    public void onTerminate() {
        mActivitySet.clear();
        super.onTerminate();
    }

    public String getHttpFailureMessage(JSONObject result) {
        // Returns "" when result is null or has no "msg" key, since the JSONException is
        // swallowed.
        String message = "";
        if (null != result) {
            try {
                message = result.getString("msg");
            } catch (JSONException e) {
            }
        }
        return message;
    }

    public static void showCustomToast(String message) {
        // Null or empty messages show nothing; the toast is built with the application instance,
        // so init must already have run.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getInstance());
        View view = inflater.inflate(R.layout.common_toast, null);
        HandyTextView mToastText = (HandyTextView) view.findViewById(R.id.toast_text);
        mToastText.setText(message);

        Toast toast = new Toast(BaseApplication.getInstance());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public static boolean isUsingBackupUrl() {
        return Preferences.getInstance().getBoolean(KEY_IS_USING_BACKUP_URL, false);
    }

    public void switchBaseUrl() {
        // Flips the stored flag, then calls initNetworkConfig, which is empty here and must be
        // overridden for the switch to affect requests.
        Preferences.getInstance().putBoolean(KEY_IS_USING_BACKUP_URL, !isUsingBackupUrl());
        initNetworkConfig();
    }

    public void initNetworkConfig() {
    }

    public void updateNetworkConfig() {
    }

    /**
     * 初始化HTTP 网络配置
     */
    public void initAppNetwork() {

    }


    /* Public accessor methods */
    /* ======================= */
    public abstract void startMainActivity(Activity splashActivity);

    /**
     * Empty-string default; subclasses provide real credentials.
     */
    public String getAppKey() {
        return "";
    }


    public String getAppSecret() {
        return "";
    }

    public String getAuthToken() {
        return "";
    }

    public void clearAuthToken() {

    }


    public String getCurrentCity() {
        return "";
    }

    public void setAuthToken(String token) {

    }

    public String getAvatar() {
        return null;
    }

    /**
     * Subclasses decide how the current user is stored and returned.
     */
    public abstract BaseUser getUser_2();

    public abstract void setUser(BaseUser bean);

    public BaseUser getSaleUser() {
        return null;
    }

    /**
     * No client by default; callers must handle null unless a subclass overrides this.
     */
    public Retrofit getRetrofit() {
        return null;
    }

    public String getBaseShareUrl() {
        return "";
    }

    public String getBaseAppUrl() {
        return "";
    }


    public String getBaseUrl() {
        return "";
    }

    public String getUserName() {
        return "";
    }


}
