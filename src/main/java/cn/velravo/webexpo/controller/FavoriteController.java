/*
 * Manages favorites over HTTP: a paged listing filtered by kind, plus adding and removing a single
 * favorite, each reported asynchronously to one callback. Every request starts from
 * HttpConfig.getSystemParams. Every response handler follows the same sequence: check the result
 * with HttpConfig.isHttpResultSuccess, parse or read the server message inside a try, then report
 * outside it. In the listing the integer type selects the item kind, 1 for events, 2 for
 * exhibitors and 3 for products, and each kind has its own callback method. A null callback
 * suppresses all reports.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.callback.IFavoriteCallback;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteController {
    /**
     * The activity is handed to each response handler and to the success check; the callback may
     * be null.
     */
    private BaseActivity mActivity;
    private IFavoriteCallback mCallback;

    public FavoriteController(BaseActivity activity, IFavoriteCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * type is final because the anonymous handler reads it later to pick both the element class
     * and the callback; the page size is fixed at HttpConfig.COUNT_PER_PAGE rather than chosen by
     * the caller.
     */
    public void getFavoriteList(final int start, final int type) {
        RequestParams requestParams = HttpConfig.getSystemParams();
        requestParams.put("start", start);
        requestParams.put("num", HttpConfig.COUNT_PER_PAGE);
        requestParams.put("type", type);
        HttpRequest.get("/v1/favorites/listing", requestParams, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess;
                ArrayList<EventItem> eventList = null;
                ArrayList<Company> exhibitorList = null;
                ArrayList<Product> productList = null;
                String strMessage = null;
                try {
                    isSuccess = HttpConfig.isHttpResultSuccess(FavoriteController.this.mActivity, response);
                    if (isSuccess) {
                        // Each type parses the same list array into a different element class. For
                        // example, type 2 fills only exhibitorList and later calls
                        // onGetFavoriteExhibitorList, leaving the other two lists null. Any type
                        // other than 1, 2 or 3 parses nothing, and since no later switch has a
                        // default, no callback fires at all.
                        switch (type) {
                            case 1:
                                eventList = (ArrayList<EventItem>) new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<EventItem>>(){}.getType());
                                break;
                            case 2:
                                exhibitorList = (ArrayList<Company>) new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Company>>(){}.getType());
                                break;
                            case 3:
                                productList = (ArrayList<Product>) new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Product>>(){}.getType());
                                break;
                        }
                    } else {
                        // Read only on a rejected result; a missing message key throws
                        // JSONException and is reported with an empty message.
                        strMessage = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        // The error switch mirrors the parse switch so the failure reaches the
                        // same callback that a success for this type would have used.
                        switch (type) {
                            case 1:
                                mCallback.onGetFavoriteEventList(false, null, "");
                                break;
                            case 2:
                                mCallback.onGetFavoriteExhibitorList(false, null, "");
                                break;
                            case 3:
                                mCallback.onGetFavoriteProductList(false, null, "");
                                break;
                        }
                    }
                    return;
                } catch (Throwable e) {
                    // report the failure before passing the unexpected error on
                    if (mCallback != null) {
                        switch (type) {
                            case 1:
                                mCallback.onGetFavoriteEventList(false, null, "");
                                break;
                            case 2:
                                mCallback.onGetFavoriteExhibitorList(false, null, "");
                                break;
                            case 3:
                                mCallback.onGetFavoriteProductList(false, null, "");
                                break;
                        }
                    }
                    // Gson runtime errors end up here; the type-matched callback is told of the
                    // failure before the error is rethrown to the caller of onSuccess.
                    throw e;
                }
                // Reporting happens outside the try so an exception thrown by a callback is not
                // treated as a parse failure and reported a second time.
                if (mCallback != null) {
                    if (isSuccess) {
                        switch (type) {
                            case 1:
                                mCallback.onGetFavoriteEventList(true, eventList, "");
                                break;
                            case 2:
                                mCallback.onGetFavoriteExhibitorList(true, exhibitorList, "");
                                break;
                            case 3:
                                mCallback.onGetFavoriteProductList(true, productList, "");
                                break;
                        }
                    } else {
                        // A rejected result hands the server message to the callback matching
                        // type, always with a null list.
                        switch (type) {
                            case 1:
                                mCallback.onGetFavoriteEventList(false, null, strMessage);
                                break;
                            case 2:
                                mCallback.onGetFavoriteExhibitorList(false, null, strMessage);
                                break;
                            case 3:
                                mCallback.onGetFavoriteProductList(false, null, strMessage);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    // HTTP or transport failures are routed by type the same way, carrying the
                    // text HttpConfig.getMessage extracts from the error body.
                    switch (type) {
                        case 1:
                            mCallback.onGetFavoriteEventList(false, null, HttpConfig.getMessage(errorResponse));
                            break;
                        case 2:
                            mCallback.onGetFavoriteExhibitorList(false, null, HttpConfig.getMessage(errorResponse));
                            break;
                        case 3:
                            mCallback.onGetFavoriteProductList(false, null, HttpConfig.getMessage(errorResponse));
                            break;
                    }
                }
            }
        });
    }

    /**
     * Posts objid, type and refid, with sessionId sent as refid; only success or a message is
     * reported, since nothing is parsed from the body.
     */
    public void addFavorite(final long itemId, final int type, final long sessionId) {
        RequestParams requestParams = HttpConfig.getSystemParams();
        requestParams.put("objid", itemId);
        requestParams.put("type", type);
        requestParams.put("refid", sessionId);
        HttpRequest.post("/v1/favorites", requestParams, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess;
                String strMessage = null;
                try {
                    isSuccess = HttpConfig.isHttpResultSuccess(FavoriteController.this.mActivity, response);
                    // On success the body is never read, so strMessage stays null and the success
                    // report sends an empty string instead.
                    if (!isSuccess) {
                        strMessage = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onAddFavorite(false, "");
                    }
                    return;
                } catch (Throwable e) {
                    // report the failure before passing the unexpected error on
                    if (mCallback != null) {
                        mCallback.onAddFavorite(false, "");
                    }
                    // The listener hears of the failure through onAddFavorite before the
                    // unexpected error propagates.
                    throw e;
                }
                // As elsewhere, the report comes after the try so a throwing callback cannot cause
                // a second onAddFavorite call.
                if (mCallback != null) {
                    if (isSuccess) {
                        mCallback.onAddFavorite(true, "");
                    } else {
                        mCallback.onAddFavorite(false, strMessage);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    mCallback.onAddFavorite(false, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * Sends a DELETE to the same path that addFavorite posts to, with objid and type but without
     * refid.
     */
    public void removeFavorite(final long itemId, final int type) {
        RequestParams requestParams = HttpConfig.getSystemParams();
        requestParams.put("objid", itemId);
        requestParams.put("type", type);
        HttpRequest.delete("/v1/favorites", requestParams, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean isSuccess;
                String strMessage = null;
                try {
                    // Success is judged only by the result check; no data from the body is needed
                    // for removal.
                    isSuccess = HttpConfig.isHttpResultSuccess(FavoriteController.this.mActivity, response);
                    if (!isSuccess) {
                        strMessage = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onRemoveFavorite(false, "");
                    }
                    return;
                } catch (Throwable e) {
                    // report the failure before passing the unexpected error on
                    if (mCallback != null) {
                        mCallback.onRemoveFavorite(false, "");
                    }
                    throw e;
                }
                // Reporting happens outside the try, so exactly one onRemoveFavorite call follows
                // each handled response when a callback is set.
                if (mCallback != null) {
                    if (isSuccess) {
                        mCallback.onRemoveFavorite(true, "");
                    } else {
                        mCallback.onRemoveFavorite(false, strMessage);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse) {
                super.onFailure(statusCode, errorResponse);
                if (mCallback != null) {
                    // Failures are reported with the text HttpConfig.getMessage extracts from the
                    // error body.
                    mCallback.onRemoveFavorite(false, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }
}
