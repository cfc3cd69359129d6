/*
 * Wraps the server's product endpoints in asynchronous calls. Each public method fills a
 * RequestParams built from HttpConfig.getSystemParams(), sends it through HttpRequest with an
 * anonymous HttpResponseHandler bound to the owning activity, and reports the outcome to the
 * IProductCallback given to the constructor. Every handler follows one pattern: a rejected result
 * reports the server message, and a parsed success reports the model. A finally block reports an
 * empty-message failure when a JSONException stopped both, and network failures go through
 * onFailure with HttpConfig.getMessage. The callback may be null, in which case responses are
 * still parsed but nothing is reported.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;

import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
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

public class ProductController {

    /**
     * Activity handed to every response handler and to HttpConfig.isHttpResultSuccess; it is fixed
     * at construction.
     */
    private BaseActivity mActivity;
    /**
     * Receiver of every result; null is allowed, and each report is then skipped.
     */
    private IProductCallback mCallback;

    public ProductController(BaseActivity activity, IProductCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 获取产品用品列表
     *
     * @param start     起始位置
     * @param scope     查询范围
     * @param companyid 查询厂家ID,-1 不传
     * @param recommend 是否推荐,-1 不传
     * @param eventid   查询会展ID
     */
    public void getProductList(int start, int scope, long companyid, int recommend, long eventid) {
        // Passes -1 as cateid, so no category filter is sent and the six-argument overload does
        // all the work.
        getProductList(start, scope, companyid, recommend, eventid, -1);
    }

    /**
     * 获取产品用品列表
     *
     * @param start     起始位置
     * @param scope     查询范围
     * @param companyid 查询厂家ID,-1 不传
     * @param recommend 是否推荐,-1 不传
     * @param eventid   查询会展ID
     * @param cateid    分类ID,-1 不传
     */
    public void getProductList(int start, int scope, long companyid, int recommend, long eventid, long cateid) {
        // Starts from the shared system parameters and adds the query; the page size is always
        // NetworkConfig.COUNT_PER_PAGE and is not chosen by the caller.
        RequestParams rp = HttpConfig.getSystemParams();
        rp.put("start", start);
        rp.put("num", NetworkConfig.COUNT_PER_PAGE);
        rp.put("scope", scope);
        // -1 means omit for companyid, cateid and recommend, while eventid is always sent.
        // Example: (0, 1, -1, 1, 5, -1) sends only start=0, num, scope=1, eventid=5 and isrcmd=1.
        if (companyid != -1)
            rp.put("companyid", companyid);
        rp.put("eventid", eventid);
        if (cateid != -1)
            rp.put("cateid", cateid);
        if (recommend != -1)
            rp.put("isrcmd", recommend);

        HttpRequest.get("/v1/product/listing", rp, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                ArrayList<Product> list = null;
                // set once a result has been reported, so the error callback is not sent as well
                boolean handled = false;

                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        list = new Gson().fromJson(response.getJSONArray("list").toString(),
                                new TypeToken<List<Product>>() {
                                }.getType());
                        // Pagination is read after the list. If pagination is missing, the
                        // JSONException leaves handled false with list already parsed, so the
                        // finally block reports failure together with that non-null list.
                        Pagination pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        handled = true;

                        if (mCallback != null) {
                            mCallback.onGetProductList(true, list, pagination, "");
                        }
                    } else {
                        // A rejected result carries its text under
                        // HttpConfig.RESPONSE_PARAM_MESSAGE; if that key is missing too, the
                        // finally block reports an empty message instead.
                        String message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        handled = true;

                        if (mCallback != null) {
                            mCallback.onGetProductList(false, null, null, message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Reached with handled false only when a JSONException cut the try short; this
                    // is the one path where list may be non-null on failure.
                    if (!handled && mCallback != null) {
                        mCallback.onGetProductList(false, list, null, "");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);

                if (mCallback != null) {
                    // On a transport-level failure the message is pulled from the error body, and
                    // no list or pagination is given.
                    mCallback.onGetProductList(false, null, null, HttpConfig.getMessage(errorResponse));
                }
            }

        });
    }

    /**
     * 搜索产品用品
     *
     * @param eventid 会展ID
     * @param word    搜索关键字
     * @param scope   搜索的范围
     */
    public void searchProduct(long eventid, String word, int scope) {
        // Keyword and scope go out as passed; word is not trimmed or checked here.
        RequestParams rp = HttpConfig.getSystemParams();
        rp.put("eventid", eventid);
        rp.put("word", word);
        rp.put("scope", scope);

        HttpRequest.get("/v1/search/product", rp, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                ArrayList<Product> list = null;
                boolean handled = false;

                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // Only list is read from the reply; searches pass no pagination to the
                        // callback.
                        list = new Gson().fromJson(response.getJSONArray("list").toString(),
                                new TypeToken<List<Product>>() {
                                }.getType());
                        handled = true;

                        if (mCallback != null) {
                            mCallback.onSearchProduct(true, list, "");
                        }
                    } else {
                        String message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        handled = true;

                        if (mCallback != null) {
                            mCallback.onSearchProduct(false, null, message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!handled && mCallback != null) {
                        // Same fallback as the listing handler: a JSONException ends in a failure
                        // with an empty message.
                        mCallback.onSearchProduct(false, null, "");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);

                if (mCallback != null) {
                    mCallback.onSearchProduct(false, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * 获取产品分类列表
     */
    public void getProductCategoryList() {
        // Categories need no query beyond the system parameters.
        RequestParams rp = HttpConfig.getSystemParams();

        HttpRequest.get("/v1/product/category", rp, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                LogUtil.d("marco product category:" + response.toString());

                ArrayList<ProductCategory> list = null;
                boolean handled = false;

                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        list = new Gson().fromJson(response.getJSONArray("list").toString(),
                                new TypeToken<List<ProductCategory>>() {
                                }.getType());
                        handled = true;

                        if (mCallback != null) {
                            // The pagination slot of this callback is always null for categories.
                            mCallback.onGetProductCategoryList(true, list, null, "");
                        }
                    } else {
                        String message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        handled = true;

                        if (mCallback != null) {
                            mCallback.onGetProductCategoryList(false, null, null, message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!handled && mCallback != null) {
                        mCallback.onGetProductCategoryList(false, null, null, "");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);

                if (mCallback != null) {
                    mCallback.onGetProductCategoryList(false, null, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * 获取产品用品详情
     *
     * @param productid 产品用品ID
     */
    public void getProductDetail(long productid) {
        RequestParams rp = HttpConfig.getSystemParams();

        // The id is part of the path rather than a request parameter.
        HttpRequest.get("/v1/product/" + productid, rp, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                Product product = null;
                boolean handled = false;

                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // The whole response object, not a nested key, is mapped onto Product, so
                        // the product fields are expected at the top level beside the result
                        // fields.
                        product = new Gson().fromJson(response.toString(), Product.class);
                        handled = true;

                        if (mCallback != null) {
                            mCallback.onGetProductDetail(true, product, "");
                        }
                    } else {
                        String message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        handled = true;

                        if (mCallback != null) {
                            mCallback.onGetProductDetail(false, null, message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!handled && mCallback != null) {
                        mCallback.onGetProductDetail(false, null, "");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);

                if (mCallback != null) {
                    mCallback.onGetProductDetail(false, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * 设置/编辑一个产品/用品的信息
     */
    public void setProduct(Product product, long companyid, long eventid) {
        // An id of 0 marks a new product and posts to the collection path; any other id posts to
        // that product's own path to edit it. product must not be null, since its id is read at
        // once.
        String url = "/v1/product";
        if (product.id != 0) {
            url = "/v1/product/" + product.id;
        }

        RequestParams rp = HttpConfig.getSystemParams();

        // Every text field is sent on both create and edit, whatever its value.
        rp.put("companyid", companyid);
        rp.put("eventid", eventid);
        rp.put("name", product.name);
        rp.put("brand", product.brand);
        rp.put("scale", product.scale);
        rp.put("price", product.price);
        rp.put("oprice", product.oprice);
        rp.put("pcs", product.pcs);
        rp.put("summary", product.summary);
        rp.put("cateid", product.cateid);

        // The cover is attached first, so a missing cover file jumps straight to the catch and
        // skips the sliders; the request is still sent with the text fields only.
        try {
            if (product.coverurl != null) {
                // coverurl is a local file path; RequestParams attaches the file and throws
                // FileNotFoundException when it does not exist.
                rp.put("filecover", new File(product.coverurl));
            }
            // Slider paths become a File array under the array-style key fileslider[]; a null or
            // empty list adds nothing.
            if ((product.sliderurls != null) && (product.sliderurls.size() > 0)) {
                File[] sliders = new File[product.sliderurls.size()];
                int i = 0;
                for (String slider : product.sliderurls) {
                    sliders[i] = new File(slider);
                    i++;
                }
                rp.put("fileslider[]", sliders);
            }
        } catch (FileNotFoundException e) {
            // silent
        }

        // Unlike the read requests, this handler is built with true, the same flag QRController
        // passes as showProgress.
        HttpRequest.post(url, rp, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                Product product = null;
                boolean handled = false;

                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        // As in getProductDetail, the saved product is read from the top level of
                        // the response.
                        product = new Gson().fromJson(response.toString(), Product.class);
                        handled = true;

                        if (mCallback != null) {
                            mCallback.onSetProduct(true, product, "");
                        }
                    } else {
                        String message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        handled = true;

                        if (mCallback != null) {
                            mCallback.onSetProduct(false, null, message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (!handled && mCallback != null) {
                        // A JSONException here ends in a failure with an empty message, as in the
                        // other handlers.
                        mCallback.onSetProduct(false, null, "");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);

                if (mCallback != null) {
                    mCallback.onSetProduct(false, null, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

}
