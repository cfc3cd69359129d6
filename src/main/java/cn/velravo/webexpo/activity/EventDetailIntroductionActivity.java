/*
 * Shows an event's introduction in a WebView by filling an HTML template from the app assets.
 * initViews parses the "event" extra as JSON into an EventItem and prepares the WebView through
 * Utility. It then calls readHtmlFormAssets, which must come after mEvent is set because it reads
 * the event's fields. The title, content, author and time placeholders are filled from fullname,
 * content, abbrname and the formatted mtime.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

public class EventDetailIntroductionActivity extends WebExpoActivity {
    private EventItem mEvent;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_event_detail_introduction);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("活动详情介绍");

        mEvent = new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class);

        Utility.initWebview(this, webview);

        readHtmlFormAssets();
    }

    private void readHtmlFormAssets() {
        try {
            InputStream inputStream = getAssets().open("style/article.html");
            // available() is taken as the size of the whole template, and one read call fills the
            // buffer sized from it.
            int lengths = inputStream.available();
            byte[] buffer = new byte[lengths];
            inputStream.read(buffer);
            inputStream.close();
            String text = new String(buffer, "utf-8");
            text = text.replace("<{#title#}>", mEvent.fullname);

            String content = null;
            LogUtil.d("mEvent.content:" + mEvent.content);
            LogUtil.d("content:" + getIntent().getStringExtra("content"));
            // With empty event content, the content placeholder is left in the page as it appears
            // in the template.
            if (!TextUtils.isEmpty(mEvent.content)) {
                content = text.replace("<{#content#}>", mEvent.content);
            } else {
                content = text;
            }
            // mtime is multiplied by 1000L to pass milliseconds in long arithmetic, e.g.
            // 1500000000 becomes 1500000000000.
            content = content.replace("<{#author#}>", mEvent.abbrname)
                    .replace("<{#time#}>",
                            Utility.getDateTimeByMillisecond(mEvent.mtime * 1000L)
                    );

            webview.loadData(content, "text/html;charset=utf-8", null);
        } catch (IOException e) {
            // A failure to open or read the template propagates as an unchecked exception out of
            // initViews.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }
}
