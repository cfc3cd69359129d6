/*
 * Static Android logging helpers that write every message under one fixed tag, with one method per
 * log priority and log as a shorthand for debug level.
 */
package com.jalvonex.common.log;

import android.util.Log;

/**
 * @Description 自定义日志打印功能
 */
public abstract class APPLOG {

	/**
	 * 设定日志输出标识符（全局固定）
	 */
	public static final String TAG = "jalvonex";

	/**
	 * Forwards to logd, so plain log calls land at debug priority.
	 */
	public static void log(String log) {
		logd(log);
	}

	/**
	 * 测试输出
	 */
	public static void logd(String log) {
		Log.d(TAG, log);
	}
    /**
     * 详细信息
     * */
	public static void logv(String log) {
		Log.v(TAG, log);
	}
	/**
	 * 提示信息
	 */
	public static void logi(String log) {
		Log.i(TAG, log);
	}

	/**
	 * 警告信息
	 */
	public static void logw(String log) {
		Log.w(TAG, log);
	}

	/**
	 * 错误信息
	 */
	public static void loge(String log) {
		Log.e(TAG, log);
	}

}
