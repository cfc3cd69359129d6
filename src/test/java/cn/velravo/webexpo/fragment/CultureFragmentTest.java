/*
 * Checks the second or third tab in four builds. Each test chooses a flavor and style with variant
 * and may add records first. It then builds MainTabActivity and uses tabList to click the tab,
 * check the activity title and wait for a RecyclerView in that tab's fragment to fill. After that
 * it reads row texts and checks which screen a tap starts. All four static variant fields are put
 * back after each test from the values captured when the test object was built.
 */
package cn.velravo.webexpo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EventScheduleActivity;
import cn.velravo.webexpo.activity.H5Activity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.NewsDetailActivity;
import cn.velravo.webexpo.activity.ProductActivity;

import com.google.gson.JsonObject;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * N3: the second or third tab of the visitor builds: explore (COMMUNITY style), discovery
 * (EXPOPLUS), subject (JIZHIJIE) and service (HZEXHIBITION), each with what it features.
 */
public class CultureFragmentTest extends JobTestBase {

    /**
     * These are captured when the test object is built, before variant changes the static
     * constants.
     */
    private final FlavorConstants.APP_FLAVOR mFlavor = Constants.APP_FLAVOR;
    private final FlavorConstants.APP_STYLE mStyle = Constants.APP_STYLE;

    @After
    public void restoreVariant() {
        // Each paired field is restored from the primary value captured earlier: both flavor
        // fields from APP_FLAVOR, and both style fields from APP_STYLE.
        Constants.APP_FLAVOR = Constants.APP_FLAVOR_2 = mFlavor;
        Constants.APP_STYLE = Constants.APP_STYLE_2 = mStyle;
    }

    /**
     * This must run before MainTabActivity is built so that the activity sees the chosen build.
     * Both fields of each pair get the same value.
     */
    private static void variant(FlavorConstants.APP_FLAVOR flavor, FlavorConstants.APP_STYLE style) {
        Constants.APP_FLAVOR = Constants.APP_FLAVOR_2 = flavor;
        Constants.APP_STYLE = Constants.APP_STYLE_2 = style;
    }

    /**
     * The hub on the tab, once the list of the tab has rows.
     */
    private static RecyclerView tabList(final MainTabActivity main, int tab, final String title, final int listId)
            throws Exception {
        // The tab index selects the view id, so 2 clicks R.id.tab_2. An index outside 0 to 2
        // throws ArrayIndexOutOfBoundsException.
        main.findViewById(new int[]{R.id.tab_0, R.id.tab_1, R.id.tab_2}[tab]).performClick();
        assertEquals(title, main.getTitle().toString());
        // The fragment is taken at the same index as the tab in the fragment manager's list.
        final Fragment fragment = main.getSupportFragmentManager().getFragments().get(tab);
        return await(new Callable<RecyclerView>() {
            @Override
            public RecyclerView call() {
                RecyclerView list = (RecyclerView) fragment.getView().findViewById(listId);
                // Returning null until the fragment is visible and the list has at least one
                // laid-out child keeps await polling.
                return fragment.isVisible() && list.getChildCount() > 0 ? list : null;
            }
        });
    }

    /**
     * The row is an index among the laid-out children, not an adapter position.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void exploreTabFeaturesTheEventAndItsGuideArticles() throws Exception {
        variant(FlavorConstants.APP_FLAVOR.SILK, FlavorConstants.APP_STYLE.COMMUNITY);
        // The first app record's extdata configures the explore tab with an event id of 1. The
        // name it gives is the title that tabList checks.
        sStandIn.getRecords().all("app").get(0).addProperty("extdata",
                "{\"explore_tab\": {\"name\": \"探索\", \"eventid\": 1, \"open\": 1}}");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        RecyclerView event = tabList(main, 2, "探索", R.id.rv_event);
        assertEquals("2024 智能制造博览会", text(event, 0, R.id.abbrname));
        // The same tab is opened a second time, this time waiting on its guide-article list.
        RecyclerView guides = tabList(main, 2, "探索", R.id.rv_gonglve);
        assertEquals("展商新品：协作机器人首发", text(guides, 0, R.id.tv_name));
        guides.getChildAt(0).findViewById(R.id.ll_root_container).performClick();
        assertEquals(NewsDetailActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void discoveryTabShowsRecommendedProducts() throws Exception {
        // Marking the first product as recommended gives the discovery list a row. This test keeps
        // whatever flavor and style were already set.
        sStandIn.getRecords().all("product").get(0).addProperty("isrcmd", 1);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        RecyclerView products = tabList(main, 1, "发现", R.id.rv_product);
        assertEquals("展位搭建套餐", text(products, 0, R.id.tv_product_name));
        main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.tv_more_product).performClick();
        assertEquals(ProductActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void subjectTabFeaturesTheFirstEventAndOpensItsSchedule() throws Exception {
        variant(FlavorConstants.APP_FLAVOR.JIZHIJIE, FlavorConstants.APP_STYLE.EXHIBITION);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        RecyclerView event = tabList(main, 1, "专题", R.id.rv_event);
        assertEquals("2024 智能制造博览会", text(event, 0, R.id.abbrname));
        main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.tv_schedule).performClick();
        Intent schedule = nextStarted(main);
        assertEquals(EventScheduleActivity.class.getName(), schedule.getComponent().getClassName());
        // The schedule intent must carry the event's title and an event_id of 1. A missing extra
        // would read as the default 0 and fail.
        assertEquals("2024 智能制造博览会", schedule.getStringExtra("title"));
        assertEquals(1L, schedule.getLongExtra("event_id", 0));
    }

    @Test
    public void serviceTabOpensAServicePage() throws Exception {
        variant(FlavorConstants.APP_FLAVOR.HZEXHIBITION, FlavorConstants.APP_STYLE.EXHIBITION);
        // A service entry is added as an event record whose shareurl points to a page under
        // sStandIn's URL.
        JsonObject service = new JsonObject();
        service.addProperty("pid", 1440859317L);
        service.addProperty("fullname", "餐饮服务");
        service.addProperty("shareurl", sStandIn.getUrl() + "files/0/food.html");
        sStandIn.getRecords().insert("event", service);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        RecyclerView services = tabList(main, 1, "服务", R.id.rv_food);
        // The added service is expected in the last laid-out row.
        int row = services.getChildCount() - 1;
        assertEquals("餐饮服务", text(services, row, R.id.tv_name));
        services.getChildAt(row).findViewById(R.id.ll_root_container).performClick();
        Intent page = nextStarted(main);
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, page).setup().get();
        assertEquals("餐饮服务", h5.getTitle().toString());
        // The WebView's last loaded URL must end in the page name, so H5Activity loads the entry's
        // shareurl.
        assertTrue(shadowOf((WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("food.html"));
    }
}
