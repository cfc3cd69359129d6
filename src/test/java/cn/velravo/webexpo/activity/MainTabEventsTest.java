/*
 * Checks the event lists reached through tab_1 of MainTabActivity. Left unchanged, the tab shows a
 * DiscoveryFragment list, and the NUANTONG flavor shows an EventFragment list. After signIn, a
 * MainFunctionFragment grid is expected, whose first cell opens ScheduleActivity for event 1. The
 * list helper polls the fragment manager for a visible tab holding a fragment of the wanted type
 * with the wanted row count. assertOpensEvent checks an EventDetailActivity intent by the fullname
 * in its event JSON. APP_FLAVOR and APP_FLAVOR_2 are statics, so both are set back after each
 * test.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.DiscoveryFragment;
import cn.velravo.webexpo.fragment.EventFragment;
import cn.velravo.webexpo.fragment.MainFunctionFragment;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;
import com.srx.widget.PullToLoadView;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * E1: the events of the main tabs (the visitor build's discovery tab, the events tab of other
 * builds, the home grid's schedule); a tap opens the event's detail.
 */
public class MainTabEventsTest extends JobTestBase {

    /**
     * Read at construction. Both flavor fields are restored from this single value.
     */
    private final FlavorConstants.APP_FLAVOR mFlavor = Constants.APP_FLAVOR;

    @After
    public void restoreVariant() {
        Constants.APP_FLAVOR = mFlavor;
        Constants.APP_FLAVOR_2 = mFlavor;
    }

    @Test
    public void discoveryTabOpensTheTappedEvent() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_1).performClick();
        // Two rows are expected. The second is clicked through ll_root_container inside it.
        RecyclerView events = list(main, DiscoveryFragment.class, R.id.rv_event, 2);
        assertEquals("智能制造高峰论坛", text(events.getChildAt(1), R.id.abbrname));
        events.getChildAt(1).findViewById(R.id.ll_root_container).performClick();
        assertOpensEvent(nextStarted(main), "智能制造高峰论坛");
    }

    @Test
    public void eventsTabOpensTheTappedEvent() throws Exception {
        Constants.APP_FLAVOR = FlavorConstants.APP_FLAVOR.NUANTONG;
        // APP_FLAVOR_2 is set to match APP_FLAVOR, so both reads of the flavor see NUANTONG.
        Constants.APP_FLAVOR_2 = Constants.APP_FLAVOR;
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_1).performClick();
        // Here the id names a PullToLoadView, which rows unwraps, and the whole row view is
        // clicked.
        RecyclerView events = list(main, EventFragment.class, R.id.mPullToLoadView, 2);
        assertEquals("2024 智能制造博览会", text(events.getChildAt(0), R.id.abbrname));
        events.getChildAt(0).performClick();
        assertOpensEvent(nextStarted(main), "2024 智能制造博览会");
    }

    @Test
    public void homeGridScheduleOpensTheTappedSession() throws Exception {
        signIn("13800000001", "expo1234");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_1).performClick();
        // The grid must have 8 cells, and cell 0 is itself a TextView.
        RecyclerView grid = list(main, MainFunctionFragment.class, R.id.rv_home_girdview, 8);
        assertEquals("日程", ((TextView) grid.getChildAt(0)).getText().toString());
        grid.getChildAt(0).performClick();
        Intent scheduleIntent = nextStarted(main);
        // With -1 as the default, a missing event_id fails the comparison with 1.
        assertEquals(1L, scheduleIntent.getLongExtra("event_id", -1));
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, scheduleIntent).setup().get();
        // Polls until the schedule list has two items and at least one laid-out child. The second
        // session is then opened, and its intent carries the title and the event JSON.
        RecyclerView sessions = await(() -> {
            RecyclerView list = rows(schedule.findViewById(R.id.mPullToLoadView));
            return list.getChildCount() > 0 && list.getAdapter().getItemCount() == 2 ? list : null;
        });
        sessions.getChildAt(1).performClick();
        Intent detail = nextStarted(schedule);
        assertEquals("日程", detail.getStringExtra("title"));
        assertOpensEvent(detail, "智能制造高峰论坛");
    }

    /**
     * The list of the shown tab's fragment of the type (or of its child), once it has the rows.
     */
    private static RecyclerView list(MainTabActivity main, Class<? extends Fragment> type, int id, int rows) throws Exception {
        // For each fragment the manager holds, its child fragments and then the fragment itself
        // are checked. The first fragment of type under a visible tab decides the result. The
        // result is null while that fragment has no laid-out child or its adapter count differs
        // from rows, so await retries. Hidden tabs are skipped.
        return await(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                List<Fragment> shown = new ArrayList<>(tab.getChildFragmentManager().getFragments());
                shown.add(tab);
                for (Fragment fragment : shown) {
                    if (tab.isVisible() && type.isInstance(fragment)) {
                        RecyclerView list = rows(fragment.getView().findViewById(id));
                        return list.getChildCount() > 0 && list.getAdapter().getItemCount() == rows ? list : null;
                    }
                }
            }
            return null;
        });
    }

    /**
     * A PullToLoadView is unwrapped to its inner RecyclerView. Any other view is cast to
     * RecyclerView, so the id must point at one of the two.
     */
    private static RecyclerView rows(android.view.View view) {
        return view instanceof PullToLoadView ? ((PullToLoadView) view).getRecyclerView() : (RecyclerView) view;
    }

    /**
     * The event extra is JSON parsed by Gson into EventItem, and only fullname is compared.
     */
    private static void assertOpensEvent(Intent intent, String fullname) {
        assertEquals(EventDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(fullname, new Gson().fromJson(intent.getStringExtra("event"), EventItem.class).fullname);
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
