/*
 * Attaches a memo text to one person through a single asynchronous post and returns the updated
 * Person to an IMemoCallback. Success, server messages, parse errors and transport errors each end
 * in an onPostMemo call.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IMemoCallback;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import network.user.model.Person;
import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoController {
	
	/**
	 * Supplies the context for the response handler and the result check.
	 */
	private BaseActivity mActivity;

	/**
	 * May be null; every call on it is guarded.
	 */
	private IMemoCallback mCallback;
	
	public MemoController(BaseActivity activity, IMemoCallback callback) {
		this.mActivity = activity;
		this.mCallback = callback;
	}
	
	/**
	 * 备注某位参展人
	 * 
	 * @param uid 参展人 UID
	 * @param memo 备注信息
	 */
	public void postMemo(long uid, String memo) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("memo", memo);
		
		// The uid is concatenated into the path, so uid 42 posts to /v1/person/42, with the memo
		// as the only parameter beyond the system ones.
		HttpRequest.post("/v1/person/" + uid, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				boolean success;
				Person person = null;
				String message = "";
				try {
					success = NetworkConfig.isHttpResultSuccess(mActivity, response);
					if (success) {
						Gson gson = new Gson();
						// The whole response body is mapped onto Person.
						person = gson.fromJson(response.toString(), Person.class);
					} else {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (mCallback != null) mCallback.onPostMemo(false, null, "");
					return;
				} catch (Throwable e) {
					// report the failure before propagating unexpected errors
					if (mCallback != null) mCallback.onPostMemo(false, null, "");
					throw e;
				}
				
				// The callback runs outside the try block, so an exception raised inside it is not
				// reported as a second failure.
				if (success) {
					if (mCallback != null) mCallback.onPostMemo(true, person, "");
				} else {
					if (mCallback != null) mCallback.onPostMemo(false, null, message);
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				
				String message = NetworkConfig.getMessage(errorResponse);
				if (mCallback != null) mCallback.onPostMemo(false, null, message);
			}
		});
	}
}
