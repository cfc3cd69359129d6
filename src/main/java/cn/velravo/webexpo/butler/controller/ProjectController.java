/*
 * Requests the organization listing and passes it, keyed by string, to the IProjectCallback given
 * at construction. The single method sends only the system parameters and checks the result with
 * HttpConfig. It then calls the callback once, either from finally in onSuccess or from onFailure,
 * with a null map and an empty message as the failure defaults.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IProjectCallback;
import cn.velravo.webexpo.butler.model.Organization;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目控制
 */
public class ProjectController {

    private BaseActivity mActivity;
    /**
     * May be null; each handler checks it before calling.
     */
    private IProjectCallback mCallback;

    public ProjectController(BaseActivity activity, IProjectCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 获取项目列表。
     */
    public void getProjectList() {
        RequestParams params = HttpConfig.getSystemParams();

        HttpRequest.get("/v1/organization/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean success = false;
                ConcurrentHashMap<String, Organization> projects = null;
                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // Here list is a JSON object, not an array, so each member name becomes a
                        // map key: for {"list":{"7":{...}}} the map holds key "7" with its
                        // Organization. The TypeToken makes Gson build a ConcurrentHashMap with
                        // typed Organization values.
                        projects = new Gson().fromJson(response.getJSONObject("list").toString(), new TypeToken<ConcurrentHashMap<String, Organization>>() {}.getType());
                        success = true;
                    } else {
                        // A missing message key throws here and leaves msg empty for the callback.
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                finally {
                    if (mCallback != null) {
                        mCallback.onGetProjectList(success, projects, msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorResponse) {
                super.onFailure(code, errorResponse);

                if (mCallback != null) {
                    // Failure passes a null map and the message from the error body.
                    mCallback.onGetProjectList(false, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }
}
