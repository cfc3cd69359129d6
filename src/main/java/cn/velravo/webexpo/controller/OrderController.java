/*
 * Wraps the order endpoints of the server API for an Android screen. Each public method builds
 * RequestParams from HttpConfig.getSystemParams(), sends an asynchronous GET or POST through
 * HttpRequest, and reports back through a method of the IOrderCallback given to the constructor.
 * Every success handler has the same shape: HttpConfig.isHttpResultSuccess decides the outcome,
 * Gson turns the JSON into model objects on success, and the server's message is read on a
 * business failure. A JSONException in that step is reported as a failure with an empty message
 * and swallowed, while any other Throwable is reported the same way and then rethrown. The
 * activity and callback are shared by all requests of one controller, so concurrent calls deliver
 * to the same callback.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.text.TextUtils;

import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单相关
 */
public class OrderController {

    /**
     * Receives all results and may be null. Every delivery site checks it, so a controller built
     * with a null callback still sends requests but drops their outcomes.
     */
    private IOrderCallback mCallback;

    /**
     * Handed to every response handler and to HttpConfig.isHttpResultSuccess when a response body
     * is judged.
     */
    private BaseActivity mActivity;

    public OrderController(BaseActivity activity, IOrderCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * 创建订单
     *
     * @param order
     * @param profile
     */
    public void createOrder(Order order, Profile profile) {
        // Flattens the order and the buyer profile into form params through assembleOrderParams,
        // then posts them. A Profile is accepted here where assembleOrderParams expects a Person.
        createOrder(assembleOrderParams(order, profile));
    }

    /**
     * @param params
     */
    public void createOrder(RequestParams params) {

        // Posts to /v1/order. The result reaches onCreateOrder either from the JSON success path
        // here or from the JSON onFailure below.
        HttpRequest.post("/v1/order", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                // success is only assigned inside the try. Both catch branches leave the method,
                // so the checks after the try always see a definite value.
                boolean success;
                OrderDetail orderDetail = null;
                String message = null;

                try {
                    // A reply that arrives on the success path can still be a business failure.
                    // HttpConfig decides this from the body, and a reply judged unsuccessful goes
                    // to the else branch, where its message is read.
                    success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if (success) {
                        // The detail is mapped from the top-level response object, not from a
                        // nested key.
                        orderDetail = new Gson().fromJson(response.toString(), OrderDetail.class);
                    } else {
                        // If the failure body lacks the message key, getString throws
                        // JSONException, and the caller gets onCreateOrder(false, null, "")
                        // instead of a message.
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) mCallback.onCreateOrder(false, null, "");
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) mCallback.onCreateOrder(false, null, "");
                    throw e;
                }

                if (success) {
                    if (mCallback != null) mCallback.onCreateOrder(true, orderDetail, "");
                } else {
                    if (mCallback != null) mCallback.onCreateOrder(false, null, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                // Handles non-success HTTP replies that carry a JSON body. HttpConfig.getMessage
                // extracts the text that is passed to the callback.
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onCreateOrder(false, null, HttpConfig.getMessage(response));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(long oid) {

        // Only the system params are sent; the order id travels in the path, so oid 42 requests
        // /v1/order/42.
        final RequestParams params = HttpConfig.getSystemParams();

        HttpRequest.get("/v1/order/" + oid, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean success;
                OrderDetail orderDetail = null;
                String message = null;

                try {
                    // Uses the same decision and parsing as createOrder, but results go to
                    // onGetOrderDetail.
                    success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if (success) {
                        orderDetail = new Gson().fromJson(response.toString(), OrderDetail.class);
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) mCallback.onGetOrderDetail(false, null, "");
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) mCallback.onGetOrderDetail(false, null, "");
                    throw e;
                }

                if (success) {
                    if (mCallback != null) mCallback.onGetOrderDetail(true, orderDetail, "");
                } else {
                    if (mCallback != null) mCallback.onGetOrderDetail(false, null, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onGetOrderDetail(false, null, HttpConfig.getMessage(response));
            }

        });

    }

    /**
     * 组装创建订单的请求参数
     *
     * @param order
     * @param profile
     * @return
     */
    public static RequestParams assembleOrderParams(Order order, Person profile) {

        // Static, so it can build params without a controller. The order and contact fields are
        // added on top of the shared system params.
        RequestParams params = HttpConfig.getSystemParams();


        // Core order fields are put unconditionally. goods is sent as one JSON string produced by
        // Gson, not as nested params.
        params.put("type", order.type);
        params.put("goods", new Gson().toJson(order.goods));
        params.put("invoicetitle", order.invoicetitle);
        params.put("invoicememo", order.invoicememo);
        params.put("address", order.address);
        params.put("zipcode", order.zipcode);
        params.put("promocode", order.promocode);
        params.put("sn", order.sn);
        params.put("deduction", order.deduction);
        params.put("discount", order.discount);
        params.put("salesuid", order.salesuid);
        // extdata, certno and adminmemo are only sent when non-empty, so both null and "" leave
        // the key out.
        if (!TextUtils.isEmpty(order.extdata))
            params.put("extdata", order.extdata);

        if (!TextUtils.isEmpty(order.certno))
            params.put("certno", order.certno);

        // Without a profile, no buyer contact keys are sent.
        if (profile != null) {
            // realname wins when present. Otherwise fullname is sent under the realname key, so
            // realname "" with fullname "X" sends realname=X.
            if (!TextUtils.isEmpty(profile.realname)) {
                params.put("realname", profile.realname);
            } else {
                params.put("realname", profile.fullname);
            }
            params.put("email", profile.email);
            params.put("cellphone", profile.cellphone);
            params.put("title", profile.title);
            // The profile's company field is sent under the key corp.
            params.put("corp", profile.company);
            params.put("telephone", profile.telephone);
            params.put("companyid", profile.companyid);
        }

        if (!TextUtils.isEmpty(order.adminmemo))
            params.put("adminmemo", order.adminmemo);

        params.put("type", order.type);
        params.put("status", order.status);
        params.put("currency", order.currency);

        // Logs the full parameter set, contact details included, at debug level before returning.
        LogUtil.d("createOrder:" + params.toString());

        return params;
    }

    /**
     * 分页获取订单列表
     *
     * @param start 起始位置
     * @param num   页记录数
     */
    public void getOrderList(int start, int num, long eventid) {

        // The short form passes -1 for type, uid and paystatus.
        getOrderList(start, num, eventid, -1, -1, -1);
    }

    /**
     * 分页获取订单列表
     *
     * @param start 起始位置
     * @param num   页记录数
     */
    public void getOrderList(int start, int num, long eventid, int type, long uid, int paystatus) {

        final RequestParams params = HttpConfig.getSystemParams();

        // -1 marks an absent eventid, type or uid, and such keys are left out of the query.
        if (eventid != -1) params.put("eventid", eventid);
        params.put("start", start);
        params.put("num", num);
        if (type != -1) params.put("type", type);
        if (uid != -1) params.put("uid", uid);
        // paystatus uses 0, not -1, as its marker for leaving the key out.
        if (paystatus != 0) params.put("paystatus", paystatus);
        // Worked values: paystatus 100 sends paystatus=100 plus hadpay=1. paystatus 1 first puts
        // 1, then the next line replaces it with 100, without hadpay. paystatus 0 sends neither
        // key.
        if (paystatus == 100) params.put("hadpay", 1);
        // paystatus 为 1 时按 100 传给服务端
        if (paystatus == 1) params.put("paystatus", 100);

        // Queries /v1/order/listing. The handler is built with false here, where the detail and
        // create calls pass true.
        HttpRequest.get("/v1/order/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                ArrayList<OrderDetail> list = null;
                Pagination page = null;
                boolean success;
                String message = null;

                // On success, both the list array and the pagination object are required.
                try {
                    success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if (success) {
                        // 此处解析
                        list = new Gson().fromJson(response.getJSONArray("list").toString(),
                                new TypeToken<List<OrderDetail>>() {
                                }.getType());

                        // If list parsed but pagination is missing, getJSONObject throws. The
                        // callback then gets onGetOrderList(false, list, null, ""), which is a
                        // failure flag alongside the already parsed list.
                        page = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);

                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // list is passed as it stands, and it is null if the failure happened before
                    // it was assigned.
                    if (mCallback != null) mCallback.onGetOrderList(false, list, null, "");
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) mCallback.onGetOrderList(false, list, null, "");
                    throw e;
                }

                if (success) {
                    if (mCallback != null) mCallback.onGetOrderList(true, list, page, "");
                } else {
                    if (mCallback != null) mCallback.onGetOrderList(false, null, null, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onGetOrderList(false, null, null, HttpConfig.getMessage(response));
            }

        });

    }


    /**
     * 查找订单
     */
    public void searchOrder(int start, int num, long eventid, String word) {

        final RequestParams params = HttpConfig.getSystemParams();

        // eventid follows the same -1 rule as getOrderList. The search word is sent only when
        // non-empty, so null and "" both send no word key.
        if (eventid != -1) params.put("eventid", eventid);
        params.put("start", start);
        params.put("num", num);
        if (!TextUtils.isEmpty(word)) params.put("word", word);

        // Results go to onSearchOrder, with the same list-plus-pagination parsing as getOrderList.
        HttpRequest.get("/v1/search/order", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                ArrayList<OrderDetail> list = null;
                Pagination page = null;
                boolean success;
                String message = null;

                try {
                    success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if (success) {
                        // 此处解析
                        list = new Gson().fromJson(response.getJSONArray("list").toString(),
                                new TypeToken<List<OrderDetail>>() {
                                }.getType());

                        page = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);

                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) mCallback.onSearchOrder(false, list, null, "");
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) mCallback.onSearchOrder(false, list, null, "");
                    throw e;
                }

                if (success) {
                    if (mCallback != null) mCallback.onSearchOrder(true, list, page, "");
                } else {
                    if (mCallback != null) mCallback.onSearchOrder(false, null, null, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onSearchOrder(false, null, null, HttpConfig.getMessage(response));
            }

        });

    }

