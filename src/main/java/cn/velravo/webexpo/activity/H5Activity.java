/*
 * Shows a web page named by the launching intent: the "title" extra becomes the screen title and
 * the "url" extra is loaded, or a toast appears when it is empty. Back steps through the page
 * history before it closes the screen.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.velravo.webexpo.R;

/**
 * Shows the web page of the "url" extra under the "title" extra.
 */
public class H5Activity extends WebExpoActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_h5);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The field is set only here, and onBackPressed relies on it.
        webview = (WebView) findViewById(R.id.webview);
        setTitle(getIntent().getStringExtra("title"));

        // The WebView is set up before any page loads, so the loaded page gets that setup.
        Utility.initWebview(this, webview, true);
        String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string; either way
        // nothing is loaded and the view stays blank.
        if (TextUtils.isEmpty(url)) {
            showCustomToast("暂无页面");
        } else {
            webview.loadUrl(url);
        }
    }

    @Override
    protected void initEvents() {
        // Nothing is added beyond the base class's events.
        super.initEvents();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the page history before it leaves the screen.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
