/*
 * Resolves a scanned QR string by asking the server at /v1/qr/{qr} and turning the reply into a
 * product, event, user profile, person, news item, admission holder or emergency code. The
 * response handler parses a single branch, chosen by which field the reply has. The finally block
 * then picks the matching IQRCallback method, and anything unmatched becomes onInvlideDecode. Each
 * decode first points HttpRequest.BASE_URL at the app base URL.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.butler.model.EmergencyCode;
import cn.velravo.webexpo.callback.IQRCallback;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import network.user.model.Admission;
import network.user.model.Person;
import network.user.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码识别类
 */
public class QRController {

    private BaseActivity mActivity;
    /**
     * May be null; every report is then skipped.
     */
    private IQRCallback mCallback;

    public QRController(BaseActivity activity, IQRCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void decode(String qr) {
        // Shows progress by default, passing true as showProgress.
        decode(qr, true);
    }

    public void decode(final String qr, boolean showProgress) {
        // Assigns the static base URL held by HttpRequest, so this request and any later one go to
        // HttpConfig.getBaseAppUrl() until something else changes it.
        HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();

        RequestParams rp = HttpConfig.getSystemParams();
        // qr is appended to the path as given, with no encoding here.
        HttpRequest.get("/v1/qr/" + qr, rp, new HttpRequest.HttpResponseHandler(mActivity, showProgress) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                LogUtil.d("marco decode: " + response.toString());

                Product product = null;
                EventItem event = null;
                Person person = null;
                Profile user = null;
                NewsItem news = null;
                EmergencyCode ec = null;
                // set when the server message has already been reported
                boolean handled = false;

                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {

                        // Keys are tested in a fixed order and only the first present one is
                        // parsed, so a reply with both product and event yields a product.
                        if (response.has("product")) {
                            product = new Gson().fromJson(response.getJSONObject("product").toString(), Product.class);
                        } else if (response.has("event")) {
                            event = new Gson().fromJson(response.getJSONObject("event").toString(), EventItem.class);
                        } else if (response.has("user")) {
                            user = new Gson().fromJson(response.getJSONObject("user").toString(), Profile.class);
                            // Flags the profile as a user record before it is reported.
                            user.isUser = true;
                        } else if (response.has("person")) {
                            person = new Gson().fromJson(response.getJSONObject("person").toString(), Person.class);
                        } else if (response.has("news")) {
                            news = new Gson().fromJson(response.getJSONObject("news").toString(), NewsItem.class);
                        } else if (response.has("admission")) {
                            // An admission wraps either a person or a user, and the parsed
                            // Admission is attached to whichever one is found.
                            JSONObject obj = response.getJSONObject("admission");
                            // Any exception in this block is swallowed. Fields set before it stay,
                            // so a person parsed before a failed uid lookup is still reported.
                            try {
                                Admission admission = new Gson().fromJson(obj.toString(), Admission.class);
                                if (obj.has("person")) {
                                    person = new Gson().fromJson(obj.getJSONObject("person").toString(), Person.class);
                                    person.admission = admission;
                                    // When the nested record has no uid (0), the admission's own
                                    // uid is used. Example: person {uid:0} inside admission
                                    // {uid:42} ends with person.uid 42.
                                    if (person.uid == 0) {
                                        person.uid = obj.getLong("uid");
                                    }
                                } else if (obj.has("user")) {
                                    user = new Gson().fromJson(obj.getJSONObject("user").toString(), Profile.class);
                                    if (user.uid == 0) {
                                        user.uid = obj.getLong("uid");
                                    }
                                    user.admission = admission;
                                    user.isUser = true;
                                    // Leaves only the user set, so the finally dispatch reports a
                                    // user.
                                    person = null;
                                }
                            } catch (Exception e) {
                                // silent
                            }
                        } else if (response.has("ec")) {
                            LogUtil.d("marco is ec");
                            ec = new Gson().fromJson(response.getJSONObject("ec").toString(), EmergencyCode.class);
                        }
                    } else {
                        String message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        // A rejected result is reported once with the server message; handled
                        // keeps the finally block from reporting again after the return.
                        handled = true;

                        if (mCallback != null) {
                            mCallback.onInvlideDecode(message, qr);
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Dispatch order is product, event, person, user, news, emergency code, and at
                    // most one of them is non-null after parsing. If nothing was parsed, including
                    // after a JSONException, the scan is reported as invalid with an empty
                    // message.
                    if (!handled && mCallback != null) {
                        if (product != null) {
                            mCallback.onProductDecode(true, product, "", qr);
                        } else if (event != null) {
                            mCallback.onEventDecode(true, event, "", qr);
                        } else if (person != null) {
                            mCallback.onPersonDecode(true, person, "", qr);
                        } else if (user != null) {
                            mCallback.onUserDecode(true, user, "", qr);
                        } else if (news != null) {
                            mCallback.onNewsDecode(true, news, "", qr);
                        } else if (ec != null) {
                            LogUtil.d("marco ec:" + new Gson().toJson(ec));
                            mCallback.onEmergencyCodeDecode(true, "", qr, ec);
                        } else {
                            mCallback.onInvlideDecode("", qr);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);

                if (mCallback != null) {
                    // A network failure reports the error message with an empty string in place of
                    // the qr value.
                    mCallback.onInvlideDecode(HttpConfig.getMessage(errorResponse), "");
                }
            }
        });
    }

}
