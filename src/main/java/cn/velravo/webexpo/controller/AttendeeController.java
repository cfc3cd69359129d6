/*
 * Sends attendee-related requests to the event server and reports each outcome through one method
 * of the IAttendeeCallback supplied at construction. Every public request method starts from
 * HttpConfig.getSystemParams(), adds its own keys (leaving out optional ones given as -1, null or
 * empty text), and fires an asynchronous GET, POST or DELETE through HttpRequest with an anonymous
 * HttpResponseHandler bound to the stored activity. On a response, the handler asks
 * HttpConfig.isHttpResultSuccess whether the server accepted the call, converts the JSON with
 * Gson, and passes a success flag, parsed data and a message to the callback. Results arrive only
 * through the callback, never as return values. Both fields are set once in the constructor and
 * read later from inside the handlers.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeController {

    /**
     * May be null. Every handler checks it before calling, so requests still run when no listener
     * is attached and their results are simply dropped.
     */
    private cn.velravo.webexpo.callback.IAttendeeCallback mCallback;

    /**
     * Passed to every HttpResponseHandler and to HttpConfig.isHttpResultSuccess, so the activity
     * must stay usable until the responses come back.
     */
    private android.pattern.BaseActivity mActivity;

    /**
     * Stores the references as given. Every later request depends on them, so the controller must
     * be built before any call.
     */
    public AttendeeController(BaseActivity activity, IAttendeeCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 参会注册列表
     *
     * @param eventId
     */
    public void getAttendeeList(int start, int scope, int type, long eventId) {
        // Uses HttpConfig.COUNT_PER_PAGE as the page size. The search method below takes its page
        // size from NetworkConfig.COUNT_PER_PAGE instead.
        getAttendeeList(start, HttpConfig.COUNT_PER_PAGE, scope, type, eventId);
    }

    public void getAttendeeList(int start, int num, int scope, int type, long eventId) {
        // Passes -1 for both chkin and badge, so the full overload sends neither filter.
        getAttendeeList(start, num, scope, type, eventId, -1, -1);
    }

    /**
     * -1 is the "not set" marker for scope, chkin and badge, while start, num, type and eventid
     * are always sent. For example, (0, 20, -1, 2, 7, 1, -1) sends start=0, num=20, type=2,
     * eventid=7 and chkin=1. The callback gets type, eventId and chkin back, so a caller with
     * several listings in flight can tell which request a result belongs to.
     */
    public void getAttendeeList(int start, int num, int scope, final int type, long eventId, final int chkin, final int badge) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        if (scope != -1)
            params.put("scope", scope);
        params.put("type", type);
        params.put("eventid", eventId);
        if (chkin != -1)
            params.put("chkin", chkin);
        if (badge != -1)
            params.put("badge", badge);
        // The false flag is the same handler argument that checkinAttendee exposes as isLoading.
        HttpRequest.get("/v1/attendee/listing", params, new android.pattern.util.HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                // These defaults are what the callback receives when any step below throws: result
                // false, null data and an empty message.
                boolean result = false;
                ArrayList<Attendee> attendees = null;
                Pagination pagination = null;

                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        JSONArray friendArray = response.getJSONArray("list");
                        // The TypeToken gives Gson the full generic type List<Attendee>, which a
                        // Class literal cannot express because of type erasure.
                        attendees = new Gson().fromJson(friendArray.toString(), new TypeToken<List<Attendee>>() {}.getType());
                        // result is set true before the pagination is parsed. If "pagination" is
                        // missing, getJSONObject throws and the callback still gets true and the
                        // parsed attendees, but with a null pagination.
                        result = true;

                        pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                    } else {
                        // If the message key is absent, the JSONException leaves msg as "" and
                        // result as false.
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                } finally {
                    // The finally block makes every success response produce exactly one
                    // onGetAttendeeList call, whichever path was taken above.
                    if (mCallback != null)
                        mCallback.onGetAttendeeList(result, attendees, pagination, type, eventId, chkin, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject throwable) {
                super.onFailure(statusCode, throwable);
                // A transport or HTTP failure reports false with null data. The request's type,
                // eventId and chkin are echoed back, and the message comes from
                // HttpConfig.getMessage.
                if (mCallback != null)
                    mCallback.onGetAttendeeList(false, null, null, type, eventId, chkin, HttpConfig.getMessage(throwable));
            }
        });
    }

    /**
     * 参会注册搜索
     *
     * @param scope
     * @param eventId
     * @param word
     */
    public void searchAttendee(int start, int scope, long eventId, String word) {
        // Unlike the listing call, scope is always sent here, with no -1 check.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("num", NetworkConfig.COUNT_PER_PAGE);
        params.put("start", start);
        params.put("scope", scope);
        params.put("eventid", eventId);
        // TextUtils.isEmpty is true for both null and "", so a blank word leaves the search term
        // out entirely.
        if (!TextUtils.isEmpty(word))
            params.put("word", word);
        HttpRequest.get("/v1/search/attendee", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                ArrayList<Attendee> attendees = null;
                Pagination pagination = null;

                String msg = "";
                try {
                    // This handler uses early returns instead of a finally block. Each failure
                    // path makes its own callback and leaves, so the success callback at the end
                    // runs only when the try block completes.
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        JSONArray friendArray = response.getJSONArray("list");
                        attendees = new Gson().fromJson(friendArray.toString(), new TypeToken<List<Attendee>>() {}.getType());

                        // Unlike the listing call, there is no result flag set before this parse.
                        // If pagination parsing throws, the JSONException branch reports false,
                        // although attendees may already hold parsed entries.
                        pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        if (mCallback != null)
                            mCallback.onSearchAttendee(false, null, null, msg);
                        // Returning here keeps the success callback below from also firing for a
                        // rejected search.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null)
                        mCallback.onSearchAttendee(false, attendees, null, msg);
                    return;
                } catch (Throwable e) {
                    // The listener is told of the failure with an empty message before the
                    // throwable is rethrown to whatever invoked onSuccess. Java's precise rethrow
                    // lets this compile without a throws clause, because the try body can only
                    // throw unchecked types here.
                    if (mCallback != null)
                        mCallback.onSearchAttendee(false, attendees, null, "");
                    throw e;
                }

                // Reached only when parsing finished without exception or early return, so this is
                // the sole true report.
                if (mCallback != null)
                    mCallback.onSearchAttendee(true, attendees, pagination, msg);
            }

            @Override
            public void onFailure(int statusCode, JSONObject throwable) {
                super.onFailure(statusCode, throwable);
                if (mCallback != null)
                    mCallback.onSearchAttendee(false, null, null, HttpConfig.getMessage(throwable));
            }
        });
    }

    /**
     * 参会注册签到
     *
     * @param eventId
     * @param attendee
     * @param admissionId  二维码NO： 二维码号码
     * @param checkPointId 签到点
     */
    public void checkinAttendee(long eventId, final Person attendee, final String admissionId, long checkPointId, boolean isLoading) {
        // Any exception thrown while building or sending the request is logged and shown as an
        // invalid-QR-code toast. In that case the callback is not invoked at all.
        try {
            RequestParams params = HttpConfig.getSystemParams();
            params.put("eventid", eventId);
            // A checkpoint of -1 means none, so chkpid is left out.
            if (checkPointId != -1)
                params.put("chkpid", checkPointId);

            // admissionId becomes the last path segment rather than a parameter; "A100" gives the
            // path /v1/admission/chkin/A100. isLoading is handed straight to the handler.
            HttpRequest.post("/v1/admission/chkin/" + admissionId, params, new HttpRequest.HttpResponseHandler(mActivity, isLoading) {

                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);

                    // Check-in returns no payload, so only the success flag and message are
                    // derived from the response.
                    boolean result = false;

                    String msg = "";
                    try {
                        if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                            result = true;
                        } else {
                            msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // The same Person and admissionId passed in are returned, so the caller
                        // can match the result to the scan that started it.
                        if (mCallback != null)
                            mCallback.onCheckInAttendee(result, attendee, admissionId, msg);
                    }
                }

                @Override
                public void onFailure(int statusCode, JSONObject throwable) {
                    super.onFailure(statusCode, throwable);
                    // Failures also echo the attendee and admissionId, with the message taken from
                    // HttpConfig.getMessage.
                    if (mCallback != null)
                        mCallback.onCheckInAttendee(false, attendee, admissionId, HttpConfig.getMessage(throwable));
                }
            });
        } catch (Exception e) {
            android.pattern.util.LogUtil.d("checkinAttendee e:" + e.getMessage());
            e.printStackTrace();
            android.pattern.BaseApplication.showCustomToast("无效二维码");
        }
    }

    /**
     * 参会注册添加
     *
     * @param eventId
     */
    public void addAttendee(long eventId, long uid, String extNo) {
        // Passes type -1, which the four-argument overload treats as "omit type".
        addAttendee(eventId, uid, extNo, -1);
    }

    /**
     * extNo is sent whenever it is non-null, even if empty. eventid and uid are always sent.
     */
    public void addAttendee(long eventId, long uid, String extNo, int type) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        params.put("uid", uid);
        if (extNo != null)
            params.put("extno", extNo);
        if (type != -1)
            params.put("type", type);
        // The true flag is the handler argument that checkinAttendee exposes as isLoading.
        HttpRequest.post("/v1/attendee", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                Attendee attendee = null;

                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // The whole response object, not a nested field, is mapped onto Attendee.
                        attendee = new Gson().fromJson(response.toString(), Attendee.class);
                        result = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onAddAttendee(result, attendee, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject throwable) {
                super.onFailure(statusCode, throwable);
                if (mCallback != null)
                    mCallback.onAddAttendee(false, null, HttpConfig.getMessage(throwable));
            }
        });
    }

    /**
     * 删除参会人员 接口
     *
     * @param eventId
     * @param uid
     */
    public void deleteAttendee(long eventId, long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        params.put("uid", uid);
        // Sent as an HTTP DELETE with the same two keys the detail and user-list GETs use on this
        // path.
        HttpRequest.delete("/v1/attendee", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;

                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        result = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onDeleteUserAttendee(result, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject throwable) {
                super.onFailure(statusCode, throwable);
                if (mCallback != null)
                    mCallback.onDeleteUserAttendee(false, HttpConfig.getMessage(throwable));
            }
        });
    }

    /**
     * 用户参会注册详情 接口
     *
     * @param eventId
     * @param uid
     */
    public void getAttendeeDetail(long eventId, long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        params.put("uid", uid);
        // Same path and parameters as getUserAttendeeList. The two differ only in how the response
        // is read: here the entire body becomes one Attendee.
        HttpRequest.get("/v1/attendee", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                Attendee attendee = null;

                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // Gson fills only the Attendee fields whose names match keys in the
                        // response body.
                        attendee = new Gson().fromJson(response.toString(), Attendee.class);
                        result = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onGetAttendeeDetail(result, attendee, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject throwable) {
                super.onFailure(statusCode, throwable);
                if (mCallback != null)
                    mCallback.onGetAttendeeDetail(false, null, HttpConfig.getMessage(throwable));
            }
        });
    }

    /**
     * 用户参会注册列表 接口
     *
     * @param eventId
     * @param uid
     */
    public void getUserAttendeeList(long eventId, long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        params.put("uid", uid);
        // Same request as getAttendeeDetail, but this reads the "eventlist" array into EventItem
        // objects. A response without that array fails with a JSONException and reports false.
        HttpRequest.get("/v1/attendee", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                ArrayList<EventItem> eventItems = null;

                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        JSONArray friendArray = response.getJSONArray("eventlist");
                        eventItems = new Gson().fromJson(friendArray.toString(), new TypeToken<List<EventItem>>() {}.getType());
                        result = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onGetUserAttendeeList(result, eventItems, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject throwable) {
                super.onFailure(statusCode, throwable);
                if (mCallback != null)
                    mCallback.onGetUserAttendeeList(false, null, HttpConfig.getMessage(throwable));
            }
        });
    }

    /**
     * 参会人员座位列表
     *
     * @param eventId
     * @param seatNo  搜索使用
     */
    public void getSeatList(long eventId, String seatNo) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        // An empty or null seatNo lists all seats. A value narrows the result to matching seats.
        if (!TextUtils.isEmpty(seatNo))
            params.put("seatno", seatNo);
        HttpRequest.get("/v1/attendee/seats", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                ArrayList<Attendee> attendees = null;

                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // The seat, traffic and hotel lists all read a "list" array of Attendee
                        // records and differ only in endpoint, filter key and callback method.
                        JSONArray membersArray = response.getJSONArray("list");
                        attendees = new Gson().fromJson(membersArray.toString(), new TypeToken<List<Attendee>>() {}.getType());
                        result = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onGetAttendeeSeatList(result, attendees, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject throwable) {
                super.onFailure(statusCode, throwable);
                if (mCallback != null)
                    mCallback.onGetAttendeeSeatList(false, null, HttpConfig.getMessage(throwable));
            }
        });
    }

    /**
     * 交通信息列表
     *
     * @param eventId
     */
    public void getTrafficList(long eventId, String traffic) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        // The traffic filter is sent only when non-empty, as with the seat and hotel filters.
        if (!TextUtils.isEmpty(traffic))
            params.put("traffic", traffic);
        HttpRequest.get("/v1/attendee/traffics", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                ArrayList<Attendee> attendees = null;

                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        JSONArray membersArray = response.getJSONArray("list");
                        attendees = new Gson().fromJson(membersArray.toString(), new TypeToken<List<Attendee>>() {}.getType());
                        result = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The callback receives the parsed list, or null if parsing failed before it
                    // was assigned.
                    if (mCallback != null)
                        mCallback.onGetAttendeeTrafficList(result, attendees, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject throwable) {
                super.onFailure(statusCode, throwable);
                if (mCallback != null)
                    mCallback.onGetAttendeeTrafficList(false, null, HttpConfig.getMessage(throwable));
            }
        });
    }

    /**
     * 酒店信息列表
     *
     * @param eventId
     */
    public void getHotelList(long eventId, String hotel) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        // The hotel filter follows the same rule: null or empty means no filter.
        if (!TextUtils.isEmpty(hotel))
            params.put("hotel", hotel);
        HttpRequest.get("/v1/attendee/hotels", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                ArrayList<Attendee> attendees = null;

                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        JSONArray membersArray = response.getJSONArray("list");
                        attendees = new Gson().fromJson(membersArray.toString(), new TypeToken<List<Attendee>>() {}.getType());
                        result = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onGetAttendeeHotelList(result, attendees, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject throwable) {
                super.onFailure(statusCode, throwable);
                if (mCallback != null)
                    mCallback.onGetAttendeeHotelList(false, null, HttpConfig.getMessage(throwable));
            }
        });
    }

    /**
     * 自由参会申请
     */
    public void applyAttendee(long eventId, String realname, String cellphone, String title, String email, String enname, String summary, String ensummary, int type, String fileavatar) {
        RequestParams params = HttpConfig.getSystemParams();
        // All text fields are put as given, with no null or empty checks, unlike the optional
        // filters in the other methods.
        params.put("eventid", eventId);
        params.put("realname", realname);
        params.put("cellphone", cellphone);
        params.put("title", title);
        params.put("email", email);
        params.put("enname", enname);
        // The keys are sent spelled exactly as written, and the server reads them by these names.
        params.put("summay", summary);
        params.put("ensummay", ensummary);
        params.put("type", type);

        try {
            // RequestParams.put with a File throws FileNotFoundException when the file does not
            // exist. Catching it lets the application go out without an avatar instead of
            // aborting.
            params.put("fileavatar", new File(fileavatar));
        } catch (FileNotFoundException e) {
        }

        // Because a File may be in params, the library sends this POST as a multipart request.
        HttpRequest.post("/v1/attendee/application", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                Attendee attendee = null;

                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // As with addAttendee, the whole response body is mapped to a single
                        // Attendee.
                        attendee = new Gson().fromJson(response.toString(), Attendee.class);
                        result = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onApplyAttendee(result, attendee, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject throwable) {
                super.onFailure(statusCode, throwable);
                // Failures report false with a null attendee and the message from
                // HttpConfig.getMessage, the same shape as addAttendee's failure report.
                if (mCallback != null)
                    mCallback.onApplyAttendee(false, null, HttpConfig.getMessage(throwable));
            }
        });
    }

}
