/*
 * Sends the person-related HTTP requests: own profile, feedback, paged and searched person lists,
 * card save, and card detail. Each outcome goes to one callback that is held alongside the
 * activity. Each request method starts from the system parameters, adds its own fields, and issues
 * a GET or POST. An anonymous handler parses the JSON reply with Gson. Every handler calls super
 * first, then checks the result's success flag, then reads either the server message or the body.
 * It ends with exactly one callback call carrying a success flag, the data or null, and a message.
 * No request method returns data; results reach the caller only through the callback.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.IPersonCallback;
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
import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both fields are set once in the constructor and only read afterwards, by the request methods and
 * the handlers they create.
 */
public class PersonController {
    /**
     * Passed to every response handler and to each success check on a reply.
     */
    private BaseActivity mActivity;
    /**
     * May be null. Every callback call below is guarded, so with a null callback the requests
     * still run but their results are dropped.
     */
    private IPersonCallback mCallback;

    public PersonController(BaseActivity activity, IPersonCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 获取个人信息
     */
    public void getPersonProfile(boolean useDialog) {
        String action = "/v1/person/profile";
        RequestParams params = NetworkConfig.getSystemParams();
        // The caller's useDialog flag goes straight to the handler constructor. The other requests
        // here hard-code true or false in the same position.
        HttpRequest.get(action, params, new HttpRequest.HttpResponseHandler(mActivity, useDialog) {
            @Override
            public void onSuccess(JSONObject result) {
                // super.onSuccess runs before any parsing, so the base handler's work happens even
                // for a reply that turns out to be a refusal.
                super.onSuccess(result);
                String message = null;
                Profile profile = null;
                try {
                    // A refused reply is reported with the server's message field. If that field
                    // is absent, getString throws JSONException, and the caller gets false with an
                    // empty message instead.
                    if (!NetworkConfig.isHttpResultSuccess(mActivity, result)) {
                        message = result.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        Gson gson = new Gson();
                        // The whole reply object, not a nested field, is mapped onto Profile.
                        profile = gson.fromJson(result.toString(), Profile.class);
                    }
                } catch (JSONException e) {
                    // A JSON error is reported as failure with an empty message, and the exception
                    // goes no further than the stack trace.
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onGetPersonProfile(false, null, "");
                    }
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) {
                        mCallback.onGetPersonProfile(false, null, "");
                    }
                    throw e;
                }
                // A non-null message marks a server refusal. An empty string from the server is
                // still non-null and takes this branch.
                if (message != null) {
                    if (mCallback != null) {
                        mCallback.onGetPersonProfile(false, null, message);
                    }
                    return;
                }
                if (mCallback != null) {
                    mCallback.onGetPersonProfile(true, profile, "");
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                // Transport or status failures take their text from the error body through
                // getMessage; statusCode is not passed on to the callback.
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onGetPersonProfile(false, null, NetworkConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * Posts the free text as the summary field with the dialog flag fixed to true. On success the
     * callback gets only true and an empty message.
     */
    public void feedback(String content) {
        String action = "/v1/feedback";
        RequestParams params = NetworkConfig.getSystemParams();
        params.put("summary", content);
        HttpRequest.post(action, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                String message = null;
                try {
                    // Only a refusal is read from the reply; the body of a successful reply is
                    // ignored.
                    if (!NetworkConfig.isHttpResultSuccess(mActivity, result)) {
                        message = result.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onFeedback(false, "");
                    }
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) {
                        mCallback.onFeedback(false, "");
                    }
                    throw e;
                }
                if (message != null) {
                    if (mCallback != null) {
                        mCallback.onFeedback(false, message);
                    }
                    return;
                }
                if (mCallback != null) {
                    mCallback.onFeedback(true, "");
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onFeedback(false, NetworkConfig.getMessage(errorResponse));
                }
            }
        });
    }


    /**
     * -1 is the marker for no cuid, so this overload always asks the general listing.
     */
    public void getPersonList(int start) {
        getPersonList(start, -1);
    }

    /**
     * 获取参与用户列表
     */
    public void getPersonList(int start, long cuid) {
        // The request is paged by start offset with HttpConfig's fixed page size. For example,
        // getPersonList(20) asks /v1/person/listing with start=20. getPersonList(0, 42) adds
        // cuid=42 and switches to /v1/user/person/listing.
        String action = "/v1/person/listing";
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", HttpConfig.COUNT_PER_PAGE);
        // Only -1 counts as absent. Zero and any other value, negative ones included, are sent as
        // cuid.
        if (cuid != -1) {
            params.put("cuid", cuid);
            action = "/v1/user/person/listing";
        }

        // The list request passes false where the profile and search requests can pass true.
        HttpRequest.get(action, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                ArrayList<Profile> palist = null;
                Pagination pagination = null;
                String message = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, result)) {
                        Gson gson = new Gson();
                        // The TypeToken keeps the List<Profile> element type at runtime so Gson
                        // builds Profile objects. Gson builds an ArrayList for a List type, which
                        // the assignment to an ArrayList relies on.
                        palist = gson.fromJson(result.getJSONArray("list").toString(), new TypeToken<List<Profile>>() {
                        }.getType());
                        // The list is parsed before pagination. A reply that has a list but no
                        // pagination object therefore throws here after palist is already filled.
                        pagination = gson.fromJson(result.getJSONObject("pagination").toString(), Pagination.class);
                    } else {
                        message = result.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        // Because of that order, palist can be non-null here while the flag is
                        // false. Callers must go by the flag, not by whether the list is null.
                        mCallback.onGetPersonList(false, palist, null, "");
                    }
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) {
                        mCallback.onGetPersonList(false, palist, null, "");
                    }
                    throw e;
                }
                if (message != null) {
                    if (mCallback != null) {
                        // Unlike the catch branches, a server refusal always passes null for the
                        // list.
                        mCallback.onGetPersonList(false, null, null, message);
                    }
                    return;
                }
                if (mCallback != null) {
                    mCallback.onGetPersonList(true, palist, pagination, "");
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onGetPersonList(false, null, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    public void searchPerson(int start, String tag, String word) {
        // Both cuid and multi default to the -1 marker, so neither is sent.
        searchPerson(start, tag, word, -1, -1);
    }

    /**
     * 搜索用户
     */
    public void searchPerson(int start, String tag, String word, long cuid, int multi) {
        // The base params come from HttpConfig while the page size comes from NetworkConfig.
        String action = "/v1/search/person";
        RequestParams params = HttpConfig.getSystemParams();
        params.put("num", NetworkConfig.COUNT_PER_PAGE);
        params.put("start", start);
        // Tag and word are sent only when non-empty, so null, empty, and absent look the same to
        // the server. For example, searchPerson(0, "", "lee") sends num, start=0 and word=lee,
        // with no tag.
        if (!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
        if (!TextUtils.isEmpty(word)) {
            params.put("word", word);
        }
        if (cuid != -1) {
            params.put("cuid", cuid);
        }
        if (multi != -1) {
            params.put("multi", multi);
        }
        // Search passes true for the handler flag, where the plain list passes false.
        HttpRequest.get(action, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                ArrayList<Profile> palist = null;
                Pagination pagination = null;
                String message = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, result)) {
                        Gson gson = new Gson();
                        palist = gson.fromJson(result.getJSONArray("list").toString(), new TypeToken<List<Profile>>() {
                        }.getType());
                        pagination = gson.fromJson(result.getJSONObject("pagination").toString(), Pagination.class);
                    } else {
                        message = result.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        // As in the list request, a partly parsed list can reach the callback with
                        // false.
                        mCallback.onSearchPerson(false, palist, null, "");
                    }
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) {
                        mCallback.onSearchPerson(false, palist, null, "");
                    }
                    throw e;
                }
                if (message != null) {
                    if (mCallback != null) {
                        mCallback.onSearchPerson(false, null, null, message);
                    }
                    return;
                }
                if (mCallback != null) {
                    mCallback.onSearchPerson(true, palist, pagination, "");
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onSearchPerson(false, null, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * Builds the form for saving a card from a Person; setPerson calls it before posting. Being
     * static, it needs no controller instance.
     */
    public static RequestParams assemblePersonParams(Person person) {
        // Logs the whole Person as JSON before any field is put.
        LogUtil.d("person now:" + new Gson().toJson(person));
        RequestParams params = HttpConfig.getSystemParams();
        params.put("title", person.title);
        params.put("company", person.company);
        // The avatar is attached only for a non-empty path. If the file is missing,
        // FileNotFoundException is caught and ignored, so the rest of the form is still built and
        // the post still goes out.
        if (!TextUtils.isEmpty(person.fileavatar)) {
            try {
                params.put("fileavatar", new File(person.fileavatar));
            } catch (FileNotFoundException fnfe) {
            }
        }
        params.put("fullname", person.fullname);
        params.put("firstname", person.firstname);
        params.put("lastname", person.lastname);
        params.put("realname", person.realname);
        // The card image follows the same rule, except that a missing file is logged.
        if (!TextUtils.isEmpty(person.filebizcard)) {
            LogUtil.d("jdoe filebizcard:" + person.filebizcard);
            try {
                params.put("filebizcard", new File(person.filebizcard));
            } catch (FileNotFoundException fnfe) {
                LogUtil.d("jdoe filebizcard fnfe:" + fnfe.getMessage());
            }
        }
        params.put("cellphone", person.cellphone);
        params.put("telephone", person.telephone);
        params.put("fax", person.fax);
        params.put("email", person.email);
        params.put("address", person.address);
        params.put("zipcode", person.zipcode);
        params.put("wechat", person.wechat);
        params.put("url", person.url);
        // A fixed CN value is put under countrycode here, and person.countrycode is put under the
        // same key further down, after it.
        params.put("countrycode", "CN");

        params.put("excellphone", person.excellphone);
        params.put("exemail", person.exemail);
        params.put("enname", person.enname);
        params.put("encompany", person.encompany);
        params.put("summary", person.summary);
        params.put("countrycode", person.countrycode);
        params.put("province", person.province);
        params.put("city", person.city);
        params.put("county", person.county);
        return params;
    }

    /**
     * 新增或更新个人名片
     *
     * @param person 名片信息
     */
    public void setPerson(long pid, Person person) {
        // The form is built before the URL. Because missing image files are swallowed in
        // assemblePersonParams, they never stop the post.
        RequestParams params = assemblePersonParams(person);
        String action = "/v1/person";
        // pid 0 is the create case and posts to /v1/person. Any other pid, for example 15, posts
        // to /v1/person/15.
        if (pid != 0) {
            action += "/" + pid;
        }
        HttpRequest.post(action, params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                String message = null;
                Roledex person = null;
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, result)) {
                        message = result.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        Gson gson = new Gson();
                        // The reply is mapped onto Roledex, not Person, so the callback receives a
                        // different model type from the one that was sent.
                        person = gson.fromJson(result.toString(), Roledex.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onSetPerson(false, null, "");
                    }
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) {
                        mCallback.onSetPerson(false, null, "");
                    }
                    throw e;
                }
                if (message != null) {
                    if (mCallback != null) {
                        mCallback.onSetPerson(false, null, message);
                    }
                    return;
                }
                if (mCallback != null) {
                    mCallback.onSetPerson(true, person, "");
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onSetPerson(false, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    public void getPersonDetail(long pid) {
        RequestParams params = NetworkConfig.getSystemParams();
        // The pid goes into the path rather than the params, and the handler is created with
        // false.
        HttpRequest.get("/v1/person/" + pid, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // The full reply is logged before the success check runs.
                LogUtil.d("getPersonDetail:" + result.toString());
                String message = null;
                Person person = null;
                try {
                    if (!NetworkConfig.isHttpResultSuccess(mActivity, result)) {
                        message = result.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    } else {
                        Gson gson = new Gson();
                        person = gson.fromJson(result.toString(), Person.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onGetPersonDetail(false, null, "");
                    }
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) {
                        mCallback.onGetPersonDetail(false, null, "");
                    }
                    throw e;
                }
                if (message != null) {
                    if (mCallback != null) {
                        mCallback.onGetPersonDetail(false, null, message);
                    }
                    return;
                }
                if (mCallback != null) {
                    mCallback.onGetPersonDetail(true, person, "");
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onGetPersonDetail(false, null, NetworkConfig.getMessage(errorResponse));
                }
            }
        });
    }
}
