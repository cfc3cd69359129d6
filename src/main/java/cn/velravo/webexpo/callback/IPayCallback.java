/*
 * Reports payment creation: a ChargeBean with its channel, or offline payment success and error.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.ChargeBean;

public interface IPayCallback {
    void onCreatePingxxPay(boolean success, ChargeBean data, String channel, String errorMsg);

    void onCreateOfflinePay(boolean success, String errorMsg);
}
