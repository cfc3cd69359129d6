/*
 * Payment handler that loads a payment page in a web view. a() installs the web view and chrome
 * clients. a(JSONObject) chooses which credential entry holds the page address and passes it on.
 * The chooser method keeps the web view's upload callback and opens an image picker.
 */
package com.pingplusplus.android.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.Objects;

import org.json.JSONObject;

public class c extends com.pingplusplus.android.e {

    boolean o = true;

    public c(Activity activity, JSONObject obj) {
        super(activity, obj);
    }

    private void a(ValueCallback<Uri[]> uploadMsg) {
        // Keeps the callback so the picked image can be delivered when the chooser returns with
        // request code 2.
        this.l = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        b_3.startActivityForResult(chooserIntent, 2);
    }

    // Lets the web chrome client open the image chooser
    static void access$5300(c handler, ValueCallback callback) {
        handler.a(callback);
    }

    @Override
    protected void a() {
        a_4.setWebViewClient(new c$1(this, Objects.requireNonNull(a_4)));
        a_4.setWebChromeClient(new c$2(this, Objects.requireNonNull(a_4)));
    }

    @Override
    protected void a(JSONObject obj) {
        String key;
        this.h = obj.optString("channel");
        JSONObject credential = obj.optJSONObject("credential");
        // Other channels read the value named after the channel, so channel "x" gives
        // credential.optString("x"). The "qgbc_wap" channel instead reads "url" from a nested
        // object under that channel name.
        if (!"qgbc_wap".equals(this.h)) {
            key = this.h;
        } else {
            key = "url";
            credential = credential.optJSONObject(this.h);
        }

        // If the credential or its nested object is absent, optJSONObject returns null and this
        // dereference throws NullPointerException.
        c_3 = credential.optString(key);

        a(c_3, null);
    }

}
