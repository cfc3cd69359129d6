/*
 * Fetches event posters and poster share data over HTTP GET and passes each outcome to one
 * IPosterCallback. Each request method puts eventid, and sometimes uid, onto the system parameters
 * and sends the request with the dialog flag set to true. An anonymous handler calls super first,
 * checks the success flag, and then reads either the server message or the Gson-parsed body. It
 * finishes with exactly one callback call carrying a success flag, the data or null, and a
 * message. JSON errors become a failure with an empty message. Other errors are reported as
 * failure and then rethrown.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;

import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PosterController {
    /**
     * Passed to every handler and to each success check on a reply.
     */
    private BaseActivity mActivity;
    /**
     * May be null; every callback call is guarded, so results are then dropped.
     */
    private IPosterCallback mCallback;

    public PosterController(BaseActivity activity, IPosterCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void getEventPoster(long eventId) {
        // -1 marks no uid, so this overload asks for the poster without a uid parameter.
        getEventPoster(eventId, -1);
    }

    public void getEventPoster(long eventId, long uid) {
        RequestParams params = NetworkConfig.getSystemParams();
        params.put("eventid", eventId);
        // Only -1 is treated as absent; any other uid, zero included, is sent.
        if (uid != -1) {
            params.put("uid", uid);
        }
        HttpRequest.get("/v1/event/poster", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                String message = null;
                Poster poster = null;
                try {
                    if (!NetworkConfig.isHttpResultSuccess(mActivity, result)) {
                        // If a refused reply lacks the message field, getString throws
                        // JSONException, and the callback then gets false with an empty message.
                        message = result.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        Gson gson = new Gson();
                        // The whole reply object is mapped onto a single Poster.
                        poster = gson.fromJson(result.toString(), Poster.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onGetEventPoster(false, null, "");
                    }
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) {
                        mCallback.onGetEventPoster(false, null, "");
                    }
                    throw e;
                }
                if (message != null) {
                    if (mCallback != null) {
                        mCallback.onGetEventPoster(false, null, message);
                    }
                    return;
                }
                if (mCallback != null) {
                    mCallback.onGetEventPoster(true, poster, "");
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onGetEventPoster(false, null, NetworkConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * Takes the same parameters as getEventPoster, but the v2 endpoint's posters are read from a
     * list field. This method has no overload, so callers pass -1 themselves to leave out uid.
     */
    public void getV2EventPoster(long eventId, long uid) {
        RequestParams params = NetworkConfig.getSystemParams();
        params.put("eventid", eventId);
        if (uid != -1) {
            params.put("uid", uid);
        }
        HttpRequest.get("/v2/event/poster", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                ArrayList<Poster> posters = null;
                String message = null;
                try {
                    if (!NetworkConfig.isHttpResultSuccess(mActivity, result)) {
                        message = result.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        Gson gson = new Gson();
                        // The TypeToken keeps the Poster element type at runtime. A missing list
                        // field throws JSONException before posters is assigned.
                        posters = gson.fromJson(result.getJSONArray("list").toString(), new TypeToken<List<Poster>>() {
                        }.getType());
                        // Reads the list field a second time, for logging only; this runs only
                        // after the parse above has succeeded.
                        LogUtil.d("jdoe posters:" + result.getJSONArray("list").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        // Passes whatever posters holds, which is null when the list field was
                        // missing.
                        mCallback.onGetEventPosters(false, posters, "");
                    }
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) {
                        mCallback.onGetEventPosters(false, posters, "");
                    }
                    throw e;
                }
                if (message != null) {
                    if (mCallback != null) {
                        // A server refusal passes null for the list.
                        mCallback.onGetEventPosters(false, null, message);
                    }
                    return;
                }
                if (mCallback != null) {
                    mCallback.onGetEventPosters(true, posters, "");
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onGetEventPosters(false, null, NetworkConfig.getMessage(errorResponse));
                }
            }
        });
    }

    public void getPosterShareCount(long eventId, long uid) {
        RequestParams params = NetworkConfig.getSystemParams();
        params.put("eventid", eventId);
        // Unlike the poster requests, uid is put without any -1 check, so -1 is sent as a value.
        params.put("uid", uid);
        HttpRequest.get("/v1/wechat/poster", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                String message = null;
                PosterShare share = null;
                try {
                    if (!NetworkConfig.isHttpResultSuccess(mActivity, result)) {
                        message = result.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        Gson gson = new Gson();
                        // The whole reply object is mapped onto PosterShare.
                        share = gson.fromJson(result.toString(), PosterShare.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onGetPosterShare(false, null, "");
                    }
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) {
                        mCallback.onGetPosterShare(false, null, "");
                    }
                    throw e;
                }
                if (message != null) {
                    if (mCallback != null) {
                        mCallback.onGetPosterShare(false, null, message);
                    }
                    return;
                }
                if (mCallback != null) {
                    mCallback.onGetPosterShare(true, share, "");
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                // The failure text comes from the error body; statusCode is not passed on to the
                // callback.
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onGetPosterShare(false, null, NetworkConfig.getMessage(errorResponse));
                }
            }
        });
    }
}
