/*
 * Wraps four ticket and promo GET endpoints. Each public method builds request parameters, sends
 * the request through HttpRequest, and hands the response to an anonymous handler that reports a
 * single result through the ITicketCallback given to the constructor. Every handler follows the
 * same order. It first checks success with HttpConfig and deserializes with Gson, then calls the
 * callback outside the try block. Parse errors become a failure callback with an empty message.
 * HTTP failures take their message from HttpConfig.getMessage.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门票管理类。
 * 
 */
public class TicketController {

	/**
	 * Passed to every response handler and to the success check; mCallback may be null, so each
	 * result delivery is guarded.
	 */
	private BaseActivity mActivity;
	private ITicketCallback mCallback;

	public TicketController(BaseActivity act, ITicketCallback cb) {
		this.mActivity = act;
		this.mCallback = cb;
	}

	/**
	 * 获取门票列表
	 * 
	 * @param eventId
	 *            展会的活动ID
	 */
	public void getTicketList(long eventId, long uid) {
		// Starts from the shared system parameters; eventid is always added, while uid is added
		// only when it is not the -1 sentinel, so getTicketList(5, -1) sends only eventid=5.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventId);
		if (uid != -1) {
			params.put("uid", uid);
		}
		
		// Only the BUTLER build style adds the fixed scope and admflag values; every other style
		// sends neither.
		if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
			params.put("scope", 0);
			params.put("admflag", 1);
		}
		
