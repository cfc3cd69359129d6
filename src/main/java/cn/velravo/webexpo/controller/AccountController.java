/*
 * Fetches the user account from the server and reports the result to an IAccountCallback.
 * getUserAccount sends one GET with the system parameters, and its anonymous handler turns a
 * successful body into an Account with Gson. A server-reported failure, a JSON error or an HTTP
 * failure each end in a false callback with a null account and a message, which is empty when none
 * could be read.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.HttpRequest.HttpResponseHandler;

import cn.velravo.webexpo.callback.IAccountCallback;
import cn.velravo.webexpo.model.Account;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountController {
	
	private BaseActivity mActivity;
	private IAccountCallback mCallback;
	
	public AccountController(BaseActivity activity, IAccountCallback callback) {
		this.mActivity = activity;
		this.mCallback = callback;
	}
	
	/**
	 * Returns at once; the result arrives later only through mCallback, and when that is null the
	 * response is still parsed but nothing is reported.
	 */
	public void getUserAccount() {
		RequestParams params = HttpConfig.getSystemParams();
		HttpRequest.get("/v1/user/account", params,
				new HttpResponseHandler(mActivity, false) { // 不显示进度框
            @Override
            public void onSuccess(JSONObject response) {
            	super.onSuccess(response);
            	try {
            		if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    	// The whole response object is mapped, so Account fields are read from the
                    	// top-level keys, not from a nested object.
                    	Account account = new Gson().fromJson(response.toString(), Account.class);
                    	if (mCallback != null) {
                        	mCallback.onGetUserAccount(true, account, "");
                        }
                    } else {
                    	if (mCallback != null) {
                        	// Reading the message key can itself throw JSONException, which lands
                        	// in the catch below and reports an empty message instead.
                        	mCallback.onGetUserAccount(false, null, response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE));
                        }
                    }
        		} catch (JSONException e) {
        			e.printStackTrace();
        			if (mCallback != null) {
                    	mCallback.onGetUserAccount(false, null, "");
                    }
        		} catch (Throwable e) {
        			// 先回调失败，再继续抛出
        			if (mCallback != null) {
                    	mCallback.onGetUserAccount(false, null, "");
                    }
        			throw e;
        		}
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
            	super.onFailure(statusCode, response);
            	if (mCallback != null) {
                	mCallback.onGetUserAccount(false, null, HttpConfig.getMessage(response)); // 逻辑错误信息 
                }
            }
		});
	}
	
}
