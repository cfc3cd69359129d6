/*
 * Wraps the server's user and business-card endpoints in asynchronous calls whose results go to
 * one callback object. Each public method builds request parameters, either from
 * HttpConfig.getSystemParams or from PersonController's person parameters. It then issues a GET,
 * POST or DELETE through HttpRequest and handles the reply in an anonymous HttpResponseHandler
 * bound to the activity. In each success handler, HttpConfig.isHttpResultSuccess judges the reply,
 * Gson parses the payload, and at most one callback follows: true after parsing, or false from the
 * finally block. Transport failures go to onFailure, which reports false with
 * HttpConfig.getMessage's text.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.model.Roledex;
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
import network.user.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户与名片管理模块控制器
 */
public class RoledexController {
    /**
     * Activity handed to every response handler and to HttpConfig.isHttpResultSuccess; it is set
     * once in the constructor and never replaced.
     */
    private BaseActivity mActivity;

    /**
     * Receiver of all results; it may be null, in which case every handler still runs but each
     * report is skipped, because every call site checks it first.
     */
    private IRoledexCallback mCallback;

    public RoledexController(BaseActivity activity, IRoledexCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 获取用户名片列表
     */
    public void getRoledexList(final boolean showLoading) {
        RequestParams params = HttpConfig.getSystemParams();
        String apiPath = "/v1/user/roledex/listing";
        // The caller's showLoading flag is forwarded as the handler's second constructor argument;
        // the other methods pass a fixed true or false instead.
        HttpRequest.get(apiPath, params, new HttpRequest.HttpResponseHandler(mActivity, showLoading) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // isSuccess starts false, so the finally block reports failure unless the parse
                // below completes; message stays empty unless the server supplies one.
                boolean isSuccess = false;
                String message = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // The reply's list array is re-serialised and parsed by Gson as a List of
                        // Roledex through a TypeToken, then cast to ArrayList; a reply without a
                        // list key throws JSONException, leaving isSuccess false.
                        ArrayList<Roledex> roledeList = (ArrayList<Roledex>) new Gson().fromJson(response.getJSONArray("list").toString(),
                                new TypeToken<List<Roledex>>() {
                                }.getType());
                        isSuccess = true;

                        if (mCallback != null) {
                            mCallback.onGetRoledexList(true, roledeList, message);
                        }
                    } else {
                        // On a server-reported failure the message is read from the reply; if that
                        // key is absent, getString throws and the failure callback gets the empty
                        // message instead.
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    isSuccess = false;
                    e.printStackTrace();
                } finally {
                    // Runs after either path and fires only when the success callback was not
                    // reached, so the caller learns of the failure with a null list and whatever
                    // message was gathered.
                    if (!isSuccess && mCallback != null) {
                        mCallback.onGetRoledexList(false, null, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    // Transport-level failure: no parsing is attempted, and the text comes from
                    // HttpConfig.getMessage on the error body.
                    mCallback.onGetRoledexList(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 设置用户名片（ID 为 0 时新建）
     *
     * @param roledexId 名片的ID
     * @param person    用户信息
     */
    public void setUserRoledex(long roledexId, Person person) {
        // Person fields are turned into request parameters by PersonController, so the same field
        // mapping serves both creation and update.
        RequestParams params = PersonController.assemblePersonParams(person);

        // An ID of 0 selects creation; any other ID is appended to the path, e.g. 42 gives
        // /v1/user/roledex/42.
        String apiPath = roledexId == 0 ? "/v1/user/roledex"
                : "/v1/user/roledex/" + roledexId;
        HttpRequest.post(apiPath, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess = false;
                String message = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // The whole reply object, not a nested key, is mapped onto Roledex, so the
                        // card's fields are read from the top level of the response.
                        Roledex roledex = new Gson().fromJson(response.toString(), Roledex.class);
                        isSuccess = true;

                        if (mCallback != null) {
                            mCallback.onSetRoledex(true, roledex, message);
                        }
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    isSuccess = false;
                    e.printStackTrace();
                } finally {
                    if (!isSuccess && mCallback != null) {
                        mCallback.onSetRoledex(false, null, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onSetRoledex(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 更新名片的名片照片
     *
     * @param roledexId 名片的ID
     * @param filePath  图片文件路径
     */
    public void updateUserBusinessCard(long roledexId, String filePath) {
        // A null or empty path returns before any request is made, so no callback fires at all in
        // that case.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        RequestParams params = HttpConfig.getSystemParams();

        // RequestParams.put with a File declares FileNotFoundException; when it is thrown it is
        // ignored, and the request still goes out without the filebizcard part.
        try {
            File file = new File(filePath);
            params.put("filebizcard", file);
        } catch (FileNotFoundException e) {
        }
        // countrycode is sent as the fixed value CN with every card-image upload.
        params.put("countrycode", "CN");

        // Unlike setUserRoledex, there is no create path here: the ID always goes into the path,
        // so 0 yields /v1/user/roledex/0.
        String apiPath = "/v1/user/roledex/" + roledexId;
        HttpRequest.post(apiPath, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess = false;
                String message = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // Parsed from the top-level reply as in setUserRoledex; the result goes to
                        // onUpdateBusinessCard instead.
                        Roledex roledex = new Gson().fromJson(response.toString(), Roledex.class);
                        isSuccess = true;
                        if (mCallback != null) {
                            mCallback.onUpdateBusinessCard(true, roledex, message);
                        }
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    isSuccess = false;
                    e.printStackTrace();
                } finally {
                    if (!isSuccess && mCallback != null) {
                        mCallback.onUpdateBusinessCard(false, null, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onUpdateBusinessCard(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 删除名片
     *
     * @param roledexId 名片的ID
     */
    public void deleteRoledex(long roledexId) {
        RequestParams params = HttpConfig.getSystemParams();
        String apiPath = "/v1/user/roledex/" + roledexId;
        // Uses HTTP DELETE with only the system parameters; the card ID travels in the path.
        HttpRequest.delete(apiPath, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess = false;
                String message = "";
                try {
                    // No body is parsed for a delete: the server's success flag alone decides the
                    // result, and the callback carries no card.
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        isSuccess = true;

                        if (mCallback != null) {
                            mCallback.onDeleteRoledex(true, message);
                        }
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    isSuccess = false;
                    e.printStackTrace();
                } finally {
                    if (!isSuccess && mCallback != null) {
                        mCallback.onDeleteRoledex(false, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onDeleteRoledex(false, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 获取机构管理的用户名片列表
     *
     * @param start 当前起始位置
     * @param num  获取的记录数
     */
    public void getOrganizationRoledexList(int start, int num) {
        RequestParams params = HttpConfig.getSystemParams();
        // start is an offset and num a count, both sent as query parameters; for example, start 20
        // with num 10 asks for records 21 to 30.
        params.put("start", start);
        params.put("num", num);
        String apiPath = "/v1/user/listing";
        // Passes false to the handler, as getUserList does, while the search and edit calls pass
        // true.
        HttpRequest.get(apiPath, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess = false;
                String message = "";
                // 分页解析失败时，已解析的列表仍随失败回调返回
                ArrayList<Profile> roledexList = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // Items here are parsed as Profile rather than Roledex, although they are
                        // handed to a roledex-list callback.
                        roledexList = (ArrayList<Profile>) new Gson().fromJson(response.getJSONArray("list").toString(),
                                new TypeToken<List<Profile>>() {
                                }.getType());
                        // Pagination is parsed from its own nested object and passed alongside the
                        // list, so the caller can work out the next start value.
                        Pagination pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        isSuccess = true;

                        if (mCallback != null) {
                            mCallback.onGetOrganizationRoledexList(true, roledexList, pagination, message);
                        }
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    isSuccess = false;
                    e.printStackTrace();
                } finally {
                    if (!isSuccess && mCallback != null) {
                        // Unlike most handlers, the failure report forwards roledexList, which
                        // stays null unless the list parsed before the error; pagination is always
                        // null here.
                        mCallback.onGetOrganizationRoledexList(false, roledexList, null, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onGetOrganizationRoledexList(false, null, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 获取机构管理的用户名片搜索结果
     *
     * @param num  获取的记录数
     * @param word 搜索词
     */
    public void searchOrganizationRoledex(int num, String word) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("num", num);
        // word is added as given; no null or empty check is made before the request goes out.
        params.put("word", word);
        // Same endpoint as SearchController.searchUsers, but this call adds num and parses each
        // result as Profile instead of Person.
        String apiPath = "/v1/search/user";
        HttpRequest.get(apiPath, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess = false;
                String message = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // A reply without a list key throws JSONException, and the finally block
                        // then reports a null list with an empty message.
                        ArrayList<Profile> roledexList = (ArrayList<Profile>) new Gson().fromJson(response.getJSONArray("list").toString(),
                                new TypeToken<List<Profile>>() {
                                }.getType());
                        isSuccess = true;

                        if (mCallback != null) {
                            mCallback.onSearchOrganizationRoledex(true, roledexList, message);
                        }
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    isSuccess = false;
                    e.printStackTrace();
                } finally {
                    if (!isSuccess && mCallback != null) {
                        mCallback.onSearchOrganizationRoledex(false, null, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onSearchOrganizationRoledex(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 获取用户列表
     *
     * @param start 当前起始位置
     * @param num   获取的记录数
     */
    public void getUserList(int start, int num) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", num);
        // Same path and parameters as getOrganizationRoledexList; the two differ only in which
        // callback method receives the result.
        String apiPath = "/v1/user/listing";
        HttpRequest.get(apiPath, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess = false;
                String message = "";
                // 分页解析失败时，已解析的列表仍随失败回调返回
                ArrayList<Profile> roledexList = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        roledexList = (ArrayList<Profile>) new Gson().fromJson(response.getJSONArray("list").toString(),
                                new TypeToken<List<Profile>>() {
                                }.getType());
                        // If this nested object is missing, the finally block still passes the
                        // list parsed just above, as in getOrganizationRoledexList.
                        Pagination pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        isSuccess = true;

                        if (mCallback != null) {
                            mCallback.onGetUserList(true, roledexList, pagination, message);
                        }
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    isSuccess = false;
                    e.printStackTrace();
                } finally {
                    if (!isSuccess && mCallback != null) {
                        mCallback.onGetUserList(false, roledexList, null, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null) {
                    mCallback.onGetUserList(false, null, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

}
