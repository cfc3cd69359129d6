/*
 * Shows the venue's VR tour in a web view. onCreate adds the layout, and initViews then finds and
 * sets up the web view and loads the share site's event/vr page for the event held in
 * MainTabActivity.sEvent.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.webkit.WebView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.util.HttpConfig;

/**
 * The VR tour of the current event's venue, a page of the share site.
 */
public class VrNavigationActivity extends WebExpoActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_vr_navigation);
    }

    @Override
    protected void initViews() {
        super.initViews();
        webview = (WebView) findViewById(R.id.webview);
        setTitle("VR导航");

        Utility.initWebview(this, webview, true);
        // MainTabActivity.sEvent must be set before this screen opens, because its id is read here
        // to build the page address.
        webview.loadUrl(HttpConfig.getBaseShareUrl() + "event/vr?id=" + MainTabActivity.sEvent.id);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
