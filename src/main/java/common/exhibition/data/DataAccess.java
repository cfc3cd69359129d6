/*
 * Static accessors that store user and app values as strings through MPrefUtils under fixed keys.
 * Each getter passes a fixed default to getValueByKey, such as "-1" for the app uid or "0" for the
 * version, and saves go through saveValueByKey.
 */
package common.exhibition.data;

import common.exhibition.utils.MPrefUtils;

public class DataAccess {
	/**
	 * appid
	 */
	public static String getAppId() {
		return getValueByKey("appid", "CRExpo");
	}

	/**
	 * appUid 报名id
	 * 
	 * @param appUid
	 */
	public static void saveAppUid(String appUid) {
		saveValueByKey("appuid", appUid);
	}

	public static String getAppUid() {
		// Shares the key "appuid" with saveAppUid and passes "-1" as the default.
		return getValueByKey("appuid", "-1");
	}

	/**
	 * 返回设备的id
	 * 
	 * @return
	 */
	public static String getDeviceId() {
		return getValueByKey("device_id", "408366772");
	}

	public static String getVersion() {
		return getValueByKey("version", "0");
	}

	/**
	 * 保存用户的名字
	 * 
	 * @param userName
	 */
	public static void saveUserName(String userName) {
		saveValueByKey("user_name", userName);
	}

	/**
	 * 返回用户的名字
	 * 
	 * @return
	 */
	public static String getUserName() {
		return getValueByKey("user_name", "匿名");
	}

	/***
	 * 返回用户的头像
	 * 
	 * @return
	 */
	public static String getUserIcon() {
		return getValueByKey("user_icon", "icon");
	}

	/**
	 * 保存用户的头像
	 * 
	 * @param userIcon
	 */
	public static void saveUserIcon(String userIcon) {
		saveValueByKey("user_icon", userIcon);
	}

	public static void saveValueByKey(String key, String value) {
		MPrefUtils.getInstance().saveString(key, value);
	}

	public static String getValueByKey(String key, String defValue) {
		return MPrefUtils.getInstance().getString(key, defValue);
	}

	public static String getValueByKey(String key) {
		// Unlike the two-argument form, passes no default, so an unset key gets whatever
		// MPrefUtils returns for it.
		return MPrefUtils.getInstance().getString(key);
	}
}
