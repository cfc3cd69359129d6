/*
 * Fetches news articles from the server and hands the decoded results to one INewsCallback. The
 * getNewsList overloads fill in defaults and feed the static getNewsListParams builder, whose
 * parameters go to the single request method. getNewsDetail loads one article by id. Both handlers
 * follow the check, decode and report pattern, and failures report null data.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.INewsCallback;
import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsController {

    private BaseActivity mActivity;
    /**
     * May be null. Each callback call is guarded.
     */
    private INewsCallback mCallback;

    public NewsController(BaseActivity activity, INewsCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * Fills the defaults. For example, getNewsList(20) requests start 20,
     * HttpConfig.COUNT_PER_PAGE items and channel 0, and sends neither isrcmd nor eventid.
     */
    public void getNewsList(int start) {
        getNewsList(start, HttpConfig.COUNT_PER_PAGE, 0, -1, -1L);
    }

    public void getNewsList(int start, int num, int channel) {
        getNewsList(start, num, channel, -1, -1L);
    }

    public void getNewsList(int start, int num, int channel, int isrcmd) {
        getNewsList(start, num, channel, isrcmd, -1L);
    }

    /**
     * Builds the parameters and passes channel again separately, so the handler can echo it in the
     * callback.
     */
    public void getNewsList(int start, int num, int channel, int isrcmd, long eventid) {
        getNewsList(getNewsListParams(start, num, channel, isrcmd, eventid), channel);
    }

    /**
     * Static so that callers can build or adjust the parameters themselves and then use
     * getNewsList(RequestParams, int).
     */
    public static RequestParams getNewsListParams(int start, int num,
                                                  int channel, int isrcmd, long eventid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        params.put("channel", channel);
        // The language is fixed; callers can't change it through these overloads.
        params.put("i18n_lang", "zh-cn");
        // -1 means "leave out", so isrcmd 1 is sent but -1 is not. eventid follows the same rule
        // with -1L.
        if (isrcmd != -1) {
            params.put("isrcmd", isrcmd);
        }
        if (eventid != -1L) {
            params.put("eventid", eventid);
        }
        return params;
    }

    public void getNewsList(final RequestParams params, final int channel) {
        // Writes the shared static base URL before the request. getNewsDetail does not set it, so
        // it uses whichever base URL was last assigned.
        HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();
        HttpRequest.get("/v1/article/listing", params, new HttpRequest.HttpResponseHandler(
                mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String message = "";
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    // The whole reply is decoded as a NewsBean, not a sub-array.
                    NewsBean newsBean = new Gson().fromJson(response.toString(),
                            NewsBean.class);
                    success = true;
                    if (mCallback != null) {
                        // channel is echoed on success and failure, which lets one callback serve
                        // several channel lists.
                        mCallback.onGetNewsList(true, newsBean, channel, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!success && mCallback != null) {
                        mCallback.onGetNewsList(false, null, channel, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onGetNewsList(false, null, channel, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * Loads one article. The id is placed in the path, so id 7 requests "/v1/article/7".
     */
    public void getNewsDetail(final long id) {
        RequestParams params = HttpConfig.getSystemParams();
        HttpRequest.get("/v1/article/" + id, params, new HttpRequest.HttpResponseHandler(
                mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String message = "";
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    // The full reply is decoded as a single NewsItem. Failures, caught or reported
                    // by the server, reach the finally block with a null item.
                    NewsItem newsItem = new Gson().fromJson(response.toString(), NewsItem.class);
                    success = true;
                    if (mCallback != null) {
                        mCallback.onGetNewsDetail(true, newsItem, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!success && mCallback != null) {
                        mCallback.onGetNewsDetail(false, null, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onGetNewsDetail(false, null,
                            HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

}
