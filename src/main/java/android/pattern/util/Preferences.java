package android.pattern.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.pattern.BaseApplication;

/**
 * Named SharedPreferences stores. getInstance() is the application-wide store; getInstance(name)
 * is a separate store per name, e.g. one per signed-in user. Every put is written at once.
 */
public class Preferences {

    private static final String DEFAULT_NAME = "android_pattern_preferences";

    private final SharedPreferences mPreferences;

    private Preferences(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static Preferences getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * A null or empty name selects the default store.
     */
    public static Preferences getInstance(String name) {
        if (name == null || name.length() == 0) {
            name = DEFAULT_NAME;
        }
        // The framework keeps one SharedPreferences per name, so wrapping it anew is cheap.
        Context context = BaseApplication.getInstance();
        return new Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * Returns "" when nothing is stored under key.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    /**
     * Returns false when nothing is stored under key.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).commit();
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }
}
