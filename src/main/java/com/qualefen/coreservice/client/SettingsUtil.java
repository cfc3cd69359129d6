package com.qualefen.coreservice.client;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The put methods of this class only work when called from one of the following packages:
 *  CORE_SERVICE = "com.qualefen.coreservice";
 *  HOME = "com.qualefen.home";
 *  FIRST_CONFIG = "com.qualefen.firstconfig";
 */
public class SettingsUtil {
    private static final String TAG = SettingsUtil.class.getSimpleName();

	private static final String CORE_SERVICE = "com.qualefen.coreservice";
	private static final String HOME = "com.qualefen.home";
	private static final String FIRST_CONFIG = "com.qualefen.firstconfig";

	public static final String ROBOT_SETTING_SPEECH_SPEED_INT = "robot_setting_speech_speed";
	public static final String ROBOT_SETTING_AUTO_CHARGE_INT = "robot_setting_auto_charge";
	public static final String ROBOT_SETTING_BAD_NETWORK_INT = "robot_setting_bad_network";
	public static final String ROBOT_SETTING_SPOKE_MAN_INT = "robot_setting_spoke_man";
	public static final String ROBOT_SETTING_WAKE_ANSWER_INT = "robot_setting_wake_answer";
	public static final String ROBOT_SETTING_SPEECH_VOLUME_INT = "robot_setting_speech_volume_int";
	public static final String ROBOT_SETTING_HOME_LAUNCHER_COMPONENT = "robot_setting_home_launcher_component";
	/* 声源角度的中心值 */
	public static final String ROBOT_SETTING_SOUND_ANGEL_CENTER_FLOAT = "robot_setting_sound_angel_center";
	/* 声源角度的范围值 */
	public static final String ROBOT_SETTING_SOUND_ANGEL_RANGE_FLOAT = "robot_setting_sound_angel_range";
	/* 是否是发货模式 */
	public static final String ROBOT_SHIPPING_MODE = "robot_setting_shipping_mode";
	/* 语速 */
	public static final String ROBOT_SETTING_SPEECH_RATE_INT = "robot_setting_speech_rate";
	/** 语调 */
	public static final String ROBOT_SETTING_SPEECH_PIT_INT = "robot_setting_speech_pit";
	public static final String ROBOT_SOUND_TYPE = "robot_sound_type";
	/**
	 * 无需实体交互时VAD的静音检测时间（单位ms）
	 */
	public static final String ROBOT_SETTING_VAD_END_INT="robot_setting_vad_end";
	/**
	 * 是否开启机器小蠕动动作
	 */
	public static final String ROBOT_SMALL_ACTION="robot_samll_action";
	/**
	 * 是否开启多模态
	 */
	public static final String ROBOT_SETTING_MULTI_MODEL_INT = "robot_setting_multi_model";

	/**
	 * 是否开启自动升级
	 */
	public static final String ROBOT_SETTING_OTA_UPDATE_INT = "robot_setting_ota_update";
	
	/* ================= ROBOT_SETTINGS ================= */
	
	private static final List<String> ACCEPT_PACKAGE_LIST =
	        Collections.unmodifiableList(Arrays.asList(
				CORE_SERVICE,
				HOME,
				FIRST_CONFIG));
	
