/*
 * Sends a user search for one word to the server and delivers the parsed people to a single search
 * callback. The request runs asynchronously through HttpRequest. The anonymous handler judges the
 * reply with HttpConfig.isHttpResultSuccess and reports a Person list on success. Otherwise it
 * reports failure with a null list and the server or transport message.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.ISearchCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索模块控制类
 */
public class SearchController {
    /**
     * Passed to the response handler and to the success check; set only in the constructor.
     */
    private BaseActivity mActivity;

    /**
     * May be null; each report below checks it before calling.
     */
    private ISearchCallback mCallback;

    public SearchController(BaseActivity activity, ISearchCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void searchUsers(String word) {
        RequestParams params = HttpConfig.getSystemParams();
        // Only the word is added to the system parameters; no num is sent, unlike
        // RoledexController.searchOrganizationRoledex on the same path.
        params.put("word", word);

        String apiPath = "/v1/search/user";
        HttpRequest.get(apiPath, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess = false;
                String message = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // The list array is parsed as Person objects; a missing list key throws
                        // JSONException and is reported through the finally block as a failure
                        // with an empty message.
                        ArrayList<Person> persons = (ArrayList<Person>) new Gson().fromJson(response.getJSONArray("list").toString(),
                                new TypeToken<List<Person>>() {
                                }.getType());
                        isSuccess = true;

                        if (mCallback != null) {
                            mCallback.onGetUserSearchResult(true, persons, message);
                        }
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    isSuccess = false;
                    e.printStackTrace();
                } finally {
                    // Fires only when the true callback above was not reached, so each reply
                    // yields at most one report.
                    if (!isSuccess && mCallback != null) {
                        mCallback.onGetUserSearchResult(false, null, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onGetUserSearchResult(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }
}
