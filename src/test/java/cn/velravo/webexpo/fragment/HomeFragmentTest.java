/*
 * Checks the first tab of the hub. The test takes the RecyclerView inside the first fragment's
 * PullToLoadView and lays it out until it has four rows: the banner, two recommended articles and
 * a link to all news. Tapping the first article starts NewsDetailActivity, whose WebView must be
 * loaded with the article's HTML. The last row's more button starts NewsActivity.
 */
package cn.velravo.webexpo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.NewsActivity;
import cn.velravo.webexpo.activity.NewsDetailActivity;

import com.srx.widget.PullToLoadView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * N1: the hub's first tab shows the recommended news under the banner; an article opens with
 * its full text; the last row leads to all news.
 */
public class HomeFragmentTest extends JobTestBase {

    @Test
    public void homeFeedListsTheNewsAndAnArticleOpens() throws Exception {
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        final RecyclerView feed = ((PullToLoadView) main.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.mPullToLoadView)).getRecyclerView();
        // banner row, the two recommended articles, the row to all news
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll measures with an unspecified spec (0) and lays the list out at 1080 by
                // 4000 pixels, so rows are created from the adapter and all four fit.
                feed.measure(0, 0);
                feed.layout(0, 0, 1080, 4000);
                return feed.getChildCount() == 4;
            }
        });
        // Child 1 is the first recommended article, just below the banner row.
        assertEquals("智博会开幕：300 家企业同台展示",
                ((TextView) feed.getChildAt(1).findViewById(R.id.abbrname)).getText().toString());

        feed.getChildAt(1).findViewById(R.id.root).performClick();
        Intent article = nextStarted(main);
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        final NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, article).setup().get();
        String page = await(new Callable<String>() {
            @Override
            public String call() {
                WebView web = (WebView) detail.findViewById(R.id.webview);
                String data = shadowOf(web).getLastLoadDataWithBaseURL().data;
                // Returns null until the HTML passed to loadDataWithBaseURL contains the article's
                // body text, so await waits for the detail to load.
                return data.contains("今日在杭州国际博览中心开幕") ? data : null;
            }
        });
        assertTrue(page.contains("智博会组委会"));

        // Child 3, the last row, holds the link to all news.
        feed.getChildAt(3).findViewById(R.id.tv_more).performClick();
        assertEquals(NewsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
