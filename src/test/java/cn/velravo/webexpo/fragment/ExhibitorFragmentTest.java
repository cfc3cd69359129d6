/*
 * Checks the exhibitor tab on a phone-sized screen. A second, non-recommended exhibitor is added,
 * and then the test opens the third tab. It waits for the ExhibitorFragment to be visible and for
 * its list to fill. It checks that only the recommended exhibitor is listed, along with the
 * event's short name. Tapping that row must start CompanyActivity with the exhibitor's JSON, and
 * the first tile of the top grid must start ExhibitorListActivity.
 */
package cn.velravo.webexpo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CompanyActivity;
import cn.velravo.webexpo.activity.ExhibitorListActivity;
import cn.velravo.webexpo.activity.MainTabActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * X1: the exhibitor tab lists the event's recommended exhibitors; a row opens the exhibitor's
 * page and the grid's first entry the list of all exhibitors.
 * The screen is a phone's (the tab's header and grid take the height of a small one).
 */
@Config(qualifiers = "w360dp-h760dp")
public class ExhibitorFragmentTest extends JobTestBase {

    @Test
    public void exhibitorTabListsRecommendedExhibitors() throws Exception {
        // With isrcmd set to 0, this exhibitor must stay out of the list. The adapter count of 1
        // below shows that it was filtered.
        JsonObject other = JsonParser.parseString("{\"eventid\": 1, \"companyid\": 2, \"boothid\": \"B-202\","
                + " \"isrcmd\": 0, \"company\": {\"zh-cn\": {\"id\": 2, \"fullname\": \"宁波智造科技\"}}}").getAsJsonObject();
        sStandIn.getRecords().insert("exhibitor", other);

        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tab_2).performClick();
        // Polls the attached fragments until an ExhibitorFragment is visible, then returns its
        // view.
        final View page = await(new Callable<View>() {
            @Override
            public View call() {
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof ExhibitorFragment && fragment.isVisible()) {
                        return fragment.getView();
                    }
                }
                return null;
            }
        });
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        // The adapter's item count is used rather than the child count, so rows that are not laid
        // out are counted too.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("杭州会展服务有限公司", ((TextView) list.getChildAt(0).findViewById(R.id.tv_company)).getText().toString());
        assertEquals("智博会", ((TextView) page.findViewById(R.id.abbrname)).getText().toString());

        list.getChildAt(0).performClick();
        Intent company = nextStarted(main);
        assertEquals(CompanyActivity.class.getName(), company.getComponent().getClassName());
        // The exhibitor extra is a JSON string. It must hold the listed exhibitor's booth, not the
        // B-202 booth of the one added above.
        assertTrue(company.getStringExtra("exhibitor").contains("A-101"));

        RecyclerView grid = (RecyclerView) page.findViewById(R.id.rv_top_gridview);
        View allExhibitors = grid.getChildAt(0).findViewById(R.id.tv_word);
        assertEquals("参展商", ((TextView) allExhibitors).getText().toString());
        allExhibitors.performClick();
        assertEquals(ExhibitorListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
