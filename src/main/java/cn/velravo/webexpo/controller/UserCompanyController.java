/*
 * Builds request parameters for business-card records and sends the list and save requests for
 * them. Results go to the IUserCompanyCallback passed at construction. The two static
 * getCompanyParams overloads assemble the form fields, and setUserCompany posts them. Response
 * handling follows a fixed order: success is checked through NetworkConfig, Gson deserializes the
 * body, and then the callback is called once with either the data or a message. Parse errors
 * report failure with an empty message.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.IUserCompanyCallback;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.UserCompany;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;
import network.user.util.NetworkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子名片管理类。
 * 
 */
public class UserCompanyController {

	/**
	 * Used by each response handler and the success check; the callback may be null, and every
	 * delivery checks for that.
	 */
	private BaseActivity mActivity;
	private IUserCompanyCallback mCallback;

	public UserCompanyController(BaseActivity act, IUserCompanyCallback cb) {
		this.mActivity = act;
		this.mCallback = cb;
	}

	/**
	 * 获取用户的名片列表 (默认当前登录用户)
	 */
	public void getUserCompanyList() {
		// -1 is the sentinel that makes the overload below omit uid.
		getUserCompanyList(-1);
	}

	/**
	 * 获取用户的名片列表
	 * 
	 * @param userId
	 *            用户UID
	 */
	public void getUserCompanyList(long userId) {
		RequestParams params = NetworkConfig.getSystemParams();

		// Any ID other than -1 is sent as uid, so getUserCompanyList(12) sends uid=12.
		if (userId != -1) {
			params.put("uid", userId);
		}

		HttpRequest.get("/v1/user/company/listing", params, new HttpRequest.HttpResponseHandler(mActivity,
				false) {

			@Override
			public void onSuccess(JSONObject responseData) {
				super.onSuccess(responseData);

				boolean isSuccess;
				ArrayList<UserCompany> ucList = null;
				String retmsg = null;
				// 解析出错时回调失败结果
				try {
					isSuccess = NetworkConfig.isHttpResultSuccess(mActivity, responseData);
					if (isSuccess) {
						Gson gson = new Gson();
						// A missing "list" key raises JSONException and is reported as a failure
						// with an empty message.
						JSONArray array = responseData.getJSONArray("list");
						ucList = gson.fromJson(array.toString(), new TypeToken<List<UserCompany>>() {
						}.getType());
					} else {
						retmsg = responseData.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (null != mCallback) {
						mCallback.onGetUserCompanyList(false, null, "");
					}
					// Returning skips the delivery block, so a parse error produces exactly one
					// callback.
					return;
				} catch (Throwable e) {
					// Non-JSON errors, such as Gson syntax errors, still notify failure before
					// propagating.
					if (null != mCallback) {
						mCallback.onGetUserCompanyList(false, null, "");
					}
					throw e;
				}

				if (null != mCallback) {
					if (isSuccess) {
						mCallback.onGetUserCompanyList(true, ucList, "");
					} else {
						mCallback.onGetUserCompanyList(false, null, retmsg);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject responseString) {
				super.onFailure(statusCode, responseString);
				if (null != mCallback) {
					mCallback.onGetUserCompanyList(false, null, NetworkConfig.getMessage(responseString));
				}
			}

		});
	}

	/**
	 * Static, so callers can build the parameters first and pass them to setUserCompany.
	 */
	public static RequestParams getCompanyParams(UserCompany company) {
		RequestParams params = NetworkConfig.getSystemParams();

		params.put("companyid", company.companyid);
		params.put("begintime", company.begintime);
		params.put("overtime", company.overtime);
		params.put("title", company.title);
		LogUtil.d("devzj filebizcard:" + company.filebizcard);
		// The file is attached only for a non-empty path; if attaching fails, the error is logged
		// and the other fields are still sent without the card image.
		if (!TextUtils.isEmpty(company.filebizcard)) {
			try {
				params.put("filebizcard", new File(company.filebizcard));
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.d("devzj filebizcard e:" + e.getMessage());
			}
		}
		params.put("corpname", company.corpname);
		params.put("realname", company.realname);
		params.put("cellphone", company.cellphone);
		params.put("telephone", company.telephone);
		params.put("email", company.email);
		params.put("fax", company.fax);
		params.put("address", company.address);
		params.put("summary", company.summary);
		// The country code is fixed, whatever the record holds.
		params.put("countrycode", "CN");

		return params;
	}
	
	/**
	 * Merges two sources: the company supplies its ID, name, contact and address fields, and the
	 * person supplies uid, title, real name, cellphone and card image. Unlike the other overload,
	 * no begintime or overtime is sent.
	 */
	public static RequestParams getCompanyParams(Company company, Person person) {
		RequestParams params = NetworkConfig.getSystemParams();

		params.put("companyid", company.id);
		params.put("uid", person.id);
		params.put("title", person.title);
		if (!TextUtils.isEmpty(person.filebizcard)) {
			try {
				// A failure to attach the file is ignored silently, and the request proceeds
				// without it.
				params.put("filebizcard", new File(person.filebizcard));
			} catch (Exception e) {
			}
		}
		// The company's fullname field is what fills corpname here.
		params.put("corpname", company.fullname);
		params.put("realname", person.realname);
		params.put("cellphone", person.cellphone);
		params.put("telephone", company.telephone);
		params.put("email", company.email);
		params.put("fax", company.fax);
		params.put("address", company.address);
		params.put("summary", company.summary);
		params.put("countrycode", "CN");

		return params;
	}

	/**
	 * 设置（新增或修改）电子名片
	 * 
	 * @param id
	 *            名片ID，0或-1表示新增
	 * @param params
	 *            请求参数
	 */
	public void setUserCompany(long id, RequestParams params) {

		String url = "/v1/user/company";

		// Both 0 and -1 mean a new card, which posts to /v1/user/company; an ID such as 42 posts
		// to /v1/user/company/42 to update that card.
		if (id != 0 && id != -1) {
			// 有ID时为修改已有名片
			url += "/" + id;
		} // 否则为新增名片

		HttpRequest.post(url, params, new HttpRequest.HttpResponseHandler(mActivity, true) {

			@Override
			public void onSuccess(JSONObject responseData) {
				super.onSuccess(responseData);

				boolean isSuccess;
				UserCompany ps = null;
				String retmsg = null;
				// 解析出错时回调失败结果
				try {
					isSuccess = NetworkConfig.isHttpResultSuccess(mActivity, responseData);
					if (isSuccess) {
						Gson gson = new Gson();
						// The whole response is mapped onto UserCompany and returned as the saved
						// record.
						ps = gson.fromJson(responseData.toString(), UserCompany.class);
					} else {
						retmsg = responseData.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (null != mCallback) {
						mCallback.onSetUserCompany(false, null, "");
					}
					return;
				} catch (Throwable e) {
					if (null != mCallback) {
						mCallback.onSetUserCompany(false, null, "");
					}
					throw e;
				}

				if (null != mCallback) {
					if (isSuccess) {
						mCallback.onSetUserCompany(true, ps, "");
					} else {
						mCallback.onSetUserCompany(false, null, retmsg);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject responseString) {
				// HTTP or transport failures carry the message extracted from the error body.
				super.onFailure(statusCode, responseString);
				if (null != mCallback) {
					mCallback.onSetUserCompany(false, null, NetworkConfig.getMessage(responseString));
				}
			}

		});

	}

}
