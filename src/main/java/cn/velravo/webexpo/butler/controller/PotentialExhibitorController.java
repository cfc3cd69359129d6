/*
 * Manages an event's potential exhibitors through one resource path. A post adds a user and
 * company pair, a delete removes it, a get asks whether a user is one, and a listing get pages
 * through them. Results go to one IPotentialExhibitorCallback. Each handler checks the result with
 * HttpConfig, then either parses data or reads the server message. The callback is called only
 * after leaving the try block, so errors raised inside the callback are not reported as a second
 * failure. Listed exhibitors that carry a company go through Utils.assembleCompanyInfo before
 * delivery.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IPotentialExhibitorCallback;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;

import org.json.JSONException;
import org.json.JSONObject;

public class PotentialExhibitorController {
	
	/**
	 * Supplies the context for every response handler and the result check.
	 */
	private BaseActivity mActivity;

	/**
	 * May be null; every callback call is guarded.
	 */
	private IPotentialExhibitorCallback mCallback;
	
	public PotentialExhibitorController(BaseActivity activity, IPotentialExhibitorCallback callback) {
		this.mActivity = activity;
		this.mCallback = callback;
	}
	
	/**
	 * Posts eventid, uid and companyid. On success, the whole response body is parsed as the
	 * Exhibitor record returned to the callback.
	 */
	public void addPotentialExhibitor(long eventid, long uid, long companyid) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);
		params.put("uid", uid);
		params.put("companyid", companyid);
		
		HttpRequest.post("/v1/potential/exhibitor", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				boolean success;
				Exhibitor ex = null;
				String message = "";
				try {
					// A false result is not an exception: it routes to reading the server's
					// message instead of parsing an Exhibitor.
					success = HttpConfig.isHttpResultSuccess(mActivity, response);
					if (success) {
						Gson gson = new Gson();
						ex = gson.fromJson(response.toString(), Exhibitor.class);
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (mCallback != null) mCallback.onAddPotentialExhibitor(false, null, "");
					return;
				} catch (Throwable e) {
					// report the failure before propagating unexpected errors
					if (mCallback != null) mCallback.onAddPotentialExhibitor(false, null, "");
					throw e;
				}
				
				if (success) {
					if (mCallback != null) mCallback.onAddPotentialExhibitor(true, ex, "");
				} else {
					if (mCallback != null) mCallback.onAddPotentialExhibitor(false, null, message);
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				
				String message = HttpConfig.getMessage(errorResponse);
				if (mCallback != null) mCallback.onAddPotentialExhibitor(false, null, message);
			}
		});
	}
	
	/**
	 * Sends the same three identifiers as the add call, but with DELETE. The response carries no
	 * data, only success or a message.
	 */
	public void deletePotentialExhibitor(long eventid, long uid, long companyid) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);
		params.put("uid", uid);
		params.put("companyid", companyid);
		
		HttpRequest.delete("/v1/potential/exhibitor", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				// null marks success; a server message means failure.
				String message;
				try {
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						message = null;
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (mCallback != null) mCallback.onDeletePotentialExhibitor(false, "");
					return;
				} catch (Throwable e) {
					// report the failure before propagating unexpected errors
					if (mCallback != null) mCallback.onDeletePotentialExhibitor(false, "");
					throw e;
				}
				
				// On success the callback gets an empty string, so a non-empty message always
				// means the server rejected the delete.
				if (message == null) {
					if (mCallback != null) mCallback.onDeletePotentialExhibitor(true, "");
				} else {
					if (mCallback != null) mCallback.onDeletePotentialExhibitor(false, message);
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				
				String message = HttpConfig.getMessage(errorResponse);
				if (mCallback != null) mCallback.onDeletePotentialExhibitor(false, message);
			}
		});
	}
	
	/**
	 * Asks the server about one user in one event. The reply's potential field is passed through
	 * as an int without interpretation.
	 */
	public void judgePotentialExhibitor(long eventid, long uid) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);
		params.put("uid", uid);
		
		HttpRequest.get("/v1/potential/exhibitor", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				boolean success;
				int potential = 0;
				String message = "";
				try {
					success = HttpConfig.isHttpResultSuccess(mActivity, response);
					if (success) {
						// A missing potential key throws JSONException, which reports failure with
						// potential 0. The value 0 is used on every failure path, so callers must
						// check the success flag before reading it.
						potential = response.getInt("potential");
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (mCallback != null) mCallback.onJudgePotentialExhibitor(false, 0, "");
					return;
				} catch (Throwable e) {
					// report the failure before propagating unexpected errors
					if (mCallback != null) mCallback.onJudgePotentialExhibitor(false, 0, "");
					throw e;
				}
				
				if (success) {
					if (mCallback != null) mCallback.onJudgePotentialExhibitor(true, potential, "");
				} else {
					if (mCallback != null) mCallback.onJudgePotentialExhibitor(false, 0, message);
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				
				String message = HttpConfig.getMessage(errorResponse);
				if (mCallback != null) mCallback.onJudgePotentialExhibitor(false, 0, message);
			}
		});
	}
	
	/**
	 * 获取潜在参展商列表
	 * 
	 * @param eventid 会展 id
	 * @param start 查询启始位置，-1 时不传
	 */
	public void getPotentialExhibitorList(long eventid, int start) {
		// Only eventid and, optionally, start are sent; no page size parameter is added here.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);
		// With start -1 no offset is sent at all, so the offset is left to the server.
		if (start != -1) {
			params.put("start", start);
		}
		
		HttpRequest.get("/v1/potential/exhibitor/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				ArrayList<Exhibitor> exhibitors = null;
				Pagination pg = null;
				String message = "";
				boolean success;
				
				try {
					success = HttpConfig.isHttpResultSuccess(mActivity, response);
					if (success) {
						
						Gson gson = new Gson();
						exhibitors = gson.fromJson(response.getJSONArray("list").toString(),
								new TypeToken<List<Exhibitor>>() {}.getType());
						
						// Entries without a company are passed on unchanged. The rest are handed
						// to Utils.assembleCompanyInfo, whose return value is not used.
						for (Exhibitor ex : exhibitors) {
							if (ex.company == null) continue;
							
							Utils.assembleCompanyInfo(ex);
						}
						
						// Pagination is parsed after the company pass, so a missing pagination key
						// still fails the whole call.
						pg = gson.fromJson(response.getJSONObject("pagination").toString(),
								Pagination.class);
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					// exhibitors may already be parsed and processed when pagination fails, so a
					// failure can come with a non-null list and null pagination.
					if (mCallback != null) mCallback.onGetPotentialExhibitorList(false, exhibitors, null, "");
					return;
				} catch (Throwable e1) {
					// report the failure before propagating unexpected errors
					if (mCallback != null) mCallback.onGetPotentialExhibitorList(false, exhibitors, null, "");
					throw e1;
				}
				
				if (success) {
					if (mCallback != null) mCallback.onGetPotentialExhibitorList(true, exhibitors, pg, "");
				} else {
					// A server-reported failure passes null for both list and pagination, with the
					// server's message.
					if (mCallback != null) mCallback.onGetPotentialExhibitorList(false, null, null, message);
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				
				String message = HttpConfig.getMessage(errorResponse);
				// Transport failures deliver only the message taken from the error body, with no
				// list or pagination.
				if (mCallback != null) mCallback.onGetPotentialExhibitorList(false, null, null, message);
			}
		});
	}
}
