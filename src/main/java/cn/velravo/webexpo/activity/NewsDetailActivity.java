/*
 * Renders a news item into a WebView in two passes. initViews parses the "news" extra as JSON and
 * draws it right away. initEvents then asks NewsController for the full article by id, and
 * onGetNewsDetail either redraws with the reply or toasts the error. Each draw fills placeholders
 * in an HTML template from the assets and loads the result as a string. The controller gets this
 * activity as its callback, so list replies also arrive here and are ignored.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.INewsCallback;
import cn.velravo.webexpo.controller.NewsController;
import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;

/**
 * One article: the "news" extra is shown at once, then replaced by the full article the server
 * returns for its id.
 */
public class NewsDetailActivity extends WebExpoActivity implements INewsCallback {

    private WebView webview;

    private NewsItem mNews;
    private NewsController mNewsController = new NewsController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_news_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        webview = (WebView) findViewById(R.id.webview);
        setTitle("新闻详情");

        Utility.initWebview(this, webview);
        // Gson returns null for a missing extra, so nothing is drawn, and initEvents then sends no
        // request either.
        mNews = new Gson().fromJson(getIntent().getStringExtra("news"), NewsItem.class);
        if (mNews != null) {
            showNews(mNews);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // An id of 0 counts as no id, so the passed-in item stays on screen without a detail
        // request.
        if (mNews != null && mNews.id != 0) {
            mNewsController.getNewsDetail(mNews.id);
        }
    }

    /**
     * Fills the article template of the assets with title, author, date (ctime is in seconds) and
     * the HTML content.
     */
    private void showNews(NewsItem news) {
        try {
            InputStream inputStream = getAssets().open("style/article.html");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            // Null fields become empty strings so no placeholder stays in the page. Empty content
            // falls back to the summary, and a zero ctime leaves the time blank rather than
            // showing the epoch.
            String html = new String(buffer, "utf-8")
                    .replace("<{#title#}>", news.title == null ? "" : news.title)
                    .replace("<{#author#}>", news.authorname == null ? "" : news.authorname)
                    .replace("<{#time#}>", news.ctime == 0 ? ""
                            : Utility.getDateTimeByMillisecond(news.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")))
                    .replace("<{#content#}>", TextUtils.isEmpty(news.content)
                            ? (news.summary == null ? "" : news.summary) : news.content);
            // Loaded from a string with no base URL, so nothing is fetched for the page itself.
            webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } catch (IOException e) {
            // A missing or unreadable template crashes the screen instead of showing a toast.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onGetNewsDetail(boolean success, NewsItem news, String errorMsg) {
        if (success) {
            // Keeps the full article in place of the passed-in one.
            mNews = news;
            showNews(news);
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onGetNewsList(boolean success, NewsBean data, int loadType, String errorMsg) {
    }
}
