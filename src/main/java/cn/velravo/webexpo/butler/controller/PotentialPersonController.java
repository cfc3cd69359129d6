/*
 * Sends add, delete, check and list requests for an event's potential persons to the server and
 * reports each outcome to the IPotentialPersonCallback given at construction. Every method builds
 * the shared system parameters from HttpConfig, adds its own fields, and hands an anonymous
 * HttpResponseHandler to HttpRequest. The response then arrives in onSuccess or onFailure. Each of
 * those handler methods calls the matching callback method once, with a success flag, the parsed
 * data when there is any, and a message that is empty on success. The controller holds no request
 * state of its own beyond the activity and the callback.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IPotentialPersonCallback;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 潜在用户处理类
 */
public class PotentialPersonController {

    /**
     * Handed to every response handler and to HttpConfig.isHttpResultSuccess when a result is
     * checked.
     */
    private BaseActivity mActivity;
    /**
     * May be null: each handler checks it before calling, and the result is dropped when it is
     * null.
     */
    private IPotentialPersonCallback mCallback;

    public PotentialPersonController(BaseActivity activity, IPotentialPersonCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 添加潜在用户
     *
     * @param eventid 活动ID
     * @param uid     添加的用户ID
     */
    public void addPotentialPerson(long eventid, long uid) {
        // Starts from the shared system parameters and adds eventid and uid; the delete and check
        // requests send the same pair.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("uid", uid);

        // The same path serves add, delete and check; only the HTTP verb (POST here, DELETE and
        // GET below) tells the server which action is meant.
        HttpRequest.post("/v1/potential/person", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                // These defaults describe a failed call, so any path that does not reach success =
                // true reports false, a null attendee and an empty message.
                boolean success = false;
                Profile attendee = null;
                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // The Profile is read from the whole response object, not from a nested
                        // key, so its fields must sit at the top level beside the result fields.
                        attendee = new Gson().fromJson(response.toString(), Profile.class);
                        success = true;
                    } else {
                        // If the server omits the message key, getString throws and msg stays
                        // empty, so the callback gets false with an empty message.
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                }
                catch (JSONException e) {
                    // Only JSONException is caught; the callback in finally still runs and reports
                    // failure with whatever was set before the throw.
                    e.printStackTrace();
                }
                finally {
                    // 每次响应只回调一次，失败时带上已解析的结果
                    if (mCallback != null) {
                        mCallback.onAddPotentialPerson(success, attendee, msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorResponse) {
                super.onFailure(code, errorResponse);

                // Errors reported by the HTTP layer land here instead of onSuccess; the message
                // comes from HttpConfig.getMessage on the error body, and no attendee is passed.
                if (mCallback != null) {
                    mCallback.onAddPotentialPerson(false, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * 删除潜在用户
     *
     * @param eventid 活动ID
     * @param uid     删除的用户ID
     */
    public void deletePotentialPerson(long eventid, long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("uid", uid);

        // DELETE on the same path as the add request, with the same eventid and uid parameters.
        HttpRequest.delete("/v1/potential/person", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean success = false;
                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // Nothing is parsed from a successful delete; the flag alone is reported.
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
                        mCallback.onDeletePotentialPerson(success, msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorResponse) {
                super.onFailure(code, errorResponse);

                if (mCallback != null) {
                    mCallback.onDeletePotentialPerson(false, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * 判断用户是否为潜在用户
     * @param eventid 活动ID
     * @param uid     用户ID
     */
    public void judgePotentialPerson(long eventid, long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("uid", uid);

        HttpRequest.get("/v1/potential/person", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean success = false;
                // Holds the server's potential value and stays 0 whenever the call fails, so a
                // receiver must check success to tell a failure from a real 0.
                int only = 0;
                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // Read as an int from the top level of the response; a missing key throws
                        // JSONException, leaving success false and only at 0.
                        only = response.getInt("potential");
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
                        mCallback.onJudgePotentialPerson(success, only, msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorResponse) {
                super.onFailure(code, errorResponse);

                if (mCallback != null) {
                    // This path also reports 0 for the potential value, matching the default used
                    // in onSuccess.
                    mCallback.onJudgePotentialPerson(false, 0, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * 潜在用户列表
     *
     * @param start   起始位置序号
     * @param num     潜在用户数
     * @param eventid 活动ID
     */
    public void getPotentialPersonList(int start, int num, long eventid) {
        // eventid, start and num go out as plain request parameters; no range check is made on
        // start or num before sending.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("start", start);
        params.put("num", num);

        HttpRequest.get("/v1/potential/person/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean success = false;
                ArrayList<PotentialPerson> list = null;

                Pagination pagination = null;
                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // The list array is read into PotentialPerson objects through a TypeToken
                        // so the element type survives; Gson builds an ArrayList for a List type,
                        // which is what the variable receives.
                        list = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<PotentialPerson>>() {}.getType());
                        // Parsed after the list, so a response with a list but no pagination
                        // object throws here and reaches the callback with success false, a filled
                        // list and a null pagination.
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
                        mCallback.onGetPotentialPersonList(success, list, pagination, msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorResponse) {
                super.onFailure(code, errorResponse);

                if (mCallback != null) {
                    // Both list and pagination are null on this path.
                    mCallback.onGetPotentialPersonList(false, null, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }
}
