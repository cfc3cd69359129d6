// Stand-in for the payment SDK's web client of c (not served; named by the project's
// com/pingplusplus/android/a/c.java): keeps the channel's pages inside the payment page.
package com.pingplusplus.android.a;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class c$1 extends WebViewClient {

    c$1(c handler, WebView view) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
