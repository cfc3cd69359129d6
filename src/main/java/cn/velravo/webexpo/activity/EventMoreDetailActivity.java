/*
 * Displays the raw HTML passed in the "content" extra in a WebView, under a fixed title, after
 * Utility has prepared the WebView.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.webkit.WebView;

import butterknife.BindView;

import cn.velravo.webexpo.R;

public class EventMoreDetailActivity extends WebExpoActivity {


    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_event_more_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("活动详情介绍");
        Utility.initWebview(this, webView);

        String content = getIntent().getStringExtra("content");
        // The extra is loaded directly as HTML with the charset given in the MIME type. No base
        // URL is supplied.
        webView.loadData(content, "text/html;charset=utf-8", null);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

}
