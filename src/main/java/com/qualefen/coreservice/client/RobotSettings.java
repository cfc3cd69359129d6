/*
 * Reads robot identity and version data from Android system properties and reads or writes robot
 * and corporate identifiers in Settings.Global. Every property lookup goes through
 * getSystemProperties, which calls the hidden SystemProperties class by reflection and falls back
 * to a per-key default whenever the value is null, empty or the lookup throws. Settings reads go
 * through getGlobalSettings. Writes go through storage2SystemSettings, which writes only when the
 * app holds both settings-write permissions and otherwise just logs.
 */
package com.qualefen.coreservice.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class RobotSettings {
    private static final  String TAG = RobotSettings.class.getSimpleName();

    /**
     * The following is the system property field
     */
    private static final String SERIAL_NUM_ERR_CONST = "Error";
    /**
     * Keys of read-only system properties; each accessor below passes one of them with its own
     * default.
     */
    private static final String SERIAL_NUM_KEY_ROBOT = "ro.serialno.robot";
    private static final String SERIAL_NUM_KEY_CHIPSET = "ro.serialno";
    private static final String SERIALNO_KEY_PRODUCTMODEL = "ro.product.model";
    private static final String SERIALNO_KEY_PRODUCTBRAND = "ro.product.brand";
    private static final String SERIALNO_KEY_PRODUCTNAME = "ro.product.name";
    private static final String SERIALNO_KEY_PRODUCTVERSION = "ro.product.version";
    private static final String SERIALNO_KEY_RELEASENUM = "ro.product.releasenum";
    private static final String QUALCOMMSN_KEY_ROBOT = "devid.qualcommSN";
    private static final String ROBOT_MODEL_NAME = "Meissa";
    private static final String ROBOT_BRAND_NAME = "Orion";

    /**
     * The following is the system setting field
     */
    public static final String SETTINGS_GLOBAL_ROBOT_NAME = "robot_name";
    /**
     * Settings.Global key names; of these, only the robot and corp UUID keys are used by methods
     * in this class, and the rest are exposed for callers.
     */
    public static final String SETTINGS_GLOBAL_ROBOT_VERSION = "robot_version";
    public static final String SETTINGS_GLOBAL_ROBOT_UUID = "robot_uuid";
    public static final String SETTINGS_GLOBAL_CORP_NAME = "corp_name";
    public static final String SETTINGS_GLOBAL_CORP_UUID = "corp_uuid";
    public static final String SETTINGS_GLOBAL_CROP_CONTACTS_MOBILE = "crop_contacts_mobile";
    public static final String SETTINGS_GLOBAL_ROBOT_MODEL = "robot_model";

    public static String getSystemSn(){
        // Prefers the robot serial; an empty value or one starting with the error marker, e.g.
        // "Error123", falls back to the chipset serial, which is itself "" when unset.
        String serialNumber = getSystemProperties(SERIAL_NUM_KEY_ROBOT, "");
        if (TextUtils.isEmpty(serialNumber) || serialNumber.startsWith(SERIAL_NUM_ERR_CONST)) {
            serialNumber = getSystemProperties(SERIAL_NUM_KEY_CHIPSET, "");
        }
        return serialNumber;
    }

    public static String getProductModel(){
        return getSystemProperties(SERIALNO_KEY_PRODUCTMODEL, ROBOT_MODEL_NAME); //Meissa
    }

    public static String getBrand(){
        return getSystemProperties(SERIALNO_KEY_PRODUCTBRAND, ROBOT_BRAND_NAME);//Orion
    }

    public static String getPlatform(){
        return getSystemProperties(SERIALNO_KEY_PRODUCTNAME, "");

    }

    public static String getRomVersion(){
        // The default is already empty, so this returns the property value or "" in every case.
        String version = getSystemProperties(SERIALNO_KEY_PRODUCTVERSION, "");
        if (!TextUtils.isEmpty(version)){
            return version;
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when no telephony service is available; the SuppressLint only silences the
        // lint check on hardware identifiers.
        return tm != null ? tm.getDeviceId() : null;
    }

    public static String getVersion(){
        // The fallback version string is used when the release-number property is unset or empty.
        return getSystemProperties(SERIALNO_KEY_RELEASENUM, "1.100.0");
    }

    public static  String getQualcommSn(){
        return  getSystemProperties(QUALCOMMSN_KEY_ROBOT, "");
    }

    @SuppressLint("PrivateApi")
    private static String getSystemProperties(String key, String def) {
        String value = def;
        try {
            // SystemProperties is not in the public SDK, so it is looked up by name and its static
            // get(String) is invoked with a null receiver; any reflection or invocation failure is
            // printed and the default is kept.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String str = (String) get.invoke(null, key);
            // Only a non-empty result replaces the default, so a property set to "" reads as def.
            if (str != null) {
                if (!TextUtils.isEmpty(str)) {
                    value = str;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getRobotUUID(Context context) {
        return getGlobalSettings(context, SETTINGS_GLOBAL_ROBOT_UUID, "");
    }

    public static void putRobotUUID(Context context, String robotUUID) {
        storage2SystemSettings(context, SETTINGS_GLOBAL_ROBOT_UUID, robotUUID);
    }

    public static void cleanRobotUUID(Context context) {
        // Clearing stores an empty string rather than deleting the key; getRobotUUID then returns
        // its "" default.
        storage2SystemSettings(context, SETTINGS_GLOBAL_ROBOT_UUID, "");
    }

    public static String getCorpUUID(Context context) {
        return getGlobalSettings(context, SETTINGS_GLOBAL_CORP_UUID, "");
    }

    public static void cleanCorpUUID(Context context) {
        storage2SystemSettings(context, SETTINGS_GLOBAL_CORP_UUID, "");
    }

    /************* small core version ***************/
    private static final String AUDIO_ELEVOC_VERSION = "sys.audio.elevoc.version";
    private static final String AUDIO_APM_VERSION = "sys.audio.apm.version";

    public static String getApmVersion(){
        // Audio component versions fall back to the literal labels "apm" and "elevoc" when the
        // property is unset.
        return getSystemProperties(AUDIO_APM_VERSION, "apm");
    }

    public static String getElevocVersion(){
        return getSystemProperties(AUDIO_ELEVOC_VERSION, "elevoc");
    }
    /************* small core version end***************/

    /**
     * 从系统Global中获取值
     * @param context 当前上下文
     * @param key Settings.Global的key值
     * @param defValue 如果key为空、context为null或取到的值为空时返回的默认值
     * @return key的值, 否则返回defValue
     */
    public static String getGlobalSettings(Context context, String key, String defValue) {
        // A null context or an empty key skips the lookup; an absent or empty stored value also
        // yields defValue, so callers cannot tell these cases apart.
        if (!TextUtils.isEmpty(key) && context != null) {
            String value = Settings.Global.getString(context.getContentResolver(), key);
            if (TextUtils.isEmpty(value)) {
                return defValue;
            } else {
                return value;
            }
        }
        return defValue;
    }

    /**
     * 保存key value 值到系统Global中，需要WRITE_SETTINGS和WRITE_SECURE_SETTINGS权限
     * @param context 当前上下文
     * @param key global的key
     * @param value 需要存储到global中的值
     */
    private static void storage2SystemSettings(Context context,
                                               String key, String value) {
        if (!TextUtils.isEmpty(key) && context != null) {
            // Both permissions are checked with checkCallingOrSelfPermission and both must be
            // granted; a failure is only logged and the method returns nothing, so put and clean
            // callers get no signal that the write was skipped or rejected.
            int getSpPermission = context
                    .checkCallingOrSelfPermission("android.permission.WRITE_SETTINGS");
            int getSStPermission = context
                    .checkCallingOrSelfPermission("android.permission.WRITE_SECURE_SETTINGS");
            if (getSpPermission == PackageManager.PERMISSION_GRANTED
                    && getSStPermission == PackageManager.PERMISSION_GRANTED) {
                boolean isSuccess = Settings.Global.putString(
                        context.getContentResolver(), key, value);
                if (!isSuccess) {
                    Log.w(TAG, "Settings.Global put error! key: " + key
                            + ", value: " + value);
                }
            } else {
                Log.e(TAG, "This app have no WRITE_SETTINGS or WRITE_SECURE_SETTINGS permission!");
            }
        } else {
            Log.w(TAG, "can't put system.settings a empty key or null context!");
        }
    }
}
