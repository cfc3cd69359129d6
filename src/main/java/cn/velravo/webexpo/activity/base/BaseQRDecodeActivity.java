/*
 * Routes decoded QR results to detail screens. Each decode callback serializes the decoded object
 * to JSON in a Bundle, mostly alongside the raw code under qr_code, and starts the matching
 * activity. Product, event, user and news results are acted on only when success is true, so their
 * failures pass silently, while invalid codes show the error as a toast.
 */
package cn.velravo.webexpo.activity.base;

import android.os.Bundle;
import android.pattern.util.LogUtil;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.activity.AddFriendActivity;
import cn.velravo.webexpo.activity.ContactDetailActivity;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.NewsDetailActivity;
import cn.velravo.webexpo.activity.ProductDetailActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.model.EmergencyCode;
import cn.velravo.webexpo.callback.IQRCallback;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.NewsItem;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import network.user.model.Person;
import network.user.model.Profile;

/**
 * 根据扫码解析结果跳转到对应的详情页面
 */
public class BaseQRDecodeActivity extends WebExpoActivity implements IQRCallback {

    @Override
    public void onProductDecode(boolean success, Product product, String error, String qrCode) {
        // The receiving screen gets the product as JSON plus the raw code; nothing is started when
        // success is false.
        if (success) {
            Bundle bundle = new Bundle();
            bundle.putString("product", new Gson().toJson(product));
            bundle.putString("qr_code", qrCode);
            startActivity(ProductDetailActivity.class, bundle);
        }
    }

    @Override
    public void onEventDecode(boolean success, EventItem event, String error, String qrCode) {
        if (success) {
            Bundle bundle = new Bundle();
            bundle.putString("event", new Gson().toJson(event));
            bundle.putString("qr_code", qrCode);
            startActivity(EventDetailActivity.class, bundle);
        }
    }

    @Override
    public void onUserDecode(boolean success, Profile profile, String error, String qrCode) {
        // A decoded user opens AddFriendActivity with the profile under the contact key.
        if (success) {
            Bundle bundle = new Bundle();
            bundle.putString("contact", new Gson().toJson(profile));
            bundle.putString("qr_code", qrCode);
            startActivity(AddFriendActivity.class, bundle);
        }
    }

    @Override
    public void onNewsDecode(boolean success, NewsItem news, String error, String qrCode) {
        if (success) {
            Bundle bundle = new Bundle();
            bundle.putString("news", new Gson().toJson(news));
            bundle.putString("qr_code", qrCode);
            startActivity(NewsDetailActivity.class, bundle);
        }
    }

    @Override
    public void onInvlideDecode(String error, String qrCode) {
        // The error text is both logged and shown; qrCode is not used.
        LogUtil.d("zhengzj invalid code:" + error);
        showCustomToast(error);
    }

    @Override
    public void onPersonDecode(boolean success, Person person, String error, String qrCode) {
        // Unlike the other callbacks, this one ignores success and omits qr_code. Butler builds
        // open PersonDetailActivity and the rest ContactDetailActivity, both with the person under
        // key_contact.
        Bundle bundle = new Bundle();
        bundle.putString("key_contact", new Gson().toJson(person));
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            startActivity(PersonDetailActivity.class, bundle);
        } else {
            startActivity(ContactDetailActivity.class, bundle);
        }
    }

    /**
     * Emergency codes are ignored here; a subclass must override this to act on them.
     */
    @Override
    public void onEmergencyCodeDecode(boolean success, String error, String qrCode, EmergencyCode emergencyCode) {

    }
}
