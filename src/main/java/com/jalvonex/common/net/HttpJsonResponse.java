/*
 * Sends POST requests to the JSON interface and hands the decoded JSONObject to a
 * JsonRequestDataHandler. A get overload stores the request settings in instance fields and
 * derives a cache key from the parameters' text. It then calls handleData, which checks the shared
 * cache and the network state and posts through one static client. The reply callback reads those
 * same fields, so a second get on this instance before the reply arrives replaces the listener and
 * dialog flag that the pending callback uses.
 */
package com.jalvonex.common.net;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.jalvonex.common.data.MGlobalDataCache;
import com.jalvonex.common.http.async.AsyncHttpClient;
import com.jalvonex.common.http.async.AsyncHttpResponseHandler;
import com.jalvonex.common.http.async.RequestParams;
import com.jalvonex.common.log.APPLOG;
import com.jalvonex.common.utils.MNetUtil;
import com.jalvonex.common.utils.MProgressDialogUtil;
import com.jalvonex.common.utils.MResUtil;
import com.jalvonex.common.utils.MToastUtil;

import common.exhibition.R;
import common.exhibition.application.GlobalApplication;
import common.exhibition.data.MGlobalStatic;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求方法类
 */
public class HttpJsonResponse {

	Context mContext;
	/**
	 * 服务器地址
	 */
	public static String SERVER_URL = System.getProperty("webexpo.legacy.url", "http://api.exhibit-service.example/mobile/") + "JsonInterface.aspx";
	/**
	 * Shared by every instance, so settings made on it carry over to later requests.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	// 网络请求方式
	JsonRequestDataHandler mRequestDataListener = null;
	RequestParams params;
	Class cls;
	Object obj;
	String key;
	boolean refreshEnable;
	boolean progressBarEnable;
	boolean saveSdcardEnable;
	String pathSDName;
	boolean isGetResponseSDPth = false;

	public HttpJsonResponse(Context context) {
		mContext = context;
	}

	/**
	 * 本地存储
	 */
	private void writeFileToSD(String sFileName, String sBody) {
		// 得到当前外部存储设备的目录( SDCARD )
		String SDCardRoot = MGlobalStatic.DATA_STORE;
		// SD卡是否存在
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Log.d("TestFile", "SD card is not avaiable/writeable right now.");
			return;
		}
		try {
			File pathSDFile = new File(SDCardRoot);
			File file = new File(SDCardRoot + sFileName);
			// 创建文件夹
			if (!pathSDFile.exists()) {
				Log.d("TestFile", "Create the path:" + SDCardRoot);
				pathSDFile.mkdir();
			}

			// 创建文件
			if (!file.exists()) {
				Log.d("TestFile", "Create the file:" + sFileName);
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(sBody.getBytes());
			fos.close();
		} catch (Exception e) {
			Log.e("TestFile", "Error on writeFilToSD.");
			e.printStackTrace();
		}
	}
	
	/**
	 * 发送post请求，送参数
	 */
	public void get(boolean isGetResponseSDPth, String sPathSDFile,
			Class clsBack, RequestParams requestParams, boolean isRefresh,
			boolean isProgressBar,
			JsonRequestDataHandler iRequestParams) {
		pathSDName = sPathSDFile;
		this.isGetResponseSDPth = isGetResponseSDPth;
		mRequestDataListener = iRequestParams;
		params = requestParams;
		cls = clsBack;
		refreshEnable = isRefresh;
		progressBarEnable = isProgressBar;
		obj = null;
		// The key is the hash of the parameters' text, so requests with the same parameter text
		// share a cache entry, and different texts can still collide.
		key = String.valueOf(params.toString().hashCode());
		// Without a listener no request is made, since every reply path calls it.
		if (mRequestDataListener != null) {
			handleData();
		} else {
			APPLOG.loge("no RequestDataHandler");
		}
	}

	public void get(RequestParams requestParams, boolean isRefresh,
			boolean isProgressBar,
			JsonRequestDataHandler iRequestParams) {
		mRequestDataListener = iRequestParams;
		params = requestParams;
		cls = cls;
		refreshEnable = isRefresh;
		progressBarEnable = isProgressBar;
		APPLOG.log("params " + params.toString());
		obj = null;
		key = String.valueOf(params.toString().hashCode());
		if (mRequestDataListener != null) {
			handleData();
		} else {
			APPLOG.loge("no RequestDataHandler");
		}
	}

	private void handleData() {

		// A request goes out only when nothing is cached under the key or the caller asked for a
		// refresh.
		if (MGlobalDataCache.getShare(key) == null || refreshEnable) {
			if (MNetUtil.checkNet(GlobalApplication.getInstance())) {
				if (progressBarEnable) {
					MProgressDialogUtil.show(mContext);
				}
				// The header is set on the shared client rather than on this request alone, so it
				// also goes out with requests from other instances.
				client.addHeader("BrowserType", "ANDROID");
				client.post(SERVER_URL, params,
						new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(int code, String response) {
								super.onSuccess(code, response);
								if (progressBarEnable) {
									MProgressDialogUtil.cancel();
								}
								
								// 得到服务器返回正常数据
								if (code == 200) {
									try {
										JSONObject rsp = new JSONObject(
												response);
										// 服务器返回错误信息
										if (rsp.has("ERROR")) {
											mRequestDataListener.onFail(null);
										} else {
											// 服务器返回正确数据
											mRequestDataListener
													.onSuccess(rsp);
										}
									} catch (JSONException e) {
									}
								} else {
									mRequestDataListener.onFail(null);
								}
							}

							@Override
							public void onFailure(Throwable error) {
								super.onFailure(error);
								if (progressBarEnable) {
									MProgressDialogUtil.cancel();
								}
								// 通知未知错误
							sendDontKnowError();
							}
						});
			} else {
				// Offline path: code 999 and the localized no-network text go to onFail, and the
				// same text is shown as a toast.
				ErrorModule error = new ErrorModule();
				error.errCode = 999;
				error.errMsg = MResUtil
						.getString(R.string.error_no_net);
				mRequestDataListener.onFail(error);
				MToastUtil.show(R.string.error_no_net);
			}
		}
	}

	
	/**
	 * Builds the generic failure with code -999 and the localized unknown-error text, used when
	 * the transport itself fails.
	 */
	private void sendDontKnowError() {
		ErrorModule error = new ErrorModule();
		error.errCode = -999;
		error.errMsg = MResUtil
				.getString(R.string.error_dont_know);
		mRequestDataListener.onFail(error);
	}

	/**
	 * Shorthand with refresh off and the progress dialog on.
	 */
	public void get(RequestParams requestParams,
			JsonRequestDataHandler iRequestParams) {
		get(requestParams, false, true, iRequestParams);
	}


	/**
	 * The boolean is not passed on, so this behaves like the two-argument shorthand.
	 */
	public void get(boolean isGetResponseSDPth, RequestParams http, JsonRequestDataHandler requestParams) {
		get(http, false, true, requestParams);
	}

}
