// Stand-in for the payment SDK's chrome client of c (not served; named by the project's
// com/pingplusplus/android/a/c.java): a file field of the page opens c's image chooser.
package com.pingplusplus.android.a;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class c$2 extends WebChromeClient {

    private final c mHandler;

    c$2(c handler, WebView view) {
        mHandler = handler;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        c.access$5300(mHandler, filePathCallback);
        return true;
    }
}