    /**
     * 分页获取用户订单推荐
     *
     * @param start 起始位置
     * @param num   页记录数
     */
    public void getUserOrderRcmdsList(int start, int num, long eventid, int type, long uid) {

        // Takes the same filters as getOrderList, without paystatus.
        final RequestParams params = HttpConfig.getSystemParams();

        if (eventid != -1) params.put("eventid", eventid);
        params.put("start", start);
        params.put("num", num);
        if (type != -1) params.put("type", type);
        if (uid != -1) params.put("uid", uid);

        // Results are delivered through onGetOrderList, the same callback method that getOrderList
        // uses.
        HttpRequest.get("/v1/user/order/rcmds", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                ArrayList<OrderDetail> list = null;
                Pagination page = null;
                boolean success;
                String message = null;

                try {
                    success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if (success) {
                        // 此处解析
                        list = new Gson().fromJson(response.getJSONArray("list").toString(),
                                new TypeToken<List<OrderDetail>>() {
                                }.getType());

                        // 人员列表为空的订单，用订单上的联系人信息补一个Person对象
                        for (Order order : list) {
                            // Each element is read as an Order. An order with an empty personList
                            // gains one Person holding its realname, cellphone, corp (as company)
                            // and title. A null personList throws NullPointerException, which the
                            // Throwable branch reports as a failure and rethrows.
                            if (order.personList.size() == 0) {
                                Person person = new Person();
                                person.realname = order.realname;
                                person.cellphone = order.cellphone;
                                person.company = order.corp;
                                person.title = order.title;
                                order.personList.add(person);
                            }
                        }

                        page = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);

                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) mCallback.onGetOrderList(false, list, null, "");
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) mCallback.onGetOrderList(false, list, null, "");
                    throw e;
                }

