/*
 * Sends booth-type requests for one event to the server and hands each outcome to a single
 * IBoothTypeCallback. Each public method builds its parameters on top of
 * HttpConfig.getSystemParams, starts an asynchronous request and returns at once. The result
 * arrives later through an anonymous handler. That handler turns the response into a success flag,
 * a parsed value and a message, then calls the callback with them. Server-reported errors, JSON
 * parse failures and transport failures all reach the callback as success false with a message
 * that may be empty.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IBoothTypeCallback;
import cn.velravo.webexpo.butler.model.BoothType;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class BoothTypeController {
	
	/**
	 * Passed to every response handler and to the result check, and kept for the controller's
	 * whole lifetime.
	 */
	private BaseActivity mActivity;

	/**
	 * Receiver for all results. Every use is null-checked, so with a null callback the requests
	 * still run but their outcomes are dropped.
	 */
	private IBoothTypeCallback mCallback;
	
	public BoothTypeController(BaseActivity activity, IBoothTypeCallback callback) {
		this.mActivity = activity;
		this.mCallback = callback;
	}
	
	/**
	 * Sends name, price, currency, base and pcs for the given event. The target path depends on
	 * the booth type's id: for example, id 12 posts to a path ending in 12, while id -1 posts to
	 * the bare collection path.
	 */
	public void setBoothType(long eventid, final BoothType boothtype) {
		String url;
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);
		params.put("name", boothtype.name);
		params.put("price", boothtype.price);
		params.put("currency", boothtype.currency);
		params.put("base", boothtype.base);
		params.put("pcs", boothtype.pcs);
		
		// -1 is the only value that selects the bare path; any other id, including 0, is appended
		// to the URL.
		if (boothtype.id != -1) {
			url = "/v1/bthtype//" + boothtype.id;
		} else {
			url = "/v1/bthtype/";
		}
		
		HttpRequest.post(url, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				boolean success;
				BoothType bt = null;
				String message = "";
				try {
					// The result check picks between parsing the body and reading the server's
					// message. A missing message key throws JSONException and lands in the catch
					// below.
					success = NetworkConfig.isHttpResultSuccess(mActivity, response);
					if (success) {
						// Gson maps the top-level fields of the response onto BoothType, so the
						// saved record is read from the response root rather than from a nested
						// key.
						bt = new Gson().fromJson(response.toString(), BoothType.class);
					} else {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					// A malformed reply is reported as failure with an empty message instead of
					// server text.
					e.printStackTrace();
					if (mCallback != null) mCallback.onSetBoothType(false, null, "");
					return;
				} catch (Throwable e) {
					// report the failure before propagating unexpected errors
					if (mCallback != null) mCallback.onSetBoothType(false, null, "");
					throw e;
				}
				
				// The callback runs after the try block, so an exception thrown inside the
				// callback is not caught and reported as a second failure.
				if (success) {
					if (mCallback != null) mCallback.onSetBoothType(true, bt, "");
				} else {
					if (mCallback != null) mCallback.onSetBoothType(false, null, message);
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				
				// onFailure covers transport and HTTP errors, and the message is taken from the
				// error body.
				String message = NetworkConfig.getMessage(errorResponse);
				if (mCallback != null) mCallback.onSetBoothType(false, null, message);
			}
		});
	}
	
	/**
	 * Fetches every booth type of an event in a single request with no paging parameters. The
	 * types are read from the response's list array.
	 */
	public void getBoothTypeList(long eventid) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);
		
		HttpRequest.get("/v1/bthtype/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				boolean success;
				ArrayList<BoothType> boothtypes = null;
				String message = "";
				try {
					success = HttpConfig.isHttpResultSuccess(mActivity, response);
					if (success) {
						
						Gson gson = new Gson();
						
						// TypeToken keeps the element type so that Gson builds BoothType objects.
						// Gson's default List implementation is ArrayList, which this cast depends
						// on.
						boothtypes = (ArrayList<BoothType>) gson.fromJson(response
								.getJSONArray("list").toString(), new TypeToken<List<BoothType>>() {}.getType());
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (mCallback != null) mCallback.onGetBoothTypeList(false, null, "");
					return;
				} catch (Throwable e) {
					// report the failure before propagating unexpected errors
					if (mCallback != null) mCallback.onGetBoothTypeList(false, null, "");
					throw e;
				}
				
				if (success) {
					if (mCallback != null) mCallback.onGetBoothTypeList(true, boothtypes, "");
				} else {
					if (mCallback != null) mCallback.onGetBoothTypeList(false, null, message);
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				
				String message = HttpConfig.getMessage(errorResponse);
				if (mCallback != null) mCallback.onGetBoothTypeList(false, null, message);
			}
		});
	}
	
}
