/*
 * Wraps two payment-creation endpoints. Each method adds its arguments to
 * HttpConfig.getSystemParams(), posts asynchronously through HttpRequest, and reports the outcome
 * to the IPayCallback given at construction, skipping delivery when that callback is null. The
 * offline call judges the body with HttpConfig.isHttpResultSuccess. The online call treats any
 * reply on the success path as a charge and maps it straight to ChargeBean.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;

import cn.velravo.webexpo.callback.IPayCallback;
import cn.velravo.webexpo.model.ChargeBean;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付相关
 */
public class PayController {

    /**
     * May be null; every delivery site checks it before calling.
     */
    private IPayCallback mCallback;

    /**
     * Passed to each response handler and to the success check.
     */
    private BaseActivity mActivity;

    public PayController(BaseActivity activity, IPayCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 创建离线支付的订单
     *
     * @param orderid
     */
    public void createOfflinePay(long orderid) {

        RequestParams params = HttpConfig.getSystemParams();

        // Only the order id is sent, and the reply is reduced to a success flag and a message.
        params.put("orderid", orderid);

        HttpRequest.post("/v1/pay/offline/charge", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean success;
                String message = null;

                try {
                    success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    // Only a business failure reads the message. A missing message key throws
                    // JSONException, which becomes onCreateOfflinePay(false, "").
                    if (!success) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mCallback != null) mCallback.onCreateOfflinePay(false, "");
                    return;
                } catch (Throwable e) {
                    if (mCallback != null) mCallback.onCreateOfflinePay(false, "");
                    throw e;
                }

                if (success) {
                    if (mCallback != null) mCallback.onCreateOfflinePay(true, "");
                } else {
                    if (mCallback != null) mCallback.onCreateOfflinePay(false, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onCreateOfflinePay(false, HttpConfig.getMessage(response));
            }

        });
    }

    /**
     * 创建在线支付的订单
     *
     * @param orderid    订单id
     * @param channel    表示支付渠道
     * @param usebalance 账户余额支付的金额
     * @param paymode    支付方式
     */
    public void createPingppPay(long orderid, String channel, long usebalance, int paymode) {

        RequestParams params = HttpConfig.getSystemParams();

        params.put("orderid", orderid);
        params.put("channel", channel);
        // usebalance is sent as the given long, with no unit conversion here, alongside channel
        // and paymode.
        params.put("usebalance", usebalance);
        params.put("paymode", paymode);

        // Posts to /v1/pay/pingpp/charge. The body is not run through isHttpResultSuccess on this
        // path.
        HttpRequest.post("/v1/pay/pingpp/charge", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                LogUtil.d("alex createPingppPay success");
                ChargeBean bean;
                try {
                    // The whole body maps to ChargeBean, and the raw JSON text is passed on as
                    // well, so the callback receives both forms.
                    bean = new Gson().fromJson(response.toString(), ChargeBean.class);
                } catch (Throwable e) {
                    // A mapping error is reported with the raw body and then rethrown, so the
                    // callback fires once before the exception leaves.
                    if (mCallback != null)
                        mCallback.onCreatePingxxPay(false, null, response.toString(), "");
                    throw e;
                }
                if (mCallback != null)
                    mCallback.onCreatePingxxPay(true, bean, response.toString(), "");

            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                LogUtil.d("alex createPingppPay failed");
                // On HTTP failure the raw-body argument is null, and only the extracted message is
                // passed.
                if (mCallback != null)
                    mCallback.onCreatePingxxPay(false, null, null, HttpConfig.getMessage(response));
            }

        });

    }

}
