/*
 * Sends the exhibitor requests (exhibition application, exhibitor search and listing, contact
 * add/edit/remove and listing, reception add and listing) and passes each outcome to one
 * IExhibitorCallback. Every public method follows the same path: it starts from
 * HttpConfig.getSystemParams(), adds its own fields, and sends GET, POST or DELETE through
 * HttpRequest with an anonymous handler bound to mActivity. On a transport-level success the
 * handler checks the body's result flag, parses any payload with Gson or org.json, and calls the
 * matching callback method. A finally block reports failure whenever that success was not reached.
 * onFailure reports transport errors with the message pulled from the error body. The activity and
 * callback are fixed at construction and shared by every request.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExhibitorController {

    /**
     * Passed to every response handler and to HttpConfig.isHttpResultSuccess, so any response is
     * judged in the context of this one activity.
     */
    private BaseActivity mActivity;
    /**
     * May be null; every callback call below is guarded, so a null callback still sends the
     * requests but silently drops every result.
     */
    private IExhibitorCallback mCallback;

    /**
     * Neither argument is checked; a null callback is tolerated by the null guards, while the
     * activity is handed on unchanged to HttpRequest and HttpConfig.
     */
    public ExhibitorController(BaseActivity activity, IExhibitorCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    // 参展申请
    public void applyExhibition(long eventid, long companyid, String realname, String cellphone, String fax, String title, String department, String company, String email, String memo) {
        // Every field is sent as given, including null or empty strings; countrycode is always the
        // fixed value "CN" whatever the other inputs are.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("companyid", companyid);
        params.put("realname", realname);
        params.put("cellphone", cellphone);
        params.put("fax", fax);
        params.put("title", title);
        params.put("department", department);
        params.put("countrycode", "CN");
        params.put("company", company);
        params.put("email", email);
        params.put("memo", memo);
        // The second handler argument is the slot addExhibitorReception fills from its
        // needProgress parameter; it is true for this POST and for the contact POST/DELETE, and
        // false for the listing GETs.
        HttpRequest.post("/v1/exhibitor/application", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // isSuccess drives the finally block: it is set only after the payload is fully
                // parsed, so any earlier exit, caught or not, ends in exactly one failure
                // callback.
                boolean isSuccess = false;
                String message = "";
                Exhibitor exhibitor = null;
                try {
                    // A body can arrive through onSuccess yet carry a failed result; that case is
                    // treated as failure and takes the server message from the body.
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // If the message key is missing, getString throws JSONException, which is
                        // caught below, and the failure callback gets the initial empty string.
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        Gson gson = new Gson();
                        // The whole response object is mapped onto Exhibitor, not a nested field,
                        // so Exhibitor's fields must match the top-level keys of the reply.
                        exhibitor = gson.fromJson(response.toString(), Exhibitor.class);
                        // Company details are filled in only when the reply carried a company;
                        // otherwise the exhibitor is passed on as parsed.
                        if (exhibitor.company != null) {
                            Utils.assembleCompanyInfo(exhibitor);
                        }
                        // Set before the callback, so an exception thrown inside the success
                        // callback does not cause a second, failing callback from the finally
                        // block.
                        isSuccess = true;
                        if (mCallback != null) {
                            mCallback.onApplyExhibitor(true, exhibitor, "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs for the failed-result branch, for a caught JSONException, and for an
                    // uncaught runtime exception from Gson (the failure callback fires before the
                    // exception propagates).
                    if (!isSuccess && mCallback != null) {
                        mCallback.onApplyExhibitor(false, exhibitor, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    // Transport failure: no exhibitor is passed, and the message comes from
                    // HttpConfig.getMessage on the error body.
                    mCallback.onApplyExhibitor(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    // 搜索参展商
    public void searchExhibitor(String key) {
        RequestParams params = HttpConfig.getSystemParams();
        // A null or empty key omits "word" entirely, so the search is sent with only the system
        // parameters.
        if (!TextUtils.isEmpty(key)) {
            params.put("word", key);
        }
        HttpRequest.get("/v1/search/exhibitor", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess = false;
                String message = "";
                ArrayList<Exhibitor> list = null;
                Pagination pagination = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        Gson gson = new Gson();
                        // A missing "list" key throws JSONException, which the failure path
                        // reports with an empty message.
                        JSONArray array = response.getJSONArray("list");
                        // The TypeToken keeps the generic element type, so Gson builds Exhibitor
                        // objects rather than untyped maps; the declared List is assigned to an
                        // ArrayList variable.
                        Type type = new TypeToken<List<Exhibitor>>(){}.getType();
                        list = gson.fromJson(array.toString(), type);
                        // Each exhibitor that has a company is completed in place before the list
                        // reaches the callback; an empty array yields an empty list and no calls.
                        for (Exhibitor exhibitor : list) {
                            if (exhibitor.company != null) {
                                Utils.assembleCompanyInfo(exhibitor);
                            }
                        }
                        // Parsed after the list: if "pagination" is missing, the failure callback
                        // still receives the already-parsed list, with pagination null.
                        JSONObject paginationObj = response.getJSONObject("pagination");
                        pagination = gson.fromJson(paginationObj.toString(), Pagination.class);
                        isSuccess = true;
                        if (mCallback != null) {
                            mCallback.onSearchExhibitor(true, list, pagination, "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!isSuccess && mCallback != null) {
                        // Unlike onFailure, this path may pass a non-null list, so receivers must
                        // rely on the boolean and not on null checks.
                        mCallback.onSearchExhibitor(false, list, pagination, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onSearchExhibitor(false, null, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    // 获取参展商信息列表
    public void getExhibitorList(long eventid, int start, int num) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        // -1 means "leave out"; for example getExhibitorList(7, -1, 20) sends eventid=7 and num=20
        // but no start, leaving the server default in effect.
        if (start != -1) {
            params.put("start", start);
        }
        if (num != -1) {
            params.put("num", num);
        }
        HttpRequest.get("/v1/exhibitor/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess = false;
                String message = "";
                ArrayList<Exhibitor> list = null;
                Pagination pagination = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        Gson gson = new Gson();
                        // Parsing here is the same as in searchExhibitor: list first, company
                        // completion, then pagination, each failure falling through to the finally
                        // report.
                        JSONArray array = response.getJSONArray("list");
                        Type type = new TypeToken<List<Exhibitor>>(){}.getType();
                        list = gson.fromJson(array.toString(), type);
                        for (Exhibitor exhibitor : list) {
                            if (exhibitor.company != null) {
                                Utils.assembleCompanyInfo(exhibitor);
                            }
                        }
                        JSONObject paginationObj = response.getJSONObject("pagination");
                        pagination = gson.fromJson(paginationObj.toString(), Pagination.class);
                        isSuccess = true;
                        if (mCallback != null) {
                            mCallback.onGetExhibitorList(true, list, pagination, "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!isSuccess && mCallback != null) {
                        mCallback.onGetExhibitorList(false, list, pagination, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onGetExhibitorList(false, null, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    // 添加/修改参展商人员联系
    public void setExhibitorContact(long relationid, long eventid, long companyid, long uid, String role) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("companyid", companyid);
        params.put("uid", uid);
        params.put("role", role);
        String from;
        // A positive relationid selects the existing record's path, e.g. 42 gives
        // "/v1/exhibitor/contact/42"; zero or negative posts to the collection path to create one.
        if (relationid > 0) { // exist
            from = "/v1/exhibitor/contact/" + relationid;
        } else { // new
            from = "/v1/exhibitor/contact";
        }
        HttpRequest.post(from, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // The raw response is logged before the result check, so failed-result bodies
                // appear in the log too.
                LogUtil.d("setExhibitorContact:" + response.toString());
                boolean isSuccess = false;
                String message = "";
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        // No payload is parsed for this call; success is decided only by the
                        // result flag.
                        isSuccess = true;
                        if (mCallback != null) {
                            mCallback.onSetExhibitorContact(true, "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!isSuccess && mCallback != null) {
                        mCallback.onSetExhibitorContact(false, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onSetExhibitorContact(false, HttpConfig.getMessage(response));
                }
            }
        });
    }

    // 删除参展商人员联系
    public void removeExhibitorContact(long relationid) {
        RequestParams params = HttpConfig.getSystemParams();
        String from;
        // Same path choice as setExhibitorContact, but sent as DELETE with only the system
        // parameters.
        if (relationid > 0) { // exist
            from = "/v1/exhibitor/contact/" + relationid;
        } else { // new
            from = "/v1/exhibitor/contact";
        }
        HttpRequest.delete(from, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Logged under the same setExhibitorContact prefix as the add/modify call, so the
                // log lines alone don't tell the two apart.
                LogUtil.d("setExhibitorContact:" + response.toString());
                boolean isSuccess = false;
                String message = "";
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        isSuccess = true;
                        if (mCallback != null) {
                            mCallback.onRemoveExhibitorContact(true, "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!isSuccess && mCallback != null) {
                        mCallback.onRemoveExhibitorContact(false, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onRemoveExhibitorContact(false, HttpConfig.getMessage(response));
                }
            }
        });
    }

    // 获取参展商人员联系列表
    public void getExhibitorContactList(long eventid, long companyid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("companyid", companyid);
        // Only eventid and companyid are sent; no paging parameters are added, and the reply is
        // read without pagination.
        HttpRequest.get("/v1/exhibitor/contact/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess = false;
                String message = "";
                ArrayList<Person> list = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        Gson gson = new Gson();
                        JSONArray array = response.getJSONArray("list");
                        // Contacts are parsed as Person objects and passed on without any company
                        // completion.
                        Type type = new TypeToken<List<Person>>(){}.getType();
                        list = gson.fromJson(array.toString(), type);
                        isSuccess = true;
                        if (mCallback != null) {
                            mCallback.onGetExhibitorContactList(true, list, "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!isSuccess && mCallback != null) {
                        mCallback.onGetExhibitorContactList(false, list, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onGetExhibitorContactList(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    // 添加参展商接待
    public void addExhibitorReception(long eventid, long companyid, final Person visitor, final String qrcode, boolean needProgress) {
        // visitor and qrcode are final so the anonymous handler can capture them; qrcode is never
        // sent, only echoed back to the callback with the result.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("companyid", companyid);
        // A null visitor means no uid is sent, and the request carries only the event and company.
        if (visitor != null) {
            params.put("uid", visitor.id);
        }
        // The caller chooses the progress argument here, unlike the other methods, which hard-code
        // it.
        HttpRequest.post("/v1/exhibitor/reception", params, new HttpRequest.HttpResponseHandler(mActivity, needProgress) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess = false;
                String message = "";
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        isSuccess = true;
                        if (mCallback != null) {
                            // On success the callback gets back the same visitor and qrcode that
                            // were passed in, so the caller can match the result to its scan.
                            mCallback.onAddExhibitorReception(true, qrcode, visitor, "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!isSuccess && mCallback != null) {
                        // On a failed result, visitor is still passed back, while onFailure below
                        // passes null for it.
                        mCallback.onAddExhibitorReception(false, qrcode, visitor, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    // Transport failure passes qrcode but a null visitor.
                    mCallback.onAddExhibitorReception(false, qrcode, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    // 获取参展商接待列表
    public void getExhibitorReceptionList(long eventid, long companyid, int start) {
        // Delegates with NetworkConfig.COUNT_PER_PAGE as the page size.
        getExhibitorReceptionList(eventid, companyid, start, NetworkConfig.COUNT_PER_PAGE);
    }
    public void getExhibitorReceptionList(long eventid, long companyid, int start, int num) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("companyid", companyid);
        // start and num are always sent here; there is no -1 sentinel as in getExhibitorList.
        params.put("start", start);
        params.put("num", num);
        HttpRequest.get("/v1/exhibitor/reception/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess = false;
                String message = "";
                ArrayList<Person> list = null;
                Pagination pagination = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        Gson gson = new Gson();
                        JSONArray array = response.getJSONArray("list");
                        Type type = new TypeToken<List<Person>>(){}.getType();
                        // Reception entries are Person objects, used as parsed, with no company
                        // completion step.
                        list = gson.fromJson(array.toString(), type);
                        // As with the exhibitor lists, a missing "pagination" key sends the
                        // failure callback the parsed list with null pagination.
                        JSONObject paginationObj = response.getJSONObject("pagination");
                        pagination = gson.fromJson(paginationObj.toString(), Pagination.class);
                        isSuccess = true;
                        if (mCallback != null) {
                            mCallback.onGetExhibitorReceptionList(true, list, pagination, "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!isSuccess && mCallback != null) {
                        mCallback.onGetExhibitorReceptionList(false, list, pagination, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    // Transport failure passes null for both the list and the pagination.
                    mCallback.onGetExhibitorReceptionList(false, null, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

}
