/*
 * Turns QR decode results into navigation to the matching detail screen. For a successful product,
 * event, user or news decode, the decoded model is turned into JSON with Gson and placed in a
 * Bundle, together with the raw scanned text under qr_code, before the activity starts. These four
 * callbacks do nothing when decoding fails, and the message argument is not used. Refresh only
 * resets the load state and load-more does nothing, so this fragment does no paging of its own.
 */
package cn.velravo.webexpo.fragment.base;

import android.os.Bundle;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.AddFriendActivity;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.NewsDetailActivity;
import cn.velravo.webexpo.activity.ProductDetailActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.model.EmergencyCode;
import cn.velravo.webexpo.callback.IQRCallback;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.NewsItem;

import com.google.gson.Gson;

import network.user.model.Person;
import network.user.model.Profile;

public class BaseQRDecodeFragment extends android.pattern.fragment.BaseListFragment implements IQRCallback {
    @Override
    public void onRefresh() {
        resetLoadState();
    }
    @Override public void onLoadMore() {}

    @Override
    public void onProductDecode(boolean success, Product product, String message, String content) {
        if(success) {
            Bundle bundle = new Bundle();
            // Each decoder stores its model JSON under its own key (product, event, contact, news)
            // next to the shared qr_code key.
            bundle.putString("product", new Gson().toJson(product));
            bundle.putString("qr_code", content);
            startActivity(ProductDetailActivity.class, bundle);
        }
    }

    @Override
    public void onEventDecode(boolean success, EventItem eventItem, String message, String content) {
        if(success) {
            Bundle bundle = new Bundle();
            bundle.putString("event", new Gson().toJson(eventItem));
            bundle.putString("qr_code", content);
            startActivity(EventDetailActivity.class, bundle);
        }
    }

    @Override
    public void onUserDecode(boolean success, Profile profile, String message, String content) {
        if(success) {
            Bundle bundle = new Bundle();
            bundle.putString("contact", new Gson().toJson(profile));
            bundle.putString("qr_code", content);
            startActivity(AddFriendActivity.class, bundle);
        }
    }

    @Override
    public void onNewsDecode(boolean success, NewsItem newsItem, String message, String content) {
        if(success) {
            Bundle bundle = new Bundle();
            bundle.putString("news", new Gson().toJson(newsItem));
            bundle.putString("qr_code", content);
            startActivity(NewsDetailActivity.class, bundle);
        }
    }

    @Override
    public void onEmergencyCodeDecode(boolean success, String message, String content, EmergencyCode emergencyCode) {

    }

    @Override
    public void onInvlideDecode(String message, String content) {

    }


    @Override
    public void onPersonDecode(boolean success, Person person, String message, String qrContent) {
        // Runs whatever the value of success and passes only the person JSON under key_contact,
        // without the scanned text.
        Bundle bundle = new Bundle();
        bundle.putString("key_contact", new Gson().toJson(person));
        startActivity(PersonDetailActivity.class, bundle);
    }

    /**
     * 重写此方法自定义Toast样式
     */
    @Override
    public void showCustomToast(String msg) {
        // Uses the application-wide toast style.
        WebExpoApplication.showCustomToast(msg);
    }
}
