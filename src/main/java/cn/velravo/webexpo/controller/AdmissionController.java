/*
 * Sends admission requests to the server (create, register, register to a ticket, list, search,
 * update person details) and reports each result through one IAdmissionCallback. Each public
 * method fills RequestParams on top of HttpConfig.getSystemParams(), then starts an asynchronous
 * GET or POST whose anonymous handler parses the JSON with Gson. A server-reported success gives a
 * true callback with the parsed data, and a server-reported failure passes the response message.
 * JSON errors, other exceptions and HTTP failures all end in a false callback. Listing and search
 * share onGetAdmissionList, and the short overloads only forward to the full ones with default
 * arguments.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.HttpRequest.HttpResponseHandler;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AdmissionController {
	
	/**
	 * Context for every request handler and for the result check in isHttpResultSuccess; set once
	 * in the constructor.
	 */
	private BaseActivity mActivity;
	/**
	 * Receives every result; it may be null, and each call site checks it, so requests still run
	 * without a listener.
	 */
	private IAdmissionCallback mCallback;

	public AdmissionController(BaseActivity activity, IAdmissionCallback callback) {
		this.mActivity = activity;
		this.mCallback = callback;
	}
	
	/**
	 * Both admission and person are dereferenced, so neither may be null; for most fields the
	 * order's own value wins and the person's value is the fallback.
	 */
	public void createAdmission(OrderDetail admission, Person person, File fileAvatar, File fileBizcard) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("orderid", admission.id);
		// Only the first catalog entry's id is sent; for a catalog of [A, B] ticketno is A.id, and
		// a null or empty catalog sends no ticketno at all.
		if (admission.catalog != null && admission.catalog.size() > 0) {
			params.put("ticketno", admission.catalog.get(0).id); // 取第一张票作为参会的门票ID
		}
		if (!TextUtils.isEmpty(admission.title)) { // or person.title
			params.put("title", admission.title);
		} else {
			params.put("title", person.title);
		}
		// company is an object, so it needs its own null check before fullname is read.
		if (admission.company != null && !TextUtils.isEmpty(admission.company.fullname)) { // or person.company
			params.put("company", admission.company.fullname);
		} else {
			params.put("company", person.company);
		}
		// Three-step fallback: with admission.realname and person.realname both empty,
		// person.fullname is sent.
		if (!TextUtils.isEmpty(admission.realname)) { // or person.realname
			params.put("realname", admission.realname);
		} else {
			if (!TextUtils.isEmpty(person.realname)) {
				params.put("realname", person.realname);
			} else {
				params.put("realname", person.fullname);
			}
		}
		if (!TextUtils.isEmpty(admission.cellphone)) { // or person.cellphone
			params.put("cellphone", admission.cellphone);
		} else {
			params.put("cellphone", person.cellphone);
		}
		// Email has no order-side value and always comes from the person.
		params.put("email", person.email);
		if (!TextUtils.isEmpty(admission.certno)) {
			params.put("certno", admission.certno);
		}
		// An empty or null person country code is sent as "CN".
		if (TextUtils.isEmpty(person.countrycode)) {
			params.put("countrycode", "CN");
		} else {
			params.put("countrycode", person.countrycode);
		}
		// Each file is attached only when it is non-null; if one cannot be found, the exception is
		// dropped and the request goes out without it.
		try {
			if (fileAvatar != null)
				params.put("fileavatar", fileAvatar);
			if (fileBizcard != null)
				params.put("filebizcard", fileBizcard);
		} catch (FileNotFoundException e) {}
		// adminmemo travels under the key extdata and is left out when empty.
		if (!TextUtils.isEmpty(admission.adminmemo)) {
			params.put("extdata", admission.adminmemo);
		}
		HttpRequest.post("/v1/admission", params,
				new HttpResponseHandler(mActivity, false) { // 不显示进度框
            @Override
            public void onSuccess(JSONObject response) {
            	super.onSuccess(response);
            	try {
            		if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    	// The whole response object is mapped, so Admission fields are read from
                    	// its top-level keys.
                    	Admission admission = new Gson().fromJson(response.toString(), Admission.class);
                    	if (mCallback != null) {
                        	mCallback.onCreateAdmission(true, admission, "");
                        }
                    } else {
                    	if (mCallback != null) {
                        	// Reading the message key can throw JSONException, which the catch
                        	// below turns into a false callback with an empty message.
                        	mCallback.onCreateAdmission(false, null, response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE));
                        }
                    }
        		} catch (JSONException e) {
        			e.printStackTrace();
        			if (mCallback != null) {
                    	mCallback.onCreateAdmission(false, null, "");
                    }
        		} catch (Throwable e) {
        			// 先回调失败，再继续抛出
        			if (mCallback != null) {
                    	// This also catches an exception thrown by onCreateAdmission itself in the
                    	// success path, so the callback can be reached a second time, now with
                    	// false, before the exception propagates.
                    	mCallback.onCreateAdmission(false, null, "");
                    }
        			throw e;
        		}
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
            	super.onFailure(statusCode, response);
            	if (mCallback != null) {
                	mCallback.onCreateAdmission(false, null, HttpConfig.getMessage(response)); // 逻辑错误信息 
                }
            }
		});
	}
	
	/**
	 * eventIds is sent verbatim as one string, and uid and type are always sent; the result comes
	 * back through onRegisterAdmission.
	 */
	public void registerAdmission(long uid, String eventIds, int type) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("uid", uid);
		params.put("eventids", eventIds);
		params.put("type", type);
		HttpRequest.post("/v1/admission/register", params,
				new HttpResponseHandler(mActivity, false) { // 不显示进度框
            @Override
            public void onSuccess(JSONObject response) {
            	super.onSuccess(response);
            	try {
            		if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    	Admission admission = new Gson().fromJson(response.toString(), Admission.class);
                    	if (mCallback != null) {
                        	mCallback.onRegisterAdmission(true, admission, "");
                        }
                    } else {
                    	if (mCallback != null) {
                        	mCallback.onRegisterAdmission(false, null, response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE));
                        }
                    }
        		} catch (JSONException e) {
        			e.printStackTrace();
        			if (mCallback != null) {
                    	mCallback.onRegisterAdmission(false, null, "");
                    }
        		} catch (Throwable e) {
        			// 先回调失败，再继续抛出
        			if (mCallback != null) {
                    	mCallback.onRegisterAdmission(false, null, "");
                    }
        			throw e;
        		}
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
            	super.onFailure(statusCode, response);
            	if (mCallback != null) {
                	mCallback.onRegisterAdmission(false, null, HttpConfig.getMessage(response)); // 逻辑错误信息 
                }
            }
		});
	}
	
	// 注册到指定的票身份
	public void registerAdmissionWithTicket(long uid, long eventId, long ticketId, int type, String cardId, Integer status, int needAdmissionStatusUpdate) {
		// uid, eventId, ticketId, type and the update flag are always sent; certno and status are
		// optional.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("uid", uid);
		params.put("eventid", eventId);
		params.put("ticketid", ticketId);
		params.put("type", type);
		// needAdmissionStatusUpdate goes out under the key anso, with no check on its value.
		params.put("anso", needAdmissionStatusUpdate);
		if (!TextUtils.isEmpty(cardId)) {
			params.put("certno", cardId);
		}
		// status is an Integer so that null can mean "leave out"; a value of 0 is still sent.
		if (status != null) {
			params.put("status", status);
		}
		// This version posts singular eventid and ticketid to the v2 path, unlike
		// registerAdmission's eventids list on v1.
		HttpRequest.post("/v2/admission/register", params,
				new HttpResponseHandler(mActivity, false) { // 不显示进度框
            @Override
            public void onSuccess(JSONObject response) {
            	super.onSuccess(response);
            	try {
            		if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    	Admission admission = new Gson().fromJson(response.toString(), Admission.class);
                    	if (mCallback != null) {
                        	mCallback.onRegisterAdmissionWithTicket(true, admission, "");
                        }
                    } else {
                    	if (mCallback != null) {
                        	mCallback.onRegisterAdmissionWithTicket(false, null, response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE));
                        }
                    }
        		} catch (JSONException e) {
        			e.printStackTrace();
        			if (mCallback != null) {
                    	mCallback.onRegisterAdmissionWithTicket(false, null, "");
                    }
        		} catch (Throwable e) {
        			// 先回调失败，再继续抛出
        			if (mCallback != null) {
                    	mCallback.onRegisterAdmissionWithTicket(false, null, "");
                    }
        			throw e;
        		}
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
            	super.onFailure(statusCode, response);
            	if (mCallback != null) {
                	mCallback.onRegisterAdmissionWithTicket(false, null, HttpConfig.getMessage(response)); // 逻辑错误信息 
                }
            }
		});
	}
	
	/*
	 * 获取参会节点信息列表，分页返回结果
	 */
	public void getAdmissionList(int start, long eventId, long uid) {
		// uid passes through unchanged, so a caller who also wants it omitted must pass -1;
		// getAdmissionList(0, 5, -1) sends only start, num, eventid and withall.
		getAdmissionList(start, eventId, uid, -1, -1, -1, -1, -1); // 获取列表，去掉了所有条件
	}
	
	/*
	 * 搜索参会节点信息，分页返回结果
	 */
	public void searchAdmission(int start, int scope, long eventId, String word) {
		// The page size comes from NetworkConfig.COUNT_PER_PAGE, and start is passed through
		// unchanged as the paging offset.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("num", NetworkConfig.COUNT_PER_PAGE);
		params.put("start", start);
		params.put("scope", scope);
		params.put("eventid", eventId);
		// An empty or null word is left out rather than sent as an empty filter.
		if (!TextUtils.isEmpty(word)) {
			params.put("word", word);
		}
		// Results go through onGetAdmissionList, the same callback as the listing, so the callback
		// cannot tell a search from a listing.
		HttpRequest.get("/v1/search/admission", params,
				new HttpResponseHandler(mActivity, false) { // 不显示进度框
            @Override
            public void onSuccess(JSONObject response) {
            	super.onSuccess(response);
            	// Declared outside the try so the catch blocks can pass on whatever was parsed
            	// before the failure.
            	ArrayList<Admission> admissionList = null;
            	Pagination pagination = null;
            	try {
            		if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    	// The body must hold a "list" array and a "pagination" object; a missing
                    	// key throws JSONException.
                    	admissionList = new Gson().fromJson(response.getJSONArray("list").toString(),
                    			new TypeToken<List<Admission>>(){}.getType());
                    	pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                    	if (mCallback != null) {
                        	mCallback.onGetAdmissionList(true, admissionList, pagination, "");
                        }
                    } else {
                    	if (mCallback != null) {
                        	mCallback.onGetAdmissionList(false, null, null, response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE));
                        }
                    }
        		} catch (JSONException e) {
        			e.printStackTrace();
        			if (mCallback != null) {
                    	// If "list" parses but "pagination" is missing, the callback gets false
                    	// together with the already parsed list and a null pagination.
                    	mCallback.onGetAdmissionList(false, admissionList, null, "");
                    }
        		} catch (Throwable e) {
        			// 先回调失败，再继续抛出
        			if (mCallback != null) {
                    	mCallback.onGetAdmissionList(false, admissionList, null, "");
                    }
        			throw e;
        		}
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
            	super.onFailure(statusCode, response);
            	if (mCallback != null) {
                	mCallback.onGetAdmissionList(false, null, null, HttpConfig.getMessage(response)); // 逻辑错误信息 
                }
            }
		});
	}
	
	/*
	 * 获取参会节点信息列表，根据条件参数翻页
	 */
	public void getAdmissionList(int start, long eventId, long uid, int type, int classify, int group, int scope, int chkin) {
		// Every optional filter uses -1 to mean "omit"; type 2 with the rest at -1 sends start,
		// num, eventid, type=2 and withall.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("start", start);
		params.put("num", HttpConfig.COUNT_PER_PAGE);
		if (uid != -1)
			params.put("uid", uid);
		if (chkin != -1)
			params.put("chkin", chkin);
		params.put("eventid", eventId);
		if (type != -1)
			params.put("type", type);
		// classify is sent as "distinct" and group as "badge", so the parameter names differ from
		// the server keys.
		if (classify != -1)
			params.put("distinct", classify);
		if (group != -1)
			params.put("badge", group);
		if (scope != -1)
			params.put("scope", scope);
		// withall=1 is sent on every listing call, whatever filters are set.
		params.put("withall", 1);
		HttpRequest.get("/v1/admission/listing", params,
				new HttpResponseHandler(mActivity, false) { // 不显示进度框
            @Override
            public void onSuccess(JSONObject response) {
            	super.onSuccess(response);
            	List<Admission> admissionList = null;
            	Pagination pagination = null;
            	try {
            		if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    	admissionList = new Gson().fromJson(response.getJSONArray("list").toString(),
                    			new TypeToken<List<Admission>>(){}.getType());
                    	pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                    	if (mCallback != null) {
                        	mCallback.onGetAdmissionList(true, admissionList, pagination, "");
                        }
                    } else {
                    	if (mCallback != null) {
                        	mCallback.onGetAdmissionList(false, null, null, response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE));
                        }
                    }
        		} catch (JSONException e) {
        			e.printStackTrace();
        			if (mCallback != null) {
                    	// As in the search handler, a failure after the list parsed still hands
                    	// that partial list to the callback.
                    	mCallback.onGetAdmissionList(false, admissionList, null, "");
                    }
        		} catch (Throwable e) {
        			// 先回调失败，再继续抛出
        			if (mCallback != null) {
                    	mCallback.onGetAdmissionList(false, admissionList, null, "");
                    }
        			throw e;
        		}
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
            	super.onFailure(statusCode, response);
            	if (mCallback != null) {
                	mCallback.onGetAdmissionList(false, null, null, HttpConfig.getMessage(response)); // 逻辑错误信息 
                }
            }
		});
	}
	
	
	/**
	 * Forwards with a null cardId, so the full overload sends no non-empty certno.
	 */
	public void updatePersonAdmission(long admissionId, File fileAvatar, String realname, String cellphone, String company, String title, String email) {
		updatePersonAdmission(admissionId, fileAvatar, realname, cellphone, company, title, email, null);
	}
	/**
	 * The five text fields are put even when null or empty, so the server always receives the
	 * whole set as given.
	 */
	public void updatePersonAdmission(long admissionId, File fileAvatar, String realname, String cellphone, String company, String title, String email, String cardId) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("realname", realname);
		params.put("cellphone", cellphone);
		params.put("company", company);
		params.put("title", title);
		params.put("email", email);
		params.put("certno", cardId);
		try {
			// The avatar is attached only when non-null, and any exception while adding it is
			// ignored, so the update still goes out.
			if (fileAvatar != null)
				params.put("fileavatar", fileAvatar);
		} catch (Exception e) {}
		if (!TextUtils.isEmpty(cardId)) {
			params.put("certno", cardId);
		}
		// admissionId becomes part of the path, for example 42 gives "/v1/admission/person/42".
		HttpRequest.post("/v1/admission/person/"+admissionId, params,
				new HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
            	super.onSuccess(response);
            	try {
            		if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                    	// The whole response is mapped to the updated Admission, which is passed
                    	// to onUpdatePersonAdmission on success.
                    	Admission admission = new Gson().fromJson(response.toString(), Admission.class);
                    	if (mCallback != null) {
                        	mCallback.onUpdatePersonAdmission(true, admission, "");
                        }
                    } else {
                    	if (mCallback != null) {
                        	mCallback.onUpdatePersonAdmission(false, null, response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE));
                        }
                    }
        		} catch (JSONException e) {
        			e.printStackTrace();
        			if (mCallback != null) {
                    	mCallback.onUpdatePersonAdmission(false, null, "");
                    }
        		} catch (Throwable e) {
        			// 先回调失败，再继续抛出
        			if (mCallback != null) {
                    	mCallback.onUpdatePersonAdmission(false, null, "");
                    }
        			throw e;
        		}
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
            	super.onFailure(statusCode, response);
            	if (mCallback != null) {
                	mCallback.onUpdatePersonAdmission(false, null, HttpConfig.getMessage(response)); // 逻辑错误信息 
                }
            }
		});
	}
	
}
