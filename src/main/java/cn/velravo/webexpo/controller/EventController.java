/*
 * Wraps the server's event endpoints and hands the results to an IEventCallback. Each public
 * method builds a RequestParams set on top of HttpConfig's system parameters, then sends a GET or
 * POST with an anonymous HttpResponseHandler bound to the held activity. In each handler,
 * onSuccess checks the server result flag and then either keeps the server message or deserializes
 * the body with Gson. Its finally block reports the outcome to the matching callback method, and
 * onFailure reports false with null data. Some methods assign the static HttpRequest.BASE_URL
 * before sending. The others use whatever base URL was assigned last.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.HttpRequest.HttpResponseHandler;
import android.pattern.util.LogUtil;
import android.util.Log;

import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventController {

	/**
	 * Passed to every response handler and to HttpConfig.isHttpResultSuccess.
	 */
	private BaseActivity mActivity;
	/**
	 * May be null; every reporting site checks it first, so requests still run without a listener.
	 */
	private IEventCallback mCallback;

	public EventController(BaseActivity act, IEventCallback callback) {
		this.mActivity = act;
		this.mCallback = callback;
	}

	/******************************* v1 ***************************************/
	
	/**
	 * 创建或修改活动
	 * 
	 * @param eventItem
	 */
	public void createOrModifyEvent(final EventItem eventItem) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("address", eventItem.address);
		params.put("city", eventItem.city);
		params.put("closetime", eventItem.closetime);
		params.put("content", eventItem.content);
		params.put("country", eventItem.country);
		params.put("county", eventItem.county);
		params.put("needpay", eventItem.needpay);
		params.put("opentime", eventItem.opentime);
		params.put("province", eventItem.province);
		params.put("summary", eventItem.summary);
		params.put("title", eventItem.title);
		try {
			// If RequestParams cannot find the logo file it throws FileNotFoundException, which is
			// caught below so the event is still posted without a logo.
			File filelog = new File(eventItem.filelogo);
			params.put("filelogo", filelog);
		} catch (FileNotFoundException e) {
		}
		// eventItem.gps is dereferenced here, so it must be non-null when this method is called.
		params.put("lat", eventItem.gps.lat);
		params.put("lng", eventItem.gps.lng);
		params.put("fullname", eventItem.fullname);
		params.put("abbrname", eventItem.abbrname);

		HttpRequest.post("/v1/event", params,
				new HttpResponseHandler(mActivity, true) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);

						// These defaults mean failure. The early return below still passes through
						// finally, so a rejected request reports false with the server's message.
						boolean result = false;
						String message = "";
						EventItem item = null;
						try {
							if (!HttpConfig.isHttpResultSuccess(mActivity,
									response)) {
								message = response
										.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
								return;
							}

							// The whole response object is mapped to EventItem, not a nested
							// field, so the item's fields sit at the top level of the reply.
							item = new Gson().fromJson(
									response.toString(), EventItem.class);
							result = true;

						} catch (JSONException e) {
							// This is reached when the message key is missing from a rejected
							// reply. The callback then gets false with an empty message.
							e.printStackTrace();
						} finally {
							if (mCallback != null)
								mCallback.onCreateOrModifyEvent(result, item,
										message);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject response) {
						super.onFailure(statusCode, response);

						if (mCallback != null)
							mCallback.onCreateOrModifyEvent(false, null,
									HttpConfig.getMessage(response));
					}
				});
	}

	/**
	 * 获取活动列表
	 * 
	 * @param start
	 * @param num
	 */
	public void getEventList(int start, int num) {
		// Uses scope 0, and -1 for eventid and uid, so neither is sent. For example, (0, 20) sends
		// start=0, num=20, scope=0.
		getEventList(start, num, 0, -1, -1);
	}

	/**
	 * 获取指定范围下的活动列表
	 * 
	 * @param start
	 * @param num
	 * @param scope
	 */
	public void getEventList(int start, int num, int scope, long eventid) {
		// A uid of -1 keeps uid out of the query.
		getEventList(start, num, scope, eventid, -1);
	}

	/**
	 * 获取指定范围下的活动列表, 获取uid用户参加的活动列表，获取eventid为起始的num个活动列表
	 * 
	 * @param start
	 * @param num
	 * @param scope
	 * @param eventid
	 * @param uid
	 */
	public void getEventList(int start, int num, int scope, long eventid,
			long uid) {
		// BASE_URL is static, so this choice also applies to later requests from methods that do
		// not set it themselves.
		HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();
		RequestParams params = HttpConfig.getSystemParams();
		params.put("start", start);
		params.put("num", num);
		params.put("scope", scope);
		// -1 is the "not given" marker, so an id of -1 can never be sent.
		if (eventid != -1)
			params.put("eventid", eventid);
		if (uid != -1)
			params.put("uid", uid);
		// 固定使用中文
		params.remove("i18n_lang");
		params.put("i18n_lang", "zh");

		HttpRequest.get("/v1/event/listing", params,
				new HttpResponseHandler(mActivity, false) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);

						boolean result = false;
						String message = "";
						EventBean bean = null;
						try {
							if (!HttpConfig.isHttpResultSuccess(mActivity,
									response)) {
								message = response
										.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
								return;
							}

							// The full response is read as an EventBean.
							bean = new Gson().fromJson(
									response.toString(), EventBean.class);
							result = true;

						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							if (mCallback != null)
								mCallback.onGetEventList(result, bean, message);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject response) {
						super.onFailure(statusCode, response);

						if (mCallback != null)
							mCallback.onGetEventList(false, null,
									HttpConfig.getMessage(response));
					}
				});
	}

	/**
	 * 获取用户历史活动
	 * 
	 * @param type
	 */
	public void getUserEventList(int type) {
		// Passing -1 for uid and eventid leaves both out, which the javadoc below describes as the
		// caller's own list starting from the newest.
		getUserEventList(type, -1, -1);
	}

	/**
	 * 获取活动访问范围,活动访问权限
	 * 
	 */

	public void getUserEventAuth(long eventid) {
		HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();
		RequestParams params = HttpConfig.getSystemParams();
	    params.put("eventid", eventid);

		HttpRequest.get("/v1/user/event/auth", params,
				new HttpResponseHandler(mActivity, true) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						LogUtil.d("davidlm response:" + response.toString());
						boolean result = false;
						String message = "";
						ArrayList<Exhibitor> bean = null;
						try {
							if (!HttpConfig.isHttpResultSuccess(mActivity,
									response)) {
								message = response
										.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
								return;
							}

							// If the reply has no "list" array, getJSONArray throws and the
							// callback gets false. Gson builds an ArrayList for a List type, which
							// this cast relies on.
							bean = (ArrayList<Exhibitor>) new Gson().fromJson(
									response.getJSONArray("list").toString(),
									new TypeToken<List<Exhibitor>>() {
									}.getType());
							result = true;

						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							if (mCallback != null)
								mCallback.onGetUserEventAuth(result, bean, message);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject response) {
						super.onFailure(statusCode, response);

						if (mCallback != null)
							mCallback.onGetUserEventAuth(false, null,
									HttpConfig.getMessage(response));
					}
				});
	}
	
	/**
	 * 获取指定用户下的所有历史
	 * 
	 * @param type
	 *            0 我参加的活动 1 我管理的活动
	 * @param uid
	 *            用户id 不传 自己 传就是指定用户
	 * @param eventid
	 *            获取eventid为起始的num个活动列表 不传则返回包含最新更新时间的num个活动列表
	 */
	public void getUserEventList(int type, long uid, long eventid) {
		// No BASE_URL is set here, so the request goes to whichever base URL was assigned most
		// recently.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("type", type);
		// scope is always 0 for this endpoint; only type, eventid and uid vary.
		params.put("scope", 0);
		if (eventid != -1)
			params.put("eventid", eventid);
		if (uid != -1)
			params.put("uid", uid);

		HttpRequest.get("/v1/user/event/listing", params,
				new HttpResponseHandler(mActivity, false) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);

						boolean result = false;
						String message = "";
						ArrayList<EventItem> list = null;
						try {
							if (!HttpConfig.isHttpResultSuccess(mActivity,
									response)) {
								message = response
										.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
								return;
							}

							// Same "list" handling as getUserEventAuth: the reply must contain a
							// "list" array, or the callback gets false.
							list = (ArrayList<EventItem>) new Gson()
									.fromJson(response.getJSONArray("list")
											.toString(),
											new TypeToken<List<EventItem>>() {
											}.getType());
							result = true;

						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							if (mCallback != null)
								mCallback.onGetUserEventList(result, list,
										message);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject response) {
						super.onFailure(statusCode, response);
						if (mCallback != null)
							mCallback.onGetUserEventList(false, null,
									HttpConfig.getMessage(response));
					}
				});
	}

	/**
	 * 获取活动文件列表
	 * 
	 * @param eventid
	 */
	public void getEventFileList(long eventid) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);

		HttpRequest.get("/v1/event/file/listing", params,
				new HttpResponseHandler(mActivity, false) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);

						boolean result = false;
						String message = "";
						ArrayList<EventFile> list = null;
						try {
							if (!HttpConfig.isHttpResultSuccess(mActivity,
									response)) {
								message = response
										.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
								return;
							}

							// The file entries are read from the "list" array of the reply.
							list = (ArrayList<EventFile>) new Gson()
									.fromJson(response.getJSONArray("list")
											.toString(),
											new TypeToken<List<EventFile>>() {
											}.getType());
							result = true;

						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							if (mCallback != null)
								mCallback.onGetEventFileList(result, list,
										message);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject response) {
						super.onFailure(statusCode, response);
						if (mCallback != null)
							mCallback.onGetEventFileList(false, null,
									HttpConfig.getMessage(response));
					}
				});
	}

	/**
	 * 获取活动具体信息
	 * 
	 * @param eventid
	 */
	public void getEventDetail(long eventid) {
		// Uses 5 as the default scopes value.
		getEventDetail(eventid, 5);
	}

	/**
	 * 获取活动具体信息
	 * 
	 * @param eventid
	 */
	public void getEventDetail(long eventid, int scope) {
		RequestParams params = HttpConfig.getSystemParams();
		// This endpoint takes the key "scopes", while the listing uses "scope".
		params.put("scopes", scope);
		// scope 为 7 时固定使用简体中文
		if (scope == 7){
			params.remove("i18n_lang");
			params.put("i18n_lang", "zh-cn");
		}

		// The id is part of the path, so eventid 42 requests /v1/event/42.
		HttpRequest.get("/v1/event/" + eventid, params,
				new HttpResponseHandler(mActivity, false) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);

						EventItem item = null;
						boolean result = false;
						String message = "";
						try {
							if (!HttpConfig.isHttpResultSuccess(mActivity,
									response)) {
								message = response
										.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
								return;
							}

							item = new Gson().fromJson(response.toString(),
									EventItem.class);

							result = true;
							Log.d("liuyq", "onGetEventDetail null:"
									+ (item == null) + " result:" + result);

						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							if (mCallback != null) {
								// On failure, the log call passes a new Exception so the stack
								// trace shows where the failed result was reported.
								if (!result)
									Log.d("liuyq", "onGetEventDetail1 null:"
											+ (item == null) + " result:"
											+ result, new Exception());
								mCallback.onGetEventDetail(result, item, message);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject response) {
						super.onFailure(statusCode, response);
						// The failure response can be null, so it is checked before toString.
						if (response != null)
							Log.d("liuyq", "onGetEventDetail onFailure:"
									+ response.toString());
						if (mCallback != null)
							mCallback.onGetEventDetail(false, null,
									HttpConfig.getMessage(response));
					}
				});
	}

	/**
	 * 获取活动与会人列表
	 * 
	 * @param start
	 * @param num
	 * @param eventid
	 */
	public void getEventParticipantList(int start, int num, long eventid) {
		RequestParams params = HttpConfig.getSystemParams();
		// Only eventid is added to the query.
		params.put("eventid", eventid);

		HttpRequest.get("/v1/event/participant/listing", params,
				new HttpResponseHandler(mActivity, true) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);

						boolean result = false;
						String message = "";
						EventParticipantBean bean = null;
						try {
							if (!HttpConfig.isHttpResultSuccess(mActivity,
									response)) {
								message = response
										.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
								return;
							}

							bean = new Gson()
									.fromJson(response.toString(),
											EventParticipantBean.class);
							result = true;

						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							if (mCallback != null)
								mCallback.onGetEventParticipantList(result,
										bean, message);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject response) {
						super.onFailure(statusCode, response);
						if (mCallback != null)
							mCallback.onGetEventParticipantList(false, null,
									HttpConfig.getMessage(response));
					}
				});
	}

	/**
	 * 报名参加活动
	 * 
	 * @param realname
	 * @param cellphone
	 * @param eventid
	 */
	public void participantEvent(String realname, String cellphone, long eventid) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("realname", realname);
		params.put("cellphone", cellphone);
		params.put("eventid", eventid);

		HttpRequest.post("/v1/event/participant", params,
				new HttpResponseHandler(mActivity, true) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);

						// The reply body is not parsed; the callback only gets the success flag
						// and the message.
						boolean result = false;
						String message = "";
						try {
							if (!HttpConfig.isHttpResultSuccess(mActivity,
									response)) {
								message = response
										.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
								return;
							}

							result = true;

						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							if (mCallback != null)
								mCallback.onParticipantEvent(result, message);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject response) {
						super.onFailure(statusCode, response);
						if (mCallback != null)
							mCallback.onParticipantEvent(false,
									HttpConfig.getMessage(response));
					}
				});
	}

	/**
	 * 发布活动
	 * 
	 * @param title
	 * @param opentime
	 * @param closetime
	 * @param address
	 * @param summary
	 * @param pid
	 * @param content
	 * @param lat
	 * @param lng
	 * @param fullname
	 * @param abbrname
	 * @param filelogo
	 */
	public void publishEvent(String title, String opentime, String closetime,
			String address, String summary, Long pid, String content,
			double lat, double lng, String fullname, String abbrname,
			File filelogo) {
		// Posts to the same /v1/event endpoint as createOrModifyEvent, but takes individual
		// arguments and sends no country, province, city, county or needpay fields.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("title", title);
		params.put("opentime", opentime);
		params.put("closetime", closetime);
		params.put("address", address);
		params.put("summary", summary);
		params.put("pid", pid);
		params.put("content", content);
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("fullname", fullname);
		params.put("abbrname", abbrname);
		// Any exception while attaching the logo is swallowed, so the event is published without a
		// logo and no error is reported.
		try {
			params.put("filelogo", filelogo);
		} catch (Exception e) {
		}

		HttpRequest.post("/v1/event", params,
				new HttpResponseHandler(mActivity, true) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);

						boolean result = false;
						String message = "";
						try {
							if (!HttpConfig.isHttpResultSuccess(mActivity,
									response)) {
								message = response
										.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
								return;
							}

							// As with participantEvent, success is judged only by the result
							// check; no event data is returned to the callback.
							result = true;

						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							if (mCallback != null)
								mCallback.onPublishEvent(result, message);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject response) {
						super.onFailure(statusCode, response);
						if (mCallback != null)
							mCallback.onPublishEvent(false,
									HttpConfig.getMessage(response));
					}
				});
	}
}
