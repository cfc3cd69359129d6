/*
 * Wraps two booth calls for one event: a POST that creates a booth from a Catalog, and a GET that
 * loads the event's booths as a list of Catalog. Each call follows the same shape: check the
 * server's result flag, read its message on failure, and report once to the IBoothCallback set at
 * construction. JSON parse errors become failures with an empty message, and other errors are
 * reported and then rethrown.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IBoothCallback;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.util.NetworkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoothController {

	private BaseActivity mActivity;
	private IBoothCallback mCallback;

	public BoothController(BaseActivity activity, IBoothCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * create booth
	 * @param eventId
	 * @param booth
	 */
	public void createBooth(long eventId, Catalog booth) {
		// Each Catalog field is copied into its own parameter, so booth is dereferenced directly
		// and a null Catalog throws here, before any request is sent.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventId);
		params.put("sn", booth.sn);
		params.put("hallno", booth.hallno);
		params.put("type", booth.type);
		params.put("area", booth.area);
		params.put("width", booth.width);
		params.put("length", booth.length);
		params.put("discount", booth.discount);
		params.put("deduction", booth.deduction);
		params.put("memo", booth.memo);

		String requestUrl = "/v1/booth";
		HttpRequest.post(requestUrl, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean resultSuccess;
				String message = "";
				try {
					// response success
					resultSuccess = NetworkConfig.isHttpResultSuccess(mActivity, response);
					if(!resultSuccess) {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(mCallback != null) {
						mCallback.onCreateBooth(false, "");
					}
					return;
				} catch (Throwable e) {
					if(mCallback != null) {
						mCallback.onCreateBooth(false, "");
					}
					throw e;
				}
				// On success only a flag goes back to the callback; the created booth is not
				// parsed from the reply.
				if(!resultSuccess) {
					if(mCallback != null) {
						mCallback.onCreateBooth(false, message);
					}
					return;
				}

				if(mCallback != null) {
					mCallback.onCreateBooth(true, "");
				}
			}
			@Override
			public void onFailure(int statusCode, JSONObject optJSONObject) {
				super.onFailure(statusCode, optJSONObject);
				if(mCallback != null) {
					mCallback.onCreateBooth(false, NetworkConfig.getMessage(optJSONObject));
				}
			}
		});
	}

	/**
	 * get booth list
	 * @param eventId
	 */
	public void getBoothList(long eventId) {
		// Only the event id is added to the system parameters; the listing call sends no paging
		// offset.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventId);

		String requestUrl = "/v1/booth/listing";
		HttpRequest.get(requestUrl, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean resultSuccess;
				String message = "";
				ArrayList<Catalog> list = null;
				try {
					// response success
					resultSuccess = HttpConfig.isHttpResultSuccess(mActivity, response);
					if(!resultSuccess) {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					} else {
						Gson gson = new Gson();
						// A reply with no list key throws JSONException, which ends in
						// onGetBoothList(false, null, "").
						JSONArray array = response.getJSONArray("list");
						// A TypeToken keeps the element type through erasure, and Gson builds an
						// ArrayList for a List target, which is what lets the result be held as
						// ArrayList<Catalog>.
						list = gson.fromJson(array.toString(), new com.google.gson.reflect.TypeToken<List<Catalog>>(){}.getType());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(mCallback != null) {
						mCallback.onGetBoothList(false, null, "");
					}
					return;
				} catch (Throwable e) {
					if(mCallback != null) {
						mCallback.onGetBoothList(false, null, "");
					}
					throw e;
				}
				if(!resultSuccess) {
					if(mCallback != null) {
						mCallback.onGetBoothList(false, null, message);
					}
					return;
				}

				if(mCallback != null) {
					// On success list is whatever Gson produced from the array, so an empty array
					// gives an empty list.
					mCallback.onGetBoothList(true, list, "");
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject optJSONObject) {
				super.onFailure(statusCode, optJSONObject);
				if(mCallback != null) {
					mCallback.onGetBoothList(false, null, HttpConfig.getMessage(optJSONObject));
				}
			}
		});
	}

}
