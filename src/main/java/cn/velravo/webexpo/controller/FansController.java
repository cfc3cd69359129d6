/*
 * Wraps two organization-fans endpoints, a paged listing and a keyword search, as asynchronous GET
 * requests whose outcome goes to one callback instead of a return value. Each method layers its
 * own parameters on HttpConfig.getSystemParams and sends them through HttpRequest. Its response
 * handler first checks the result with HttpConfig.isHttpResultSuccess, then either parses the body
 * with Gson or reads the server message. Each handler invocation reports to the callback at most
 * once, and a null callback means responses are still parsed but never reported.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IFansCallback;
import cn.velravo.webexpo.model.FriendBean;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

public class FansController {
    /**
     * Shared by both requests: the activity goes to every response handler and to the success
     * check, and the callback receives every outcome.
     */
    private BaseActivity mActivity;
    private IFansCallback mCallback;

    public FansController(BaseActivity activity, IFansCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Sends start and num unchanged as paging parameters; the page arrives later through
     * onGetFansList.
     */
    public void getFansList(int start, int num) {
        RequestParams requestParams = HttpConfig.getSystemParams();
        requestParams.put("start", start);
        requestParams.put("num", num);
        HttpRequest.get("/v1/organization/fans/listing", requestParams, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess;
                FriendBean friendBean = null;
                String strMessage = null;
                try {
                    isSuccess = HttpConfig.isHttpResultSuccess(FansController.this.mActivity, response);
                    if (isSuccess) {
                        // The whole response object, not a nested array, is mapped onto
                        // FriendBean, so its fields are matched against the top-level JSON keys.
                        friendBean = new Gson().fromJson(response.toString(), FriendBean.class);
                    } else {
                        // If the message key is absent, getString throws and the JSONException
                        // branch reports failure with an empty message instead.
                        strMessage = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onGetFansList(false, null, "");
                    }
                    return;
                } catch (Throwable e) {
                    // report the failure before passing the unexpected error on
                    if (mCallback != null) {
                        mCallback.onGetFansList(false, null, "");
                    }
                    // Runtime failures such as a Gson syntax error land here rather than in the
                    // JSONException branch, so the listener is told and the error still reaches
                    // the caller of onSuccess.
                    throw e;
                }
                // Reporting sits after the try block so that an exception thrown inside the
                // callback is not caught as a parse failure, which would trigger a second, failing
                // callback.
                if (mCallback != null) {
                    if (isSuccess) {
                        mCallback.onGetFansList(true, friendBean, "");
                    } else {
                        mCallback.onGetFansList(false, null, strMessage);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    // Transport or HTTP errors pass on the text that HttpConfig.getMessage
                    // extracts from the error body.
                    mCallback.onGetFansList(false, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * Sends the keyword as word and caps results with num; unlike the listing there is no start
     * parameter, and the handler is built with true rather than false.
     */
    public void searchFans(int num, String keyword) {
        RequestParams requestParams = HttpConfig.getSystemParams();
        requestParams.put("num", num);
        requestParams.put("word", keyword);
        HttpRequest.get("/v1/search/organization/fans", requestParams, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess;
                ArrayList<Person> personList = null;
                String strMessage = null;
                try {
                    isSuccess = HttpConfig.isHttpResultSuccess(FansController.this.mActivity, response);
                    if (isSuccess) {
                        // Only the list array is parsed; a response lacking it throws
                        // JSONException and is reported as a failure with an empty message.
                        personList = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Person>>(){}.getType());
                    } else {
                        strMessage = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onGetFansSearchResult(false, null, "");
                    }
                    return;
                } catch (Throwable e) {
                    // report the failure before passing the unexpected error on
                    if (mCallback != null) {
                        mCallback.onGetFansSearchResult(false, null, "");
                    }
                    throw e;
                }
                if (mCallback != null) {
                    if (isSuccess) {
                        mCallback.onGetFansSearchResult(true, personList, "");
                    } else {
                        mCallback.onGetFansSearchResult(false, null, strMessage);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onGetFansSearchResult(false, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }
}
