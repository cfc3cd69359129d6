/*
 * Reads and updates the user profile over HTTP and turns each server reply into one
 * IProfileCallback call. Both requests map the whole response object onto Profile with Gson. A
 * server-side rejection passes the server's message instead of a profile. A transport failure
 * passes the error body's message with a null profile.
 */
package network.user.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import network.user.callback.IProfileCallback;
import network.user.model.Profile;
import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileController {
	private IProfileCallback mCallback;
	private BaseActivity mActivity;
	
	public ProfileController(BaseActivity activity, IProfileCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * Passing -1 sends no uid parameter, which leaves the server to choose the profile.
	 */
	public void getProfile() {
		getProfile(-1, false);
	}
	
	public void getProfile(boolean isShowLoading) {
		getProfile(-1, isShowLoading);
	}
	
	public void getProfile(long uid, boolean isShowLoading) {
		RequestParams params = NetworkConfig.getSystemParams();
		if(uid != -1) {
			params.put("uid", uid);
		}
		HttpRequest.get("/v1/user/profile", params, new HttpRequest.HttpResponseHandler(mActivity, isShowLoading) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean result = false;
				Profile profile = null;
				String msg = "";
				try {
					if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						// Profile fields are read from the top level of the response, not from a
						// nested object.
						profile = gson.fromJson(response.toString(), Profile.class);
						result = true;
					} else {
						msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					// report the failure before passing unexpected errors on
					if(mCallback != null) {
						mCallback.onGetProfile(false, null, "");
					}
					// Errors that are not JSON errors, such as a Gson parse failure, are reported
					// as a failure first and then rethrown out of onSuccess.
					throw e;
				}
				if(mCallback != null) {
					mCallback.onGetProfile(result, profile, msg);
				}
			}
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if(mCallback != null) {
					mCallback.onGetProfile(false, null, NetworkConfig.getMessage(errorResponse));
				}
			}
		});
	}
	
	public void setProfile(final RequestParams params) {
		setProfile(params, false);
	}
	
	/**
	 * The caller builds params in full, and unlike getProfile no system params are added here. The
	 * same params object is echoed back on success or rejection, but null is passed on transport
	 * failure.
	 */
	public void setProfile(final RequestParams params, boolean isShowLoading) {
		HttpRequest.post("/v1/user/profile", params, new HttpRequest.HttpResponseHandler(mActivity, isShowLoading) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean result = false;
				Profile profile = null;
				String msg = "";
				try {
					if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						profile = gson.fromJson(response.toString(), Profile.class);
						result = true;
					} else {
						msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					// report the failure before passing unexpected errors on
					if(mCallback != null) {
						mCallback.onSetProfile(false, null, params, "");
					}
					throw e;
				}
				if(mCallback != null) {
					mCallback.onSetProfile(result, profile, params, msg);
				}
			}
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if(mCallback != null) {
					mCallback.onSetProfile(false, null, null, NetworkConfig.getMessage(errorResponse));
				}
			}
		});
	}
}
