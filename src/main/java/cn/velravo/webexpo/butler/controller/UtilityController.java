/*
 * Resolves scanned identities and verifies exhibitor emergency codes by sending requests to the
 * server and reporting the results through one IUtilityCallback. Each method adds its parameters
 * to HttpConfig.getSystemParams and sends them with HttpRequest. It then reports to the callback
 * from exactly one of two handlers: onSuccess when a reply body arrives, and onFailure otherwise.
 * Both calls share the activity and callback set in the constructor. Arguments such as the QR
 * code, person and emergency code are not all sent to the server, but each is handed back
 * unchanged, so the caller can match a reply to the scan that caused it.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IUtilityCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.RequestParams;

import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动大管家的辅助功能的功能 Controller 。
 */
public class UtilityController {

    /**
     * Given to every response handler and to HttpConfig.isHttpResultSuccess when a reply body is
     * judged.
     */
    private BaseActivity mActivity;

    /**
     * Receives every result, but each path checks it for null first, so a controller built with a
     * null callback still sends requests and simply reports nothing.
     */
    private IUtilityCallback mCallback;

    public UtilityController(BaseActivity activity, IUtilityCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 通过通用身份二维码码值获取出对应的用户ID。
     *
     * @param uid     用户 ID。
     * @param eventId 活动 ID。
     * @param qrCode  扫描得到的二维码码值，原样回传给回调。
     * @param person  原样回传给回调的人员信息。
     */
    public void uid2PersonId(long uid, long eventId, final String qrCode, final Person person) {
        // Endpoint-specific fields are added on top of the shared system parameters, so a new
        // parameters object is built for each call.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("uid", uid);
        params.put("eventid", eventId);
        HttpRequest.get("/v1/utility/u2p",
                params,
                new HttpRequest.HttpResponseHandler(mActivity, true) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // The locals start in the failure state, so if getLong or getString
                        // throws, the finally block still reports false, with person ID 0 and an
                        // empty message.
                        boolean result = false;
                        long personId = 0;
                        String msg = "";
                        try {
                            if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                                // A reply that passes the success check but has no "pid" field
                                // makes getLong throw JSONException, and the call is then reported
                                // as a failure with an empty message.
                                personId = response.getLong("pid");
                                result = true;
                            } else {
                                msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                            }
                        } catch (JSONException e) {
                            result = false;
                            e.printStackTrace();
                        } finally {
                            // Because the callback runs in finally, a reply body leads to one
                            // callback even when parsing threw JSONException.
                            if (mCallback != null) {
                                if (result) {
                                    mCallback.onUid2PersonId(true, personId, qrCode, person, "");
                                } else {
                                    // A rejected or unparsable reply reports person ID 0, while a
                                    // failed request reports -1, so a caller can tell the two
                                    // cases apart from the ID alone.
                                    mCallback.onUid2PersonId(false, 0, qrCode, person, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, JSONObject errorResponse) {
                        super.onFailure(errorType, errorResponse);
                        if (mCallback != null) {
                            mCallback.onUid2PersonId(false, -1, qrCode, person, HttpConfig.getMessage(errorResponse));
                        }
                    }
                });
    }

    /**
     * 提交展商的紧急码进行核验。
     *
     * @param eventId       活动 ID。
     * @param person        原样回传给回调的人员信息。
     * @param emergencyCode 紧急码。
     * @param companyId     展商 ID。
     */
    public void checkinEmergencyCodeForJiedai(long eventId, final Person person, final String emergencyCode, long companyId) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        params.put("companyid", companyId);
        // The emergency code is the only argument sent to the server, and it is also handed back
        // to the callback with the person.
        params.put("code", emergencyCode);
        HttpRequest.post("/v1/exhibitor/emergcode",
                params,
                new HttpRequest.HttpResponseHandler(mActivity, true) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        boolean result = false;
                        String msg = "";
                        try {
                            // On success only the outcome matters, because nothing from the reply
                            // body is passed to the callback.
                            if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                                result = true;
                            } else {
                                msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                            }
                        } catch (JSONException e) {
                            result = false;
                            e.printStackTrace();
                        } finally {
                            if (mCallback != null) {
                                if (result) {
                                    mCallback.onCheckinEmergencyCode(true, person, emergencyCode, "");
                                } else {
                                    mCallback.onCheckinEmergencyCode(false, person, emergencyCode, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, JSONObject errorResponse) {
                        super.onFailure(errorType, errorResponse);
                        if (mCallback != null) {
                            // On a failed request, the error text is taken from the error body
                            // through HttpConfig.getMessage rather than from the message field.
                            mCallback.onCheckinEmergencyCode(false, person, emergencyCode, HttpConfig.getMessage(errorResponse));
                        }
                    }
                });
    }
}
