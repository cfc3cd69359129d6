/*
 * Loads the list of person tags with its pagination and submits a tag string for one person,
 * reporting each result to the ITagCallback given at construction. Both requests start from
 * HttpConfig's system parameters and check results with HttpConfig. Each handler method calls the
 * callback once with a success flag, any parsed data and a message that is empty on success.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.ITagCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Tag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签控制
 */
public class TagController {

    /**
     * Handed to each response handler and to the result check.
     */
    private BaseActivity mActivity;
    /**
     * May be null; every handler checks it before calling.
     */
    private ITagCallback mCallback;

    public TagController(BaseActivity activity, ITagCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 获取用户标签
     */
    public void getTags() {
        // No paging or filter arguments are added; whatever pagination the server applies comes
        // back in the pagination object.
        RequestParams params = HttpConfig.getSystemParams();

        HttpRequest.get("/v1/tags/person", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean success = false;
                ArrayList<Tag> tags = null;
                Pagination pagination = null;
                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // The TypeToken names ArrayList directly, so Gson builds that type for the
                        // tag list.
                        tags = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<ArrayList<Tag>>() {}.getType());
                        // Read after the list, so a missing pagination object throws, and the
                        // callback gets false with the tags already parsed and a null pagination.
                        pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        success = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                finally {
                    if (mCallback != null) {
                        mCallback.onGetPersonTags(success, tags, pagination, msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorResponse) {
                super.onFailure(code, errorResponse);

                if (mCallback != null) {
                    // Failure passes null tags and pagination and the message from the error body.
                    mCallback.onGetPersonTags(false, null, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * 提交用户标签
     *
     * @param tags 标签ID
     * @param aid  用户ID
     */
    public void setTags(String tags, long aid) {
        RequestParams params = HttpConfig.getSystemParams();
        // The tags string is sent unchanged as a single parameter; the method does not check it
        // for null or empty.
        params.put("tags", tags);

        // The person ID goes into the path rather than the parameters: aid 42 posts to
        // /v1/person/42.
        HttpRequest.post("/v1/person/" + aid, params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean success = false;
                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // Nothing is read from a successful response; only the flag is reported.
                        success = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                finally {
                    if (mCallback != null) {
                        mCallback.onSetPersonTags(success, msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorResponse) {
                super.onFailure(code, errorResponse);

                if (mCallback != null) {
                    // Failure reports false and the message from the error body.
                    mCallback.onSetPersonTags(false, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }
}