                if (success) {
                    if (mCallback != null) mCallback.onGetOrderList(true, list, page, "");
                } else {
                    if (mCallback != null) mCallback.onGetOrderList(false, null, null, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onGetOrderList(false, null, null, HttpConfig.getMessage(response));
            }

        });

    }

    /**
     * 获取订单的购物清单
     */
    public void getOrderCatalogList(long oid) {

        final RequestParams params = HttpConfig.getSystemParams();

        // The order id goes as the orderid query param, not in the path.
        params.put("orderid", oid);

        // Queries /v1/order/catalog/listing. Success yields a Catalog list and no pagination
        // object, delivered to onGetOrderCatalogList.
        HttpRequest.get("/v1/order/catalog/listing", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                ArrayList<Catalog> list = null;
                boolean success;
                String message = null;

                try {
                    success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if (success) {

                        list = new Gson().fromJson(response.toString(), new TypeToken<List<Catalog>>() {
                        }.getType());

                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) mCallback.onGetOrderCatalogList(false, null, "");
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) mCallback.onGetOrderCatalogList(false, null, "");
                    throw e;
                }

                if (success) {
                    if (mCallback != null) mCallback.onGetOrderCatalogList(true, list, "");
                } else {
                    if (mCallback != null) mCallback.onGetOrderCatalogList(false, null, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onGetOrderCatalogList(false, null, HttpConfig.getMessage(response));
            }

        });

    }

    /**
     * 获取用户订单列表
     */
    public void getUserOrderList(int type, int start, int num) {

        final RequestParams params = HttpConfig.getSystemParams();

        // Sends type with the system params to /v1/user/order/listing. The reply is parsed into a
        // list and pagination as in getOrderList and reported through onGetUserOrderList.
        params.put("type", type);

        HttpRequest.get("/v1/user/order/listing", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                ArrayList<OrderDetail> list = null;
                Pagination page = null;
                boolean success;
                String message = null;

                try {
                    success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if (success) {
                        // 此处解析
                        list = new Gson().fromJson(response.getJSONArray("list").toString(),
                                new TypeToken<List<OrderDetail>>() {
                                }.getType());

                        page = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);

                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) mCallback.onGetUserOrderList(false, list, null, "");
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) mCallback.onGetUserOrderList(false, list, null, "");
                    throw e;
                }

                if (success) {
                    if (mCallback != null) mCallback.onGetUserOrderList(true, list, page, "");
                } else {
                    if (mCallback != null) mCallback.onGetUserOrderList(false, null, null, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onGetUserOrderList(false, null, null, HttpConfig.getMessage(response));
            }

        });

    }

    class Solution {}

}
