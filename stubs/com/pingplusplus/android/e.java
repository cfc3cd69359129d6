// Stand-in for the payment SDK's class e (not served): the base of a handler that shows a payment
// channel's web page in the activity. The fields and methods are the ones the project's
// com/pingplusplus/android/a/c.java uses: b_3 the activity, a_4 the page, h the channel, c_3 the
// page's address, l the pending file chooser callback. The payment screen of this stand-in never
// takes a payment and builds no handler.
package com.pingplusplus.android;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.nio.charset.Charset;

public abstract class e {

    protected final Activity b_3;
    protected final WebView a_4;
    protected ValueCallback<Uri[]> l;
    protected String h;
    protected String c_3;

    /**
     * Puts a web page on the activity, lets the handler set up the page (a()), then hands it the
     * charge (a(JSONObject)).
     */
    public e(Activity activity, JSONObject obj) {
        b_3 = activity;
        a_4 = new WebView(activity);
        b_3.setContentView(a_4);
        a();
        a(obj);
    }

    /**
     * Sets up the page's clients.
     */
    protected abstract void a();

    /**
     * Reads the charge and opens its page.
     */
    protected abstract void a(JSONObject obj);

    /**
     * Opens url; with postData, posts it there.
     */
    protected void a(String url, String postData) {
        if (postData == null) {
            a_4.loadUrl(url);
        } else {
            a_4.postUrl(url, postData.getBytes(Charset.forName("UTF-8")));
        }
    }
}
