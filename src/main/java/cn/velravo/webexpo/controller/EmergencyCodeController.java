/*
 * Checks in an emergency code either at a guard checkpoint or at a company reception by POSTing
 * the code and event id. The outcome, an optional Person and the code itself are reported through
 * IEmergencyCodeCallback. Both methods share the same response handling. A successful result may
 * or may not include a person object, and either way it counts as success. The activity and
 * callback given at construction are the only state.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IEmergencyCodeCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

public class EmergencyCodeController {

	private BaseActivity mActivity;
	private IEmergencyCodeCallback mCallback;

	public EmergencyCodeController(BaseActivity activity, IEmergencyCodeCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * A checkpointId of -1 means no checkpoint, so the chkpid parameter is left out. For example,
	 * (5, code, -1) sends only eventid 5 and the code besides the base parameters.
	 */
	public void checkinGuardEmergencyCode(long eventId, final String code, long checkpointId) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventId);
		params.put("code", code);
		if (checkpointId != -1) {
			params.put("chkpid", checkpointId);
		}

		HttpRequest.post("/v1/emergcode/chkin", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);

				boolean success = false;
				Person person = null;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						// The person object is optional. Without it the check-in still reports
						// success with a null Person, so a null Person alone does not mean
						// failure.
						if (response.has("person")) {
							Gson gson = new Gson();
							person = gson.fromJson(response.getJSONObject("person").toString(), Person.class);
						}
						success = true;

					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();

				} finally {
					// exactly one callback per response, also when parsing fails
					if (mCallback != null) {
						mCallback.onCheckinGuardEmergencyCode(success, person, code, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if (mCallback != null) {
					// code is final so both the success path and the failure path can hand it back
					// to the caller.
					mCallback.onCheckinGuardEmergencyCode(false, null, code, HttpConfig.getMessage(errorResponse));
				}
			}
		});
	}

	/**
	 * Unlike the guard check-in, companyId is always sent and no checkpoint applies. The reply is
	 * handled the same way and reported through onCheckinReceptionEmergencyCode.
	 */
	public void checkinReceptionEmergencyCode(long eventId, long companyId, final String code) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventId);
		params.put("code", code);
		params.put("companyid", companyId);

		HttpRequest.post("/v1/emergcode/reception", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);

				boolean success = false;
				Person person = null;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						if (response.has("person")) {
							Gson gson = new Gson();
							person = gson.fromJson(response.getJSONObject("person").toString(), Person.class);
						}
						success = true;

					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();

				} finally {
					if (mCallback != null) {
						mCallback.onCheckinReceptionEmergencyCode(success, person, code, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if (mCallback != null) {
					mCallback.onCheckinReceptionEmergencyCode(false, null, code, HttpConfig.getMessage(errorResponse));
				}
			}
		});
	}

}
