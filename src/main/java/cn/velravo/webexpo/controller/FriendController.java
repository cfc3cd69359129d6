/*
 * Wraps the server's friend endpoints: each public method builds request parameters from
 * HttpConfig.getSystemParams(), sends a GET, POST or DELETE through HttpRequest, and gets the JSON
 * reply in an anonymous response handler. Every handler uses the same steps. It calls the base
 * handler first, then checks the reply with HttpConfig.isHttpResultSuccess, parses any payload,
 * and reports success or failure to the single IFriendCallback given to the constructor. The
 * activity and callback are shared by every request. Each call returns at once and the result
 * arrives later through the callback.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.callback.IFriendCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendController {

    /**
     * Passed to every response handler and to HttpConfig.isHttpResultSuccess when a reply is
     * checked.
     */
    private BaseActivity mActivity;
    /**
     * May be null. Every handler checks it before each call, so a null callback turns requests
     * into fire-and-forget calls.
     */
    private IFriendCallback mCallback;

    public FriendController(BaseActivity activity, IFriendCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * Fetches the friend list. The showDialog flag is only forwarded to the response handler's
     * constructor.
     */
    public void getFriendList(final boolean showDialog) {
        RequestParams params = HttpConfig.getSystemParams();
        HttpRequest.get("/v1/friend/listing", params, new HttpRequest.HttpResponseHandler(
                mActivity, showDialog) {
            @Override
            public void onSuccess(JSONObject response) {
                // Runs the base handler's success handling before the reply body is examined.
                super.onSuccess(response);
                boolean success = false;
                String message = "";
                try {
                    // When the server reports failure, the message is read from the reply and the
                    // method returns early. The finally block still runs and reports that failure
                    // with the message.
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    // Gson decodes the "list" array into Person objects. A missing "list" key
                    // throws JSONException, which is caught, and the finally block then reports
                    // failure with an empty message.
                    ArrayList<Person> personList = (ArrayList<Person>) new Gson().fromJson(
                            response.getJSONArray("list").toString(),
                            new TypeToken<List<Person>>(){}.getType() );
                    // Set before the callback runs so that the finally block does not also send a
                    // failure report for the same reply.
                    success = true;
                    if (mCallback != null) {
                        mCallback.onGetFriendList(true, personList, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // One check covers both the early return for a server-side failure and a
                    // caught JSONException. On those paths the list is null.
                    if (!success && mCallback != null) {
                        mCallback.onGetFriendList(false, null, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    // Transport or HTTP-level failure: the message comes from the error body
                    // through HttpConfig.getMessage rather than from RESPONSE_PARAM_MESSAGE.
                    mCallback.onGetFriendList(false, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * Sends an invitation to the user uid with the given type as a POST. The uid is echoed back in
     * every callback so the caller can match the reply to its request.
     */
    public void inviteFriend(final String type, final String uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("invitee", uid);
        params.put("type", type);
        HttpRequest.post("/v1/friend", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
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
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Unlike the list methods, this reports both outcomes from the finally block,
                    // because there is no payload to hand over on success.
                    if (mCallback != null) {
                        if (success) {
                            mCallback.onInviteFriend(true, uid, "");
                        } else {
                            mCallback.onInviteFriend(false, uid, message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onInviteFriend(false, uid, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * Accepts a pending friend request from uid. The callback carries only the outcome and a
     * message, not the uid.
     */
    public void acceptFriend(final String uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("uid", uid);
        HttpRequest.post("/v1/friend/accept", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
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
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        if (success) {
                            mCallback.onAcceptFriend(true, "");
                        } else {
                            mCallback.onAcceptFriend(false, message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onAcceptFriend(false, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * Same flow as getFriendList, but against the invitor endpoint. It yields the list of people
     * who sent invitations.
     */
    public void getFriendInvitorList(final boolean showDialog) {
        RequestParams params = HttpConfig.getSystemParams();
        HttpRequest.get("/v1/friend/invitor", params,
                new HttpRequest.HttpResponseHandler(mActivity, showDialog) {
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
                    ArrayList<Person> personList = (ArrayList<Person>) new Gson().fromJson(
                            response.getJSONArray("list").toString(),
                            new TypeToken<List<Person>>(){}.getType() );
                    success = true;
                    if (mCallback != null) {
                        mCallback.onGetFriendInvitorList(true, personList, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!success && mCallback != null) {
                        mCallback.onGetFriendInvitorList(false, null, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onGetFriendInvitorList(false, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * Queries the relation to uid for the given type. The handler is built with false, while
     * invite, accept, delete and decline pass true.
     */
    public void getFrindship(final String type, final String uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("type", type);
        params.put("invitee", uid);
        HttpRequest.get("/v1/friend/ship", params,
                new HttpRequest.HttpResponseHandler(mActivity, false) {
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
                    // getInt throws JSONException when "ship" is missing or not numeric. That path
                    // ends in the finally block as a failure.
                    int ship = response.getInt("ship");
                    success = true;
                    if (mCallback != null) {
                        mCallback.onGetFriendship(true, ship, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!success && mCallback != null) {
                        // -1 stands in for the ship value whenever no value could be read.
                        mCallback.onGetFriendship(false, -1, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onGetFriendship(false, -1, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * Removes a friendship. The long uid goes both into the path and into the "invitee" parameter.
     */
    public void deleteFriend(final long uid, final String type) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("invitee", uid);
        params.put("type", type);
        // With uid 42, for example, the request is a DELETE to "/v1/friend/42".
        HttpRequest.delete("/v1/friend/" + uid, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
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
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Both outcomes are reported here with the requested uid, as in inviteFriend.
                    if (mCallback != null) {
                        if (success) {
                            mCallback.onDeleteFriend(true, uid, "");
                        } else {
                            mCallback.onDeleteFriend(false, uid, message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    // On transport failure the callback receives -1L in place of the uid.
                    mCallback.onDeleteFriend(false, -1L, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * Declines a pending friend request from uid by POST. The callback reports only the outcome
     * and a message.
     */
    public void declineFriend(String uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("uid", uid);
        HttpRequest.post("/v1/friend/decline", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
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
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        if (success) {
                            mCallback.onDeclineFriend(true, "");
                        } else {
                            mCallback.onDeclineFriend(false, message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    // As in the other handlers, the failure text is taken from the error body.
                    mCallback.onDeclineFriend(false, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

}
