/*
 * Keeps the logged-in user's state in local storage and checks it. The user bean is saved to and
 * read from a file whose name is "user" plus the stored UserId, and the app uid is kept under
 * "appuid", where "-1" means nobody is logged in. Both login checks rely on that sentinel, and one
 * of them also offers to open the login screen.
 */
package com.jalvonex.exhibition.login.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jalvonex.common.data.MDataAccess;
import com.jalvonex.common.utils.IOnAlertButtonClickedListener;
import com.jalvonex.common.utils.MAlertDialogUtil;
import com.jalvonex.common.utils.MFileUtil;
import com.jalvonex.common.utils.MResUtil;
import com.jalvonex.exhibition.login.UserInfoBean;

import common.exhibition.R;

/**
 * <p>Description: 登录用户</p>
 */

public class UserAPI {
	/**
	 * 智展
	 */
	public static final String CATEGORY_ZHIHUI = "android.intent.category.ZHIHUI";
	public static final String ACTION_LOGIN = "com.jalvonex.exhibition.login.ACTION_LOGIN";
	/**
	 * 接待宝
	 */
	public static final String CATEGORY_JJIEDAIBAO = "android.intent.category.JIEDAIBAO";
	/**
	 * 注册宝
	 */
	public static final String CATEGORY_ZHUCEBAO = "android.intent.category.ZHUCEBAO";
    /**
     * @Description 存储登录成功后的用户信息
     */
	public static void saveUser(UserInfoBean bean) {
		Log.d("zheng","saveUser:user" + MDataAccess.getStringValueByKey("ExpoId"));
		// The file name depends on the UserId value at call time, so getUser finds this bean only
		// while the same UserId is stored.
		MFileUtil.saveObject(bean, "user" + MDataAccess.getStringValueByKey("UserId"));
	}
	/**
	 * @Description 取出登录的用户信息
	 */
	public static UserInfoBean getUser() {
		Log.d("zheng","getUser:user" + MDataAccess.getStringValueByKey("ExpoId"));
		// Returns whatever object is stored under that name cast to UserInfoBean.
		return (UserInfoBean) MFileUtil.readObject("user" + MDataAccess.getStringValueByKey("UserId"));
	}
	
	/** 返回登录appuid，未登录时为"-1";登录后存在本地SP*/
	public static String getAppUid() {
		// The default "-1" is the not-logged-in marker that both login checks compare against.
		return MDataAccess.getStringValueByKey("appuid", "-1");
	}
	/** 保存appuid到本地SP*/
	public static void saveAppUid(String appUid) {
		MDataAccess.saveValueByKey("appuid", appUid);
	}
	/**
	 * @Description 如果未登陆会跳转到登陆界面
	 * @param act
	 * @param intent
	 * @return boolean
	 */
	public static boolean isHasLogin(final Activity act, final Intent intent) {
		if(getAppUid().equals("-1")){
			// The dialog does not block: the method returns false at once, and login starts only
			// if the user confirms.
			MAlertDialogUtil.openDialog(act,
					MResUtil.getString(R.string.prompt), MResUtil.getString(R.string.error_not_login), new IOnAlertButtonClickedListener(){
				@Override
				public void onSureClick() {
					// The caller's onActivityResult receives this request code when the login
					// screen finishes.
					act.startActivityForResult(intent, 34952);
				}
				@Override
				public void onCancelClick() {
				}
	        	
	        });
			return false;
		}else {
			return true;
		}
	}
	/**
	 * @Description 判断是否登陆了，没有提示
	 * @return
	 * boolean
	 */
	public static boolean isHasLoginWithoutDialog() {
		if(getAppUid().equals("-1")){
			return false;
		}else {
			return true;
		}
	}
	
	public static String getPersonCode (String personGUID){
		String persoCode = "";
		try {
			// Offsets the numeric id by 10000000, so "42" gives "10000042"; a null or non-numeric
			// id makes parseInt throw and the method returns "". The int sum wraps for ids above
			// Integer.MAX_VALUE minus 10000000.
			persoCode = Integer.parseInt(personGUID)+10000000+"";
		} catch (Exception e) {
			persoCode = "";
		}
		return persoCode;
	}
}
