/*
 * Sends POST requests to the server's XML or JSON interface and turns the replies into objects for
 * a RequestDataHandler. Each public get adds a Source parameter, stores the settings in fields,
 * derives a cache key from the parameter text and calls handleData or handleJsonData. Both hand
 * back a cached object when there is one and no refresh was asked for, otherwise check the network
 * and post through one static client. Replies are parsed by ResponseTools, and error bodies become
 * an ErrorModule for onFail.
 */
package com.jalvonex.common.net;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.jalvonex.common.api.API;
import com.jalvonex.common.data.MDataAccess;
import com.jalvonex.common.data.MGlobalContext;
import com.jalvonex.common.data.MGlobalDataCache;
import com.jalvonex.common.http.async.AsyncHttpClient;
import com.jalvonex.common.http.async.AsyncHttpResponseHandler;
import com.jalvonex.common.http.async.RequestParams;
import com.jalvonex.common.log.APPLOG;
import com.jalvonex.common.utils.MProgressDialogUtil;
import com.jalvonex.common.utils.MToastUtil;

import common.exhibition.R;
import common.exhibition.data.MGlobalStatic;
import common.exhibition.log.CXLOG;
import common.exhibition.utils.MStringUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 网络请求方法类
 */
public class HttpResponse {

	Context mContext;
	/**
	 * 服务器地址1
	 */
	public static String SERVER_URL = System.getProperty("webexpo.legacy.url", "http://api.exhibit-service.example/mobile/") + "Interface.aspx";
	
