/*
 * Reports the result of setting an advertisement: success flag, the advertisement and a message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Advertise;

/**
 * 接口回调
 */
public interface IAdvertiseCallback {

    void onSetAdvertise(boolean isOK, Advertise advertise, String message);
}