		HttpRequest.get("/v1/ticket/listing", params, new HttpRequest.HttpResponseHandler(mActivity,
				true) {

			@Override
			public void onSuccess(JSONObject responseData) {
				super.onSuccess(responseData);

				boolean isSuccess;
				ArrayList<Admission.Ticket> ticketList = null;
				String retmsg = null;
				// 解析出错时回调失败结果
				try {
					// Parsing runs before any callback, so a malformed body turns into one failure
					// report instead of a half-built success.
					isSuccess = HttpConfig.isHttpResultSuccess(mActivity, responseData);
					if (isSuccess) {
						Gson gson = new Gson();
						JSONArray array = responseData.getJSONArray("list");
						// A missing "list" key throws JSONException here; the TypeToken keeps the
						// element type so Gson builds Admission.Ticket objects rather than maps.
						ticketList = gson.fromJson(array.toString(), new TypeToken<List<Admission.Ticket>>() {
						}.getType());
					} else {
						retmsg = responseData.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					// Returning here skips the delivery block below, so the callback fires exactly
					// once on a parse error.
					e.printStackTrace();
					if (null != mCallback) {
						mCallback.onGetTicketListing(false, null, "");
					}
					return;
				} catch (Throwable e) {
					// Any other error, such as a Gson syntax error, still reports failure before
					// being rethrown to the caller of onSuccess.
					if (null != mCallback) {
						mCallback.onGetTicketListing(false, null, "");
					}
					throw e;
				}

				// isSuccess is definitely assigned here, because both catch blocks leave the
				// method.
				if (null != mCallback) {
					if (isSuccess) {
						mCallback.onGetTicketListing(true, ticketList, "");
					} else {
						mCallback.onGetTicketListing(false, null, retmsg);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject responseString) {
				// A transport or HTTP error path; the message comes from the error body via
				// HttpConfig.getMessage.
				super.onFailure(statusCode, responseString);

				if (null != mCallback) {
					mCallback.onGetTicketListing(false, null, HttpConfig.getMessage(responseString));
				}
			}

		});
	}

	/**
	 * 获取门票详情
	 * 
	 * @param ticketId
	 *            门票ID
	 */
	public void getTicketDetail(long ticketId) {
		RequestParams params = HttpConfig.getSystemParams();

		// The ticket ID goes into the path, so only the system parameters travel as query data.
		HttpRequest.get("/v1/ticket/" + ticketId, params, new HttpRequest.HttpResponseHandler(
				mActivity, true) {

			@Override
			public void onSuccess(JSONObject responseData) {
				super.onSuccess(responseData);

				boolean isSuccess;
				Admission.Ticket ticket = null;
				String retmsg = null;
				// 解析出错时回调失败结果
				try {
					isSuccess = HttpConfig.isHttpResultSuccess(mActivity, responseData);
					if (isSuccess) {
						Gson gson = new Gson();
						// The whole response object, not a nested field, is mapped onto
						// Admission.Ticket.
						ticket = gson.fromJson(responseData.toString(), Admission.Ticket.class);
					} else {
						retmsg = responseData.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (null != mCallback) {
						mCallback.onGetTicketDetail(false, null, "");
					}
					return;
				} catch (Throwable e) {
					if (null != mCallback) {
						mCallback.onGetTicketDetail(false, null, "");
					}
					throw e;
				}

				if (null != mCallback) {
					if (isSuccess) {
						mCallback.onGetTicketDetail(true, ticket, "");
					} else {
						mCallback.onGetTicketDetail(false, null, retmsg);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject responseString) {
				super.onFailure(statusCode, responseString);
				if (null != mCallback) {
					mCallback.onGetTicketDetail(false, null, HttpConfig.getMessage(responseString));
				}
			}

		});
	}

	/**
	 * 获取赠票页面(邀请码)详情
	 * 
	 * @param promosId
	 *            赠票页ID
	 */
	public void getPromosDetail(final String promosId, String code) {
		RequestParams params = HttpConfig.getSystemParams();
		String url = "/v1/promos";
		
		// An empty or null code is left out instead of being sent blank.
		if (!TextUtils.isEmpty(code)) {
			params.put("code", code);
		}

		// Without an ID the request goes to the bare collection path, so ("", "X") requests
		// /v1/promos with code=X, and ("7", null) requests /v1/promos/7.
		if (!TextUtils.isEmpty(promosId)) {
			url = url + "/" + promosId;
		}

		HttpRequest.get(url, params, new HttpRequest.HttpResponseHandler(mActivity, false) {

			@Override
			public void onSuccess(JSONObject responseData) {
				super.onSuccess(responseData);

				boolean isSuccess;
				Promos promos = null;
				String retmsg = null;
				// 解析出错时回调失败结果
				try {
					isSuccess = HttpConfig.isHttpResultSuccess(mActivity, responseData);
					if (isSuccess) {
						Gson gson = new Gson();
						promos = gson.fromJson(responseData.toString(), Promos.class);
					} else {
						retmsg = responseData.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (null != mCallback) {
						// The requested promosId is echoed back on every outcome, including null,
						// so the receiver can match replies to requests.
						mCallback.onGetPromosDetail(false, null, promosId, "");
					}
					return;
				} catch (Throwable e) {
					if (null != mCallback) {
						mCallback.onGetPromosDetail(false, null, promosId, "");
					}
					throw e;
				}

				if (null != mCallback) {
					if (isSuccess) {
						mCallback.onGetPromosDetail(true, promos, promosId, "");
					} else {
						mCallback.onGetPromosDetail(false, null, promosId, retmsg);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject responseString) {
				super.onFailure(statusCode, responseString);
				if (null != mCallback) {
					mCallback.onGetPromosDetail(false, null, promosId, HttpConfig.getMessage(responseString));
				}
			}

		});
	}

	/**
	 * 获取赠票页面(邀请码)列表
	 */
	public void getPromosList() {
		RequestParams params = HttpConfig.getSystemParams();

		HttpRequest.get("/v1/promos/listing", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

			@Override
			public void onSuccess(JSONObject responseData) {
				super.onSuccess(responseData);

				// Logs the complete raw response body before any parsing.
				LogUtil.d("devpp promoses:" + responseData.toString());
				boolean isSuccess;
				ArrayList<Promos> ticketPartList = null;
				String retmsg = null;
				// 解析出错时回调失败结果
				try {
					isSuccess = HttpConfig.isHttpResultSuccess(mActivity, responseData);
					if (isSuccess) {
						Gson gson = new Gson();
						JSONArray array = responseData.getJSONArray("list");
						// Entries of "list" become Promos objects; the result is delivered as
						// onGetPromosList.
						ticketPartList = gson.fromJson(array.toString(), new TypeToken<List<Promos>>() {
						}.getType());
					} else {
						retmsg = responseData.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (null != mCallback) {
						mCallback.onGetPromosList(false, null, "");
					}
					return;
				} catch (Throwable e) {
					if (null != mCallback) {
						mCallback.onGetPromosList(false, null, "");
					}
					throw e;
				}

				if (null != mCallback) {
					if (isSuccess) {
						mCallback.onGetPromosList(true, ticketPartList, "");
					} else {
						mCallback.onGetPromosList(false, null, retmsg);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject responseString) {
				super.onFailure(statusCode, responseString);

				if (null != mCallback) {
					mCallback.onGetPromosList(false, null, HttpConfig.getMessage(responseString));
				}
			}

		});
	}

}
