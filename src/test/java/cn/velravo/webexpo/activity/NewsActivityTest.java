/*
 * Checks three article lists and that a row leads to the article screen. The news screen first
 * shows its default channel, and selecting its second tab reloads the recycler with that channel's
 * single article. The job-posts and lottery screens use ListViews whose rows are read through
 * their adapters. assertArticle takes the next intent a screen started and requires it to target
 * NewsDetailActivity with a news extra that contains the given title fragment.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;

import com.srx.widget.PullToLoadView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * N2: the news by channel (the home feed's "all news"), the job posts and the lottery list; a
 * row opens its article.
 */
public class NewsActivityTest extends JobTestBase {

    @Test
    public void newsOfTheChosenChannelAndAnArticleOpens() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        final RecyclerView list = ((PullToLoadView) news.findViewById(R.id.mPullToLoadView)).getRecyclerView();
        assertEquals("智博会开幕：300 家企业同台展示", firstTitle(list));

        TabLayout tabs = (TabLayout) news.findViewById(R.id.top_bar_tabs);
        assertEquals("展商新闻", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        assertEquals("展商新品：协作机器人首发", await(new Callable<String>() {
            @Override
            public String call() {
                // Exactly one item is required in both the adapter and the layout, so the previous
                // channel's rows are not read after the tab switch.
                return list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                        ? ((TextView) list.getChildAt(0).findViewById(R.id.abbrname)).getText().toString() : null;
            }
        }));

        // The click goes to the row's root view, the element the article navigation is expected
        // on.
        list.getChildAt(0).findViewById(R.id.root).performClick();
        assertArticle(news, "展商新品");
    }

    @Test
    public void jobPostsAndLotteryListTheirArticles() throws Exception {
        RecruitActivity recruit = Robolectric.buildActivity(RecruitActivity.class).setup().get();
        ListView posts = (ListView) recruit.findViewById(R.id.lv_lottery);
        assertEquals("招聘：展会现场服务专员", awaitRowTitle(posts));
        // A fresh row view is built from the adapter and its root clicked, so the test relies on
        // the adapter itself attaching the click handler to that view.
        posts.getAdapter().getView(0, null, posts).findViewById(R.id.root).performClick();
        assertArticle(recruit, "招聘");

        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        ListView draws = (ListView) lottery.findViewById(R.id.lv_lottery);
        assertEquals("现场抽奖：扫码赢取礼品", awaitRowTitle(draws));
        assertEquals(1, draws.getAdapter().getCount());
        // With one draw in the list, the empty-content notice must stay gone.
        assertEquals(View.GONE, lottery.findViewById(R.id.tv_no_content).getVisibility());
    }

    private static String firstTitle(final RecyclerView list) throws Exception {
        return await(new Callable<String>() {
            @Override
            public String call() {
                return list.getChildCount() > 0
                        ? ((TextView) list.getChildAt(0).findViewById(R.id.abbrname)).getText().toString() : null;
            }
        });
    }

    private static String awaitRowTitle(final ListView list) throws Exception {
        return await(new Callable<String>() {
            @Override
            public String call() {
                // Reads the title from a freshly inflated adapter view, so it does not depend on
                // the ListView having laid out any child.
                return list.getAdapter().getCount() > 0 ? ((TextView) list.getAdapter().getView(0, null, list)
                        .findViewById(R.id.abbrname)).getText().toString() : null;
            }
        });
    }

    private static void assertArticle(Activity from, String title) throws Exception {
        Intent next = nextStarted(from);
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // Only containment is checked, so the news extra may carry more than the title fragment.
        assertTrue(next.getStringExtra("news").contains(title));
    }
}
