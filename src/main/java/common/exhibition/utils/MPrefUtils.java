package common.exhibition.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.pattern.BaseApplication;

/**
 * String preferences of the library, kept in their own preference file of the application.
 */
public class MPrefUtils {

    private static final String PREF_NAME = "common_exhibition";

    private static MPrefUtils sInstance;

    public static synchronized MPrefUtils getInstance() {
        if (sInstance == null) {
            sInstance = new MPrefUtils();
        }
        return sInstance;
    }

    /**
     * Looked up on each call, so the values always belong to the running application.
     */
    private SharedPreferences getPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * A missing key reads as "".
     */
    public String getString(String key) {
        return getString(key, "");
    }
}
