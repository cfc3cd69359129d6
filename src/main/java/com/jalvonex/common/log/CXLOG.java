/*
 * Static logging helpers where each method reads the global logEnabled switch on every call and
 * writes nothing while it is false.
 */
package com.jalvonex.common.log;

import android.util.Log;

import common.exhibition.data.MGlobalConstants;

/**
 * @Description 自定义日志打印功能
 */
public abstract class CXLOG {

	/**
	 * 设定日志输出标识符（全局固定）
	 */
	protected static String TAG = "CX";

	/**
	 * 测试输出
	 */
	public static void d(String log) {
		// The switch is read at call time, so changing it takes effect from the next message on.
		if (MGlobalConstants.Config.logEnabled) {
			Log.d(TAG, log);
		}
	}
    /**
     * 详细信息
     * */
	public static void v(String log) {
		if (MGlobalConstants.Config.logEnabled) {
			Log.v(TAG, log);
		}
	}
	/**
	 * 提示信息
	 */
	public static void i(String log) {
		if (MGlobalConstants.Config.logEnabled) {
			Log.i(TAG, log);
		}
	}

	/**
	 * 警告信息
	 */
	public static void w(String log) {
		if (MGlobalConstants.Config.logEnabled) {
			Log.w(TAG, log);
		}
	}

	/**
	 * 错误信息
	 */
	public static void e(String log) {
		if (MGlobalConstants.Config.logEnabled) {
			Log.e(TAG, log);
		}
	}

}
