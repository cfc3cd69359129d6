/*
 * Fetches the dues listing with one GET to /v1/dues/listing. It hands the parsed Dues list, or an
 * error message, to IDuesCallback.onGetDuesList. The request carries only HttpConfig's base
 * parameters. The handler, bound to the stored activity, checks the result with
 * HttpConfig.isHttpResultSuccess before Gson maps the "list" array.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IDuesCallback;
import cn.velravo.webexpo.model.Dues;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DuesController {

	private BaseActivity mActivity;
	private IDuesCallback mCallback;

	public DuesController(BaseActivity activity, IDuesCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}
	
	public void getDuesList() {
		RequestParams params = HttpConfig.getSystemParams();

		HttpRequest.get("/v1/dues/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);

				boolean success = false;
				ArrayList<Dues> result = null;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {

						Gson gson = new Gson();
						// A missing "list" throws JSONException before the assignment, so result
						// stays null and success stays false. An empty array gives an empty list
						// with success true.
						result = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Dues>>() {
						}.getType());
						success = true;

					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();

				} finally {
					// exactly one callback per response, also when parsing fails
					if (mCallback != null) {
						mCallback.onGetDuesList(success, result, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if (mCallback != null) {
					mCallback.onGetDuesList(false, null, HttpConfig.getMessage(errorResponse));
				}
			}
		});
	}

}
