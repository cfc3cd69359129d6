/*
 * Fetches the printer listing and adds a printer with an aid to the common printer pool over HTTP,
 * reporting each result to the IPrinterCallback given at construction. getPrinterList builds its
 * parameters, checks its result and reads messages through NetworkConfig and passes true to its
 * response handler. addToPrinterPool uses HttpConfig for the same steps and passes false. Each
 * handler method calls the callback once with a success flag, the parsed data where there is any,
 * and a message that is empty on success.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IPrinterCallback;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打印机控制
 *
 */
public class PrinterController {

    /**
     * Handed to each response handler and to the result check.
     */
    private BaseActivity mActivity;
    /**
     * Checked for null before each call, so results are dropped when no callback is set.
     */
    private IPrinterCallback mCallback;

    public PrinterController(BaseActivity activity, IPrinterCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 请求打印机列表
     */
    public void getPrinterList() {
        // Only the system parameters are sent; the listing takes no filter or paging arguments.
        RequestParams params = NetworkConfig.getSystemParams();
        HttpRequest.get("/v1/printer/listing", params, new HttpRequest.HttpResponseHandler(mActivity, true) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                // These defaults (false, null printers, empty message) are what the callback gets
                // when the check fails or parsing throws JSONException.
                boolean success = false;
                ArrayList<Printer> printers = null;

                String msg = "";
                try {
                    if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
                        // Reads the list array into Printer objects; a response without list
                        // throws JSONException, and the callback gets false with null printers and
                        // an empty message.
                        printers = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Printer>>() {}.getType());
                        success = true;
                    } else {
                        msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                finally {
                    if (mCallback != null) {
                        mCallback.onGetPrinterList(success, printers, msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorResponse) {
                super.onFailure(code, errorResponse);

                if (mCallback != null) {
                    // The message is taken from the error body through NetworkConfig, the same
                    // helper this request uses on its success path.
                    mCallback.onGetPrinterList(false, null, NetworkConfig.getMessage(errorResponse));
                }
            }
        });
    }

    /**
     * 将打印机加入常用的打印机池
     *
     * @param prtid 打印机ID
     * @param aid   活动ID
     */
    public void addToPrinterPool(long prtid, long aid) {
        // prtid and aid are the only request-specific parameters; nothing in the response body is
        // read on success.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("prtid", prtid);
        params.put("aid", aid);

        HttpRequest.post("/v1/printer/pool", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean success = false;
                String msg = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        success = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                finally {
                    if (mCallback != null) {
                        mCallback.onAddToPrinterPool(success, msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, JSONObject errorResponse) {
                super.onFailure(code, errorResponse);

                if (mCallback != null) {
                    // Failure reports false and the message from the error body.
                    mCallback.onAddToPrinterPool(false, HttpConfig.getMessage(errorResponse));
                }
            }
        });
    }
}
