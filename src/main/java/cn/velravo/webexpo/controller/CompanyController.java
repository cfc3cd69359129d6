/*
 * Wraps the company endpoints for search, create, update, detail and listing, each as one HTTP
 * call. Gson maps the JSON reply, which is then delivered to the matching ICompanyCallback method.
 * Every method starts from NetworkConfig's base parameters, adds its own fields, and passes a
 * handler bound to the stored activity. On a reply, NetworkConfig.isHttpResultSuccess decides
 * between parsing a result and reading the server message. Replies for a single company are parsed
 * from the whole response object, while list replies read the "list" array.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.UserCompany;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyController {

	/**
	 * The only state the controller keeps, fixed at construction. A null callback makes every
	 * result drop.
	 */
	private BaseActivity mActivity;
	private ICompanyCallback mCallback;

	public CompanyController(BaseActivity activity, ICompanyCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * keyword is final so the handler can return it with every result, success or failure. This
	 * lets the caller match each reply to the search that produced it.
	 */
	public void searchCompany(final String keyword) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("word", keyword);

		HttpRequest.get("/v1/search/company", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);

				boolean success = false;
				ArrayList<Company> list = null;
				String message = "";
				try {
					if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						// A JSONException here, such as a missing "list" array, skips success =
						// true. The callback then sees false, a null list and an empty message.
						list = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Company>>() {
						}.getType());
						success = true;

					} else {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();

				} finally {
					// exactly one callback per response, also when parsing fails
					if (mCallback != null) {
						mCallback.onSearchCompany(success, list, keyword, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if (mCallback != null) {
					mCallback.onSearchCompany(false, null, keyword, NetworkConfig.getMessage(errorResponse));
				}
			}
		});
	}

	/**
	 * Serves both update and create: the company id chooses the URL, and every listed text field
	 * of company is sent whatever its value.
	 */
	public void setCompany(final Company company) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("fullname", company.fullname);
		params.put("abbrname", company.abbrname);
		params.put("summary", company.summary);
		params.put("content", company.content);
		params.put("countrycode", company.countrycode);
		params.put("province", company.province);
		params.put("city", company.city);
		params.put("county", company.county);
		params.put("address", company.address);
		params.put("street", company.street);
		params.put("telephone", company.telephone);
		params.put("fax", company.fax);
		params.put("email", company.email);
		params.put("zipcode", company.zipcode);
		params.put("urlsite", company.urlsite);

		// filelogo holds a local file path; an empty or null path sends no logo. If attaching the
		// file throws, the exception is dropped and the request goes out without the logo.
		if (!TextUtils.isEmpty(company.filelogo)) {
			try {
				params.put("filelogo", new File(company.filelogo));
			} catch (Exception e) {

			}
		}

		String url;
		// An id of 0 selects the creation URL. For example, id 0 posts to /v1/company, while id 42
		// posts to /v1/company/42.
		if (company.id != 0) {
			url = "/v1/company/" + company.id;
		} else {
			url = "/v1/company";
		}

		// Unlike every other request in this file, this handler is built with true as its second
		// argument.
		HttpRequest.post(url, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);

				boolean success = false;
				Company result = null;
				String message = "";
				try {
					if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						// The whole response object, not a nested key, is mapped onto Company, so
						// its fields are read from the top level of the reply.
						result = gson.fromJson(response.toString(), Company.class);
						success = true;

					} else {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();

				} finally {
					if (mCallback != null) {
						mCallback.onSetCompany(success, result, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if (mCallback != null) {
					mCallback.onSetCompany(false, null, NetworkConfig.getMessage(errorResponse));
				}
			}
		});
	}

	/**
	 * Posts only a full name to the same URL that setCompany uses for id 0. It reports through
	 * onCreateCompany rather than onSetCompany.
	 */
	public void createCompany(String company) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("fullname", company);

		HttpRequest.post("/v1/company", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);

				boolean success = false;
				Company result = null;
				String message = "";
				try {
					if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						result = gson.fromJson(response.toString(), Company.class);
						success = true;

					} else {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();

				} finally {
					if (mCallback != null) {
						mCallback.onCreateCompany(success, result, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if (mCallback != null) {
					mCallback.onCreateCompany(false, null, NetworkConfig.getMessage(errorResponse));
				}
			}
		});
	}

	public void getCompanyDetail(long id) {
		RequestParams params = NetworkConfig.getSystemParams();

		// id goes into the path as is, e.g. 7 gives /v1/company/7. Only the base parameters are
		// sent.
		HttpRequest.get("/v1/company/" + id, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);

				boolean success = false;
				Company result = null;
				String message = "";
				try {
					if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						result = gson.fromJson(response.toString(), Company.class);
						success = true;

					} else {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();

				} finally {
					if (mCallback != null) {
						mCallback.onGetCompanyDetail(success, result, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if (mCallback != null) {
					mCallback.onGetCompanyDetail(false, null, NetworkConfig.getMessage(errorResponse));
				}
			}
		});
	}

	public void getCompanyList() {
		RequestParams params = NetworkConfig.getSystemParams();

		HttpRequest.get("/v1/company/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);

				boolean success = false;
				ArrayList<UserCompany> result = null;
				String message = "";
				try {
					if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						// Entries are parsed as UserCompany, not Company, so listing items have
						// their own shape.
						result = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<UserCompany>>() {
						}.getType());
						success = true;

					} else {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();

				} finally {
					if (mCallback != null) {
						mCallback.onGetCompanyList(success, result, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if (mCallback != null) {
					mCallback.onGetCompanyList(false, null, NetworkConfig.getMessage(errorResponse));
				}
			}
		});
	}

}