	private static final String AUTHORITY = "settings";
	private static final String TABLE = "global";
	private static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);
    /**
     * Shared by all registrations: each registerSettingsListener call replaces it, so it holds
     * only the latest observer.
     */
    private static MyContentObserver myContentObserver;

	public static Uri getUriFor(String key){
		return getUriFor(CONTENT_URI, key);
	}
	
	private static Uri getUriFor(Uri uri, String path) {
		Uri parsedUri = Uri.withAppendedPath(uri, path);
		return parsedUri;
	}
	
    public static boolean putInt(Context context, String key, int value) {
    	boolean isSuc = false;
    	// Denied callers get false with no write attempt; exceptions thrown by the settings
    	// provider are printed and also give false.
    	boolean isAccept = checkPermission(context);
    	if( !isAccept ){
    		Log.e(TAG, "Permission deny");
    		return isSuc;
    	}
    	
    	try {
    		isSuc = Settings.Global.putInt(context.getContentResolver(), key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return isSuc;
    }

    public static int getInt(Context context, String key) throws Settings.SettingNotFoundException {
        // Throws SettingNotFoundException when the key is absent or its value is not an integer;
        // the overload below returns def instead.
        int value = Settings.Global.getInt(context.getContentResolver(), key);
        return value;
    }

    public static int getInt(Context context, String key, int def) {
        return Settings.Global.getInt(context.getContentResolver(), key, def);
    }

    public static boolean putFloat(Context context, String key, float value) {
    	boolean isSuc = false;
    	boolean isAccept = checkPermission(context);
    	if( !isAccept ){
    		Log.e(TAG, "Permission deny");
    		return isSuc;
    	}
    	
    	try {
    		isSuc = Settings.Global.putFloat(context.getContentResolver(), key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return isSuc;
    }

    /**
     * As with getInt, the form without a default throws when the key is missing or its value
     * cannot be parsed.
     */
    public static float getFloat(Context context, String key) throws Settings.SettingNotFoundException {
        return Settings.Global.getFloat(context.getContentResolver(), key);
    }

    public static float getFloat(Context context, String key, float def) {
        return Settings.Global.getFloat(context.getContentResolver(), key, def);
    }

    public static boolean putString(Context context, String key, String value) {
    	boolean isSuc = false;
    	boolean isAccept = checkPermission(context);
    	if( !isAccept ){
    		Log.e(TAG, "Permission deny");
    		// isAccept is false on this path, so a denied caller gets false as in putInt.
    		return isAccept;
    	}
    			
        try {
			isSuc = Settings.Global.putString(context.getContentResolver(), key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return isSuc;
    }

    public static String getString(Context context, String key) {
    	// Returns null when the key is not set; unlike the int and float getters, there is no form
    	// that takes a default.
    	return Settings.Global.getString(context.getContentResolver(), key);
    }
	
	private static boolean checkPermission(Context context) {
    	/* 检查调用方包名是否在ACCEPT_PACKAGE_LIST中 */
    	String pkgName = context.getPackageName();
        // Compares the package name of the passed context against the whitelist by exact string
        // equality.
        return ACCEPT_PACKAGE_LIST.contains(pkgName);
	}

    public static void registerSettingsListener(Context context, List<String> settingKeyList, SettingsListener settingsListener) {
        // Registers one observer per key, each wrapping the same listener; after the loop the
        // static field refers only to the observer of the last key.
        for (String key: settingKeyList) {
            registerSettingsListener(context,key,settingsListener);
        }
    }

    public static void registerSettingsListener(Context context, String settingKey, SettingsListener settingsListener) {
        myContentObserver = new MyContentObserver(settingsListener);
        // notifyForDescendants is true, so changes to URIs below the key's URI are also delivered.
        context.getContentResolver().registerContentObserver(SettingsUtil.getUriFor(settingKey),true, myContentObserver);
    }

    public static void unregisterSettingsListener(Context context) {
        // Does nothing if no listener was ever registered; removes only the observer stored in the
        // static field.
        if (myContentObserver != null) {
            context.getContentResolver().unregisterContentObserver(myContentObserver);
        }
    }

    private static class MyContentObserver extends ContentObserver {

        private final SettingsListener settingsListener;

        public MyContentObserver(SettingsListener settingsListener) {
            // new Handler() binds to the Looper of the constructing thread, so registration must
            // run on a thread that has a Looper, and onChange is delivered on that thread.
            super(new Handler());
            this.settingsListener = settingsListener;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            String key = uri.getLastPathSegment();
            settingsListener.onChange(selfChange,key);
            Log.d(TAG, "CoreService SettingUtil onChange:onChange");
        }
    }

    public interface SettingsListener {
        /**
         * uriPath receives the bare setting key, not the full URI.
         */
        void onChange(boolean selfChange, String uriPath);
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RobotSettingKey {}
}
