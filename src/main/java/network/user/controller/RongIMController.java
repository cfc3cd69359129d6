/*
 * Fetches a messaging token for the current session and hands it to IRongIMCallback, along with a
 * success flag and any server message.
 */
package network.user.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import com.loopj.android.http.RequestParams;

import network.user.callback.IRongIMCallback;
import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class RongIMController {

	private IRongIMCallback mCallback;
	private BaseActivity mActivity;

	public RongIMController(BaseActivity activity, IRongIMCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	public void getRongIMToken(boolean isShowLoading) {
		RequestParams params = NetworkConfig.getSystemParams();
		// The request carries only the system params, and the loading indicator follows
		// isShowLoading.
		HttpRequest.get("/v1/rong/token", params, new HttpRequest.HttpResponseHandler(mActivity, isShowLoading) {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						boolean result = false;
						String token = "";
						String msg = "";
						try {
							if (NetworkConfig.isHttpResultSuccess(mActivity,
									response)) {
								// A success reply without a token field throws here, which leaves
								// result false and the token empty.
								token = response.getString("token");
								result = true;
							} else {
								msg = response
										.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Throwable e) {
							// report the failure before passing unexpected errors on
							if (mCallback != null) {
								mCallback
										.onGetRongIMToken(false, "", "");
							}
							throw e;
						}
						if (mCallback != null) {
							mCallback.onGetRongIMToken(result, token, msg);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject errorResponse) {
						super.onFailure(statusCode, errorResponse);
						if (mCallback != null) {
							// A transport failure passes a null token, while a rejected or
							// malformed reply passes an empty string. Callers should therefore
							// test the flag, not the token.
							mCallback.onGetRongIMToken(false, null, NetworkConfig
									.getMessage(errorResponse));
						}
					}
				});
	}
}
