/*
 * Receives the result of decoding a scanned QR code, with one method per kind of content.
 */
package cn.velravo.webexpo.callback;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.butler.model.EmergencyCode;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.NewsItem;

import network.user.model.Person;
import network.user.model.Profile;

public interface IQRCallback {
    /**
     * Called with the raw content and an error message, without a success flag.
     */
    void onInvlideDecode(String content, String errorMsg);

    void onUserDecode(boolean success, Profile data, String code, String errorMsg);

    void onProductDecode(boolean success, Product data, String code, String errorMsg);

    void onEventDecode(boolean success, EventItem data, String code, String errorMsg);

    void onNewsDecode(boolean success, NewsItem data, String code, String errorMsg);

    void onPersonDecode(boolean success, Person data, String code, String errorMsg);

    /**
     * Unlike the others, passes a url and id plus the EmergencyCode and no error message.
     */
    void onEmergencyCodeDecode(boolean success, String url, String id, EmergencyCode data);
}
