/*
 * Handles booth orders for one event: create or update through a POST, fetch one order's detail,
 * and load two paged listings, the followed exhibitors and the orders by status. Every call
 * reports its outcome to the IBoothOrderCallback given at construction, with a message from the
 * server on a failed result and an empty message when the reply cannot be parsed. The detail and
 * status listings turn person fields that arrive either as one object or as an array into lists on
 * each BoothOrder. For both listings a start of -1 means no offset parameter is sent.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;

import cn.velravo.webexpo.butler.callback.IBoothOrderCallback;
import cn.velravo.webexpo.butler.model.BoothOrder;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoothOrderController {

	private BaseActivity mActivity;
	private IBoothOrderCallback mCallback;

	public BoothOrderController(BaseActivity activity, IBoothOrderCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * Builds on the order parameters shared with OrderController and adds only the event id, so
	 * booth orders send the same order and person fields plus eventid.
	 */
	private RequestParams assembleOrderParams(BoothOrder order, Person person, long eventId) {
		RequestParams params = OrderController.assembleOrderParams(order, person);
		params.put("eventid", eventId);

		return params;
	}

	/**
	 * create/update order
	 * @param order : object of order, id 0 then create order, other value then update order
	 * @param person : object of person
	 * @param eventId
	 */
	public void setBoothOrder(final BoothOrder order, final Person person, long eventId) {
		// The person is serialized with Gson only for this debug log line; the request itself uses
		// RequestParams.
		LogUtil.d("alex profile:"+ new Gson().toJson(person));
		RequestParams params = assembleOrderParams(order, person, eventId);

		String requestUrl = "/v1/bthorder";
		// Example: order.id 0 posts to /v1/bthorder to create, and order.id 17 posts to
		// /v1/bthorder/17 to update.
		if(order.id != 0) {
			requestUrl += "/" + order.id;
		}
		HttpRequest.post(requestUrl, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean resultSuccess;
				String message = "";
				try {
					resultSuccess = NetworkConfig.isHttpResultSuccess(mActivity, response);
					if(!resultSuccess) {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(mCallback != null) {
						mCallback.onSetBoothOrder(false, "");
					}
					return;
				} catch (Throwable e) {
					if(mCallback != null) {
						mCallback.onSetBoothOrder(false, "");
					}
					throw e;
				}
				if(!resultSuccess) {
					if(mCallback != null) {
						mCallback.onSetBoothOrder(false, message);
					}
					return;
				}

				if(mCallback != null) {
					mCallback.onSetBoothOrder(true, "");
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject optJSONObject) {
				super.onFailure(statusCode, optJSONObject);
				if(mCallback != null) {
					mCallback.onSetBoothOrder(false, NetworkConfig.getMessage(optJSONObject));
				}
			}
		});
	}

	/**
	 * get order detail info
	 * @param orderId
	 */
	public void getBoothOrderDetail(long orderId) {
		// The order id travels in the path, so the query carries only the system parameters.
		RequestParams params = HttpConfig.getSystemParams();

		String requestUrl = "/v1/bthorder/" + orderId;
		HttpRequest.get(requestUrl, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				// success stays false unless the whole parse, person handling included, finishes.
				boolean success = false;
				BoothOrder order = null;
				String message = "";
				try {
					if(!NetworkConfig.isHttpResultSuccess(mActivity, response)) {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					} else {
						Gson gson = new Gson();
						// get order object
						order = gson.fromJson(response.toString(), BoothOrder.class);
						// parse creators
						if(order.creator != null && order.creator.isJsonObject()) {
							// a single creator object is wrapped into a list
							Person creater = gson.fromJson(order.creator, Person.class);
							// The single creator is appended to whatever creatorList the parsed
							// order already holds.
							order.creatorList.add(creater);
						} else if(order.creator != null) {
							List<Person> creatorList = gson.fromJson(order.creator, new com.google.gson.reflect.TypeToken<List<Person>>(){}.getType());
							order.creatorList = creatorList;
							// A null or empty result is replaced with a fresh empty list.
							if(order.creatorList == null || order.creatorList.size() == 0) {
								order.creatorList = new ArrayList<Person>();
							}
						}
						// parse person object
						order.getPerson();
						success = true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(mCallback != null) {
						// order may already be partly built when parsing fails, and it is passed
						// along as it stands.
						mCallback.onGetBoothOrderDetail(false, order, "");
					}
					return;
				} catch (Throwable e) {
					if(mCallback != null) {
						mCallback.onGetBoothOrderDetail(false, order, "");
					}
					throw e;
				}
				if(!success) {
					if(mCallback != null) {
						mCallback.onGetBoothOrderDetail(false, null, message);
					}
					return;
				}
				if(mCallback != null) {
					mCallback.onGetBoothOrderDetail(true, order, "");
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject optJSONObject) {
				super.onFailure(statusCode, optJSONObject);
				if(mCallback != null) {
					mCallback.onGetBoothOrderDetail(false, null, NetworkConfig.getMessage(optJSONObject));
				}
			}
		});
	}

	/**
	 * get follow exhibitor list
	 * @param eventId
	 * @param start
	 */
	public void getFollowExhibitorList(long eventId, int start) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventId);
		// Example: start 20 adds start=20, while start -1 sends only eventid.
		if(start != -1)
			params.put("start", start);

		String requestUrl = "/v1/bthorder/follow";
		HttpRequest.get(requestUrl, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				ArrayList<BoothOrder> list = null;
				Pagination page = null;
				boolean resultSuccess;
				String message = "";
				try {
					// response success
					resultSuccess = HttpConfig.isHttpResultSuccess(mActivity, response);
					if(!resultSuccess) {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					} else {
						Gson gson = new Gson();
						// Both list and pagination are required; if pagination is missing, list is
						// already parsed when the JSONException is thrown.
						JSONArray array = response.getJSONArray("list");
						list = gson.fromJson(array.toString(), new com.google.gson.reflect.TypeToken<List<BoothOrder>>(){}.getType());

						page = gson.fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(mCallback != null) {
						// Because of that order of steps, list can be non-null here even though
						// the call is reported as failed.
						mCallback.onGetFollowExhibitorList(false, list, null, "");
					}
					return;
				} catch (Throwable e) {
					if(mCallback != null) {
						mCallback.onGetFollowExhibitorList(false, list, null, "");
					}
					throw e;
				}
				if(!resultSuccess) {
					if(mCallback != null) {
						mCallback.onGetFollowExhibitorList(false, null, null, message);
					}
					return;
				}
				if(mCallback != null) {
					mCallback.onGetFollowExhibitorList(true, list, page, "");
				}
			}
			@Override
			public void onFailure(int statusCode, JSONObject optJSONObject) {
				super.onFailure(statusCode, optJSONObject);
				if(mCallback != null) {
					mCallback.onGetFollowExhibitorList(false, null, null, HttpConfig.getMessage(optJSONObject));
				}
			}
		});
	}

	/**
	 * get booth order list by event id and status
	 * @param eventId
	 * @param status
	 * @param start
	 */
	public void getBoothOrderListing(long eventId, int status, int start) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventId);
		params.put("status", status);
		// As above, a start of -1 leaves the offset out, so the request carries eventid and status
		// only.
		if(start != -1)
			params.put("start", start);

		String requestUrl = "/v1/bthorder/listing";
		HttpRequest.get(requestUrl, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				ArrayList<BoothOrder> list = null;
				Pagination page = null;
				boolean resultSuccess;
				String message = "";
				try {
					// response success
					resultSuccess = HttpConfig.isHttpResultSuccess(mActivity, response);
					if(!resultSuccess) {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					} else {
						Gson gson = new Gson();
						JSONArray array = response.getJSONArray("list");
						list = gson.fromJson(array.toString(), new com.google.gson.reflect.TypeToken<List<BoothOrder>>(){}.getType());
						// Each order's sales field is normalized the same way as creators in the
						// detail call, but an empty or null list from Gson is kept as it is rather
						// than replaced.
						for(BoothOrder order : list) {
							if(order.sales != null && order.sales.isJsonObject()) {
								// a single sales object is wrapped into a list
								Person sales = gson.fromJson(order.sales, Person.class);
								// A single sales object is appended to the order's existing
								// saleList.
								order.saleList.add(sales);
							} else if(order.sales != null) {
								List<Person> saleList = gson.fromJson(order.sales, new com.google.gson.reflect.TypeToken<List<Person>>(){}.getType());
								order.saleList = saleList;
							}
						}

						// Pagination is read after the loop, so a missing pagination key fails the
						// call after every order's sales have been parsed.
						page = gson.fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(mCallback != null) {
						mCallback.onGetBoothOrderList(false, list, null, "");
					}
					return;
				} catch (Throwable e) {
					if(mCallback != null) {
						mCallback.onGetBoothOrderList(false, list, null, "");
					}
					throw e;
				}
				if(!resultSuccess) {
					if(mCallback != null) {
						mCallback.onGetBoothOrderList(false, null, null, message);
					}
					return;
				}

				if(mCallback != null) {
					// page is passed so the caller can request the next range by calling again
					// with a new start.
					mCallback.onGetBoothOrderList(true, list, page, "");
				}
			}
			@Override
			public void onFailure(int statusCode, JSONObject optJSONObject) {
				super.onFailure(statusCode, optJSONObject);
				if(mCallback != null) {
					mCallback.onGetBoothOrderList(false, null, null, HttpConfig.getMessage(optJSONObject));
				}
			}
		});
	}

}
