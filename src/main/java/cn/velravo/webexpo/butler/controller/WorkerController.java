/*
 * Loads paged lists of staff and workers for an event and creates new workers, reporting every
 * outcome through a shared IWorkerCallback. Both list methods follow one pattern. Optional scope,
 * company and keyword filters become query parameters, and a non-empty keyword switches the call
 * from the listing endpoint to the matching search endpoint. The reply's "list" array and its
 * optional "pagination" object are then turned into models with Gson. Worker replies get one more
 * pass, which splits each worker's nested exhibitor object into separate "zh-cn" and "en"
 * Exhibitor models. addWorker posts the worker's details, with an avatar file when one can be
 * opened, and reports only success or a message.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.text.TextUtils;

import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.butler.model.Worker;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerController {
    /**
     * Possible values of the "scope" parameter. The list methods also accept -1, which leaves the
     * parameter out of the request entirely.
     */
    public static final int SCOPE_EXHIBITOR_WORKER = 1;
    public static final int SCOPE_EVENT_WORKER = 0;

    private BaseActivity mActivity;

    /**
     * May be null; every handler checks it before calling, so results are then dropped silently.
     */
    private IWorkerCallback mCallback;

    public WorkerController(BaseActivity activity, IWorkerCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * 获取员工列表。
     *
     * @param start 检索的起始位置。
     * @param count 每页加载的数量。
     * @param scope 范围级别，-1 表示不限。
     * @param companyId 特定展商的 ID，-1 表示不限。
     * @param eventId   当前活动 ID。
     * @param keyword 搜索关键词，非空时改用搜索接口。
     */
    public void getStaffList(int start, int count, int scope, long companyId, long eventId, String keyword) {
        // Example: scope -1, companyId -1 and an empty keyword send only eventid, start, num and
        // the system parameters to this listing URL. A keyword of "li" adds word=li and switches
        // to the search URL.
        String url = "/v1/organization/staff/listing";
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        if (scope != -1) {
            params.put("scope", scope);
        }
        params.put("start", start);
        // TextUtils.isEmpty treats null and "" alike, so a null keyword keeps the listing
        // endpoint.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("word", keyword);
            url = "/v1/search/staff";
        }
        // -1 means no company filter, so the companyid parameter is left out rather than sent as
        // -1.
        if (companyId != -1) {
            params.put("companyid", companyId);
        }
        params.put("num", count);
        HttpRequest.get(url,
                params,
                new HttpRequest.HttpResponseHandler(mActivity, false) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        boolean result = false;
                        String msg = "";
                        ArrayList<Staff> staffList = null;
                        Pagination pagination = null;
                        try {
                            if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                                // The TypeToken keeps the element type, so Gson builds Staff
                                // objects rather than untyped maps.
                                staffList = new Gson().fromJson(response.getJSONArray("list").toString(),
                                        new TypeToken<List<Staff>>() {
                                        }.getType());
                                // Pagination is optional, and its absence yields null. If it is
                                // present but not an object, getJSONObject throws after staffList
                                // is already set, so the callback gets false together with a
                                // non-null list.
                                pagination = response.has("pagination") ? new Gson().fromJson(response.getJSONObject("pagination").toString(),
                                        Pagination.class) : null;
                                result = true;
                            } else {
                                result = false;
                                msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                            }
                        } catch (JSONException e) {
                            result = false;
                            e.printStackTrace();
                        } finally {
                            if (mCallback != null) {
                                if (result) {
                                    mCallback.onGetStaffList(true, staffList, pagination, "");
                                } else {
                                    // On failure, the list and pagination may be null or partly
                                    // filled, depending on how far parsing got.
                                    mCallback.onGetStaffList(false, staffList, pagination, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, JSONObject errorResponse) {
                        super.onFailure(errorType, errorResponse);
                        if (mCallback != null) {
                            // A failed request always reports a null list and null pagination.
                            mCallback.onGetStaffList(false, null, null, HttpConfig.getMessage(errorResponse));
                        }
                    }
                });
    }

    /**
     * 获取工作人员列表。
     *
     * @param start 检索的起始位置。
     * @param count 每页加载的数量。
     * @param scope 工作人员的范围级别，见 SCOPE_EVENT_WORKER 与 SCOPE_EXHIBITOR_WORKER，-1 表示不限。
     * @param companyId 特定展商的 ID，-1 表示不限。
     * @param eventId 当前活动 ID。
     */
    public void getWorkerList(int start, int count, int scope, long companyId, long eventId) {
        // Passing null as the keyword means this overload always uses the listing endpoint, never
        // the search endpoint.
        getWorkerList(start, count, scope, companyId, eventId, null);
    }

	/**
     * 获取工作人员列表。
     *
     * @param start 检索的起始位置。
     * @param count 每页加载的数量。
     * @param scope 工作人员的范围级别，见 SCOPE_EVENT_WORKER 与 SCOPE_EXHIBITOR_WORKER，-1 表示不限。
     * @param companyId 特定展商的 ID，-1 表示不限。
     * @param eventId 当前活动 ID。
     * @param keyword 搜索关键词，非空时改用搜索接口。
     */
    public void getWorkerList(int start, int count, int scope, long companyId, long eventId, String keyword) {
        String url = "/v1/worker/listing";
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        if (scope != -1) {
            params.put("scope", scope);
        }
        params.put("start", start);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("word", keyword);
			url = "/v1/search/worker";
        }
        if (companyId != -1) {
            params.put("companyid", companyId);
        }
        params.put("num", count);
        HttpRequest.get(url,
                params,
                new HttpRequest.HttpResponseHandler(mActivity, false) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        boolean result = false;
                        String msg = "";
                        ArrayList<Worker> workerList = null;
                        Pagination pagination = null;
                        try {
                            if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                                workerList = new Gson().fromJson(response.getJSONArray("list").toString(),
                                        new TypeToken<List<Worker>>() {
                                        }.getType());
                                // 解析展商信息。
                                for (Worker worker : workerList) {
                                    // exhibitor is a raw Gson element, and only the object form is
                                    // parsed. A string, an array or a JSON null fails isJsonObject
                                    // and leaves exhibitor_zh and exhibitor_en untouched.
                                    if (worker.exhibitor != null && worker.exhibitor.isJsonObject()) {
                                        JsonObject jsonObject = worker.exhibitor.getAsJsonObject();
                                        // Example: {"en": {...}} alone fills only exhibitor_en,
                                        // and exhibitor_zh keeps whatever value Gson gave it.
                                        if (jsonObject.has("zh-cn")) {
                                            worker.exhibitor_zh = new Gson().fromJson(jsonObject.get("zh-cn"), Exhibitor.class);
                                        }
                                        if (jsonObject.has("en")) {
                                            worker.exhibitor_en = new Gson().fromJson(jsonObject.get("en"), Exhibitor.class);
                                        }
                                    }
                                }
                                pagination = response.has("pagination") ? new Gson().fromJson(response.getJSONObject("pagination").toString(),
                                        Pagination.class) : null;
                                result = true;
                            } else {
                                result = false;
                                msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                            }
                        } catch (JSONException e) {
                            result = false;
                            e.printStackTrace();
                        } finally {
                            if (mCallback != null) {
                                if (result) {
                                    mCallback.onGetWorkerList(true, workerList, pagination, "");
                                } else {
                                    // Unlike a failed request, a rejected reply may still pass on
                                    // a parsed worker list when pagination parsing is what failed.
                                    mCallback.onGetWorkerList(false, workerList, pagination, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, JSONObject errorResponse) {
                        super.onFailure(errorType, errorResponse);
                        if (mCallback != null) {
                            // A failed request never passes a list, so callers must handle null
                            // before reading workers.
                            mCallback.onGetWorkerList(false, null, null, HttpConfig.getMessage(errorResponse));
                        }
                    }
                });
    }

    /**
     * 添加工作人员。
     *
     * @param eventId   活动 ID。
     * @param companyId 所属展商的 ID。
     * @param realName  工作人员的真实姓名。
     * @param cellphone 工作人员的手机号码。
     * @param title     工作人员的工作头衔。
     * @param avatar    工作人员的头像，可选。
     * @param email     工作人员的电子邮箱。
     */
    public void addWorker(long eventId,
                          long companyId,
                          String realName,
                          String cellphone,
                          String title,
                          File avatar,
                          String email) {
        // All text fields are sent as given, including null or empty ones, because nothing is
        // checked before the request.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventId);
        params.put("companyid", companyId);
        params.put("realname", realName);
        params.put("cellphone", cellphone);
        params.put("title", title);
        params.put("email", email);
        // The avatar is the only optional field; without it the request still goes out with the
        // other fields.
        if (avatar != null) {
            try {
                params.put("fileavatar", avatar);
            } catch (FileNotFoundException e) {
                // 头像文件不存在时不上传头像。
            }
        }
        HttpRequest.post("/v1/worker",
                params,
                new HttpRequest.HttpResponseHandler(mActivity, true) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        boolean result = false;
                        String msg = "";
                        try {
                            // The success check and the error message use NetworkConfig's helpers
                            // here, while the list methods use HttpConfig's.
                            if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
                                result = true;
                            } else {
                                msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                            }
                        } catch (JSONException e) {
                            result = false;
                            e.printStackTrace();
                        } finally {
                            if (mCallback != null) {
                                if (result) {
                                    // Nothing from the reply reaches the caller on success, so the
                                    // new worker has to be loaded again, for example through
                                    // getWorkerList.
                                    mCallback.onAddWorker(true, "");
                                } else {
                                    mCallback.onAddWorker(false, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorType, JSONObject errorResponse) {
                        super.onFailure(errorType, errorResponse);
                        if (mCallback != null) {
                            // Failed requests report the error body's message as read by
                            // NetworkConfig.getMessage.
                            mCallback.onAddWorker(false, NetworkConfig.getMessage(errorResponse));
                        }
                    }
                });
    }
}
