/*
 * Runs tag-based article searches against the backend and reports each outcome to one
 * IArticalCallback through onSearchArticle. Both public methods send the same GET request to
 * /v1/search/tag/article. Each request starts from HttpConfig's base parameters, adds the paging
 * values, and differs only in the search word. The handler is bound to the stored activity and
 * turns the JSON reply into a NewsItem list or an error message. Nothing orders calls between the
 * two methods, and their results all reach the same callback.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IArticalCallback;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticalController {

	/**
	 * Set once in the constructor and read by every response handler. With a null callback, each
	 * result is dropped.
	 */
	private BaseActivity mActivity;
	private IArticalCallback mCallback;

	public ArticalController(BaseActivity activity, IArticalCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * Sends the same request as searchArticle but with a fixed search word, so callers choose only
	 * start and num. Both values go out unchecked, e.g. start 20 and num 10 are sent as start=20
	 * and num=10.
	 */
	public void searchLottery(int start, int num) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("start", start);
		params.put("num", num);
		params.put("word", "TAG抽奖活动");

		HttpRequest.get("/v1/search/tag/article", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);

				boolean success = false;
				ArrayList<NewsItem> list = null;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						// Gson builds an ArrayList for a List type token, which matches the
						// ArrayList variable. A missing "list" key throws before the assignment,
						// so list stays null and success stays false.
						list = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<NewsItem>>() {
						}.getType());
						success = true;

					} else {
						// On a rejected result the server's message is passed on. If that key is
						// absent, the JSONException leaves message as the empty string.
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();

				} finally {
					// exactly one callback per response, also when parsing fails
					if (mCallback != null) {
						mCallback.onSearchArticle(success, list, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if (mCallback != null) {
					mCallback.onSearchArticle(false, null, HttpConfig.getMessage(errorResponse));
				}
			}
		});
	}

	/**
	 * keyword goes out unchanged as the word parameter. The callback does not receive the keyword
	 * back.
	 */
	public void searchArticle(int start, int num, String keyword) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("start", start);
		params.put("num", num);
		params.put("word", keyword);

		HttpRequest.get("/v1/search/tag/article", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);

				boolean success = false;
				ArrayList<NewsItem> list = null;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						list = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<NewsItem>>() {
						}.getType());
						success = true;

					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();

				} finally {
					if (mCallback != null) {
						mCallback.onSearchArticle(success, list, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if (mCallback != null) {
					mCallback.onSearchArticle(false, null, HttpConfig.getMessage(errorResponse));
				}
			}
		});
	}

}