	/**
	 * 服务器地址2
	 */
	public static String SERVER_URL_JSON= System.getProperty("webexpo.legacy.url", "http://api.exhibit-service.example/mobile/") + "JsonInterface.aspx";
	
	
	/**
	 * One client shared by every instance.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	// 网络请求方式
	RequestDataHandler mRequestDataListener = null;
	RequestParams params;
	Class cls;
	Object obj;
	String key;
	boolean refreshEnable;
	boolean progressBarEnable;
	boolean saveSdcardEnable;
	String pathSDName;
	boolean isGetResponseSDPth = false;

	public HttpResponse(Context context) {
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
			boolean isProgressBar, RequestDataHandler iRequestParams) {
		addSource(requestParams);
		pathSDName = sPathSDFile;
		this.isGetResponseSDPth = isGetResponseSDPth;
		mRequestDataListener = iRequestParams;
		params = requestParams;
		cls = clsBack;
		refreshEnable = isRefresh;
		progressBarEnable = isProgressBar;
		obj = null;
		// The key is hashed after Source has been added, so the current user name is part of the
		// key.
		key = String.valueOf(params.toString().hashCode());
		if (mRequestDataListener != null) {
			handleData();
		} else {
			APPLOG.loge("no RequestDataHandler");
		}
	}
	
	/**
	 * 添加请求来源
	 */
	private void addSource(RequestParams param){
		// Any exception from remove is swallowed so the new Source is still put, which leaves one
		// Source value per request.
		try{
			param.remove("Source");
		}catch(Exception e){
			
		}
		// Source is the stored UserName followed by a fixed suffix, read again on each call so it
		// follows the current user.
		param.put("Source",MDataAccess.getStringValueByKey("UserName")+"-Android管家");
		Log.d("jdoe", "source:"+MDataAccess.getStringValueByKey("UserName")+"-Android管家");
	}
  /**
   * 实际请求数据
   * 
   * @param clsBack
   * @param requestParams
   * @param isRefresh
   * @param isProgressBar
   * @param iRequestParams
   */
	public void get(Class clsBack, RequestParams requestParams,
			boolean isRefresh, boolean isProgressBar,
			RequestDataHandler iRequestParams) {
		addSource(requestParams);
		mRequestDataListener = iRequestParams;
		params = requestParams;
		cls = clsBack;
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

		// A cached object reaches onSuccess before get returns, with no network call and no
		// dialog.
		if (MGlobalDataCache.getShare(key) != null && !refreshEnable) {
			obj = MGlobalDataCache.getShare(key);
			mRequestDataListener.onSuccess(obj);
		} else if (API.checkNet(MGlobalContext.getContext())) {
			if (progressBarEnable) {
				MProgressDialogUtil.show(mContext);
			}
			client.addHeader("BrowserType", "ANDROID");
			APPLOG.log("request params "+params.toString());
			client.post(SERVER_URL, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String body) {
					super.onSuccess(body);
					// When MStringUtil.isOK rejects the body, only an error is logged and the
					// listener is not called.
					if (MStringUtil.isOK(body)) {
						// The raw body is saved under the data store directory with the name in
						// pathSDName, before any parsing.
						if (isGetResponseSDPth) {
							writeFileToSD(pathSDName, body);
						}
						APPLOG.log("response data = " + body);
						// A body holding an Error closing tag is parsed as an ErrorModule;
						// readError returns null when parsing fails, and that null then reaches
						// onFail.
						if (body.contains("</Error>")) {
							ErrorModule error = ResponseTools.readError(body);
							mRequestDataListener.onFail(error);
						} else {
							// readResult gives null for a parse failure or an unmapped class,
							// which is reported as the -999 unknown error.
							obj = ResponseTools.readResult(cls, body);
							if (obj != null) {
								if (progressBarEnable) {
									MProgressDialogUtil.cancel();
								}
								mRequestDataListener.onSuccess(obj);
							} else {
								sendDontKnowError();
								if (progressBarEnable) {
									MProgressDialogUtil.cancel();
								}
							}
						}
					} else {
						CXLOG.e("response return null");
					}
					// Closes the dialog on every success path, including the rejected-body one; in
					// the other branches it repeats the earlier cancel.
					if (progressBarEnable) {
						MProgressDialogUtil.cancel();
					}
				}

				@Override
				public void onFailure(Throwable error) {
					super.onFailure(error);
					if (progressBarEnable) {
						MProgressDialogUtil.cancel();
					}
					sendDontKnowError();
				}
			});
		} else {

			// Offline path: code 999 with the no-network text goes to onFail, and the same text
			// appears as a toast.
			ErrorModule error = new ErrorModule();
			error.errCode = 999;
			error.errMsg = API.getResSring(R.string.error_no_net);
			mRequestDataListener.onFail(error);
			MToastUtil.show(R.string.error_no_net);

		}
	}

	/**
	 * Generic failure with code -999 and the unknown-error text, used both for transport failures
	 * and for replies that could not be parsed.
	 */
	private void sendDontKnowError() {
		ErrorModule error = new ErrorModule();
		error.errCode = -999;
		error.errMsg = API.getResSring(R.string.error_dont_know);
		mRequestDataListener.onFail(error);
	}

	/**
	 * Shorthand with refresh off and the progress dialog on.
	 */
	public void get(Class clsForGet, RequestParams requestParams,
			RequestDataHandler iRequestParams) {
		get(clsForGet, requestParams, false, true, iRequestParams);
	}

	/**
	 * The boolean is not passed on, so this matches the three-argument shorthand.
	 */
	public void get(boolean isGetResponseSDPth, Class clsForGet,
			RequestParams requestParams, RequestDataHandler iRequestParams) {
		get(clsForGet, requestParams, false, true, iRequestParams);
	}

	/**
	 * Routes to handleJsonData and the JSON interface; the class used to parse the reply is
	 * whatever cls already holds on this instance.
	 */
	public void get(RequestParams requestParams, boolean isRefresh,
			boolean isProgressBar,
			RequestDataHandler iRequestParams) {
		addSource(requestParams);
		mRequestDataListener = iRequestParams;
		params = requestParams;
		cls = cls;
		refreshEnable = isRefresh;
		progressBarEnable = isProgressBar;
		obj = null;
		key = String.valueOf(params.toString().hashCode());
		if (mRequestDataListener != null) {
			handleJsonData();
		} else {
			APPLOG.loge("no RequestDataHandler");
		}
	}

	private void handleJsonData() {

		if (MGlobalDataCache.getShare(key) != null && !refreshEnable) {
			obj = MGlobalDataCache.getShare(key);
			mRequestDataListener.onSuccess(obj);
		} else if (API.checkNet(MGlobalContext.getContext())) {
			if (progressBarEnable) {
				MProgressDialogUtil.show(mContext);
			}
			client.addHeader("BrowserType", "ANDROID");
			APPLOG.log("request params " + params.toString());
			client.post(SERVER_URL_JSON, params, new AsyncHttpResponseHandler() {
				
				
				@Override
				public void onSuccess(String body) {
					super.onSuccess(body);
					if (isGetResponseSDPth) {
						writeFileToSD(pathSDName, body);
					}
					APPLOG.log("response data = " + body);
					// Any body containing the text Error at all takes the error path, a wider test
					// than the closing-tag check in handleData.
					if (body.contains("Error")) {
						ErrorModule error = ResponseTools.readError(body);
						mRequestDataListener.onFail(error);
					} else {
						obj = ResponseTools.readResult(cls, body);
						if (obj != null) {
							if (progressBarEnable) {
								MProgressDialogUtil.cancel();
							}
							mRequestDataListener.onSuccess(obj);
						} else {
							sendDontKnowError();
							if (progressBarEnable) {
								MProgressDialogUtil.cancel();
							}
						}
					}
					if (progressBarEnable) {
						MProgressDialogUtil.cancel();
					}
				}

				@Override
				public void onFailure(Throwable error) {
					super.onFailure(error);
					if (progressBarEnable) {
						MProgressDialogUtil.cancel();
					}
					sendDontKnowError();
				}
			});
		} else {

			ErrorModule error = new ErrorModule();
			error.errCode = 999;
			error.errMsg = API.getResSring(R.string.error_no_net);
			mRequestDataListener.onFail(error);
			MToastUtil.show(R.string.error_no_net);

		}
	}

}
