/*
 * Runs the exhibitor list activity under Robolectric on a 360x760dp screen. One test inserts an
 * exhibitor record, waits for the total count, filters by a booth prefix, and taps the single
 * remaining row to start CompanyActivity. The other switches the app style to BUTLER and uses the
 * top bar's popup to copy and then share the list link. The style is a static shared by all tests,
 * so it is saved when the instance is built and restored after each test.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;

import com.google.gson.JsonParser;
import com.srx.widget.PullToLoadView;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * X2: the list of all exhibitors, as the exhibitor tab's grid opens it: counted, searched by
 * name or booth, a row opens the exhibitor; the organiser shares the list's link.
 */
@Config(qualifiers = "w360dp-h760dp")
public class ExhibitorListActivityTest extends JobTestBase {

    /**
     * Read at construction, before any test changes it. JUnit builds a fresh instance per test, so
     * this holds the style in force when the test began.
     */
    private final FlavorConstants.APP_STYLE mStyle = Constants.APP_STYLE_2;

    @After
    public void restoreVariant() {
        Constants.APP_STYLE_2 = mStyle;
    }

    @Test
    public void searchTheExhibitorsAndOpenOne() throws Exception {
        // The row has booth B-202, so the search below matches it by booth and not by name.
        sStandIn.getRecords().insert("exhibitor", JsonParser.parseString("{\"eventid\": 1, \"companyid\": 2,"
                + " \"boothid\": \"B-202\", \"company\": {\"zh-cn\": {\"id\": 2, \"fullname\": \"宁波智造科技\"}}}")
                .getAsJsonObject());
        final ExhibitorListActivity list = Robolectric.buildActivity(ExhibitorListActivity.class, new Intent()).setup().get();
        // The expected count is 2, one more than the row inserted here. Waiting for it ensures the
        // first load is done before the search starts.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "共2家".equals(((TextView) list.findViewById(R.id.tv_total_counts)).getText().toString());
            }
        });

        ((TextView) list.findViewById(R.id.search)).setText("B-2");
        final RecyclerView rows = ((PullToLoadView) list.findViewById(R.id.mPullToLoadView)).getRecyclerView();
        // Filtering runs asynchronously. The test waits for one adapter item and one laid-out
        // child, so only the B-202 row is left and it exists to be clicked.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1;
            }
        });
        assertEquals("宁波智造科技", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_company)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.root_container).performClick();
        // The exhibitor extra is a string that carries the row's data, so the booth id must appear
        // in it.
        Intent company = nextStarted(list);
        assertEquals(CompanyActivity.class.getName(), company.getComponent().getClassName());
        assertTrue(company.getStringExtra("exhibitor").contains("B-202"));
    }

    @Test
    public void organiserSharesTheListLink() throws Exception {
        // In the BUTLER style the right view of the top bar offers link sharing.
        Constants.APP_STYLE_2 = FlavorConstants.APP_STYLE.BUTLER;
        Intent intent = new Intent().putExtra("event_id", 1L);
        ExhibitorListActivity list = Robolectric.buildActivity(ExhibitorListActivity.class, intent).setup().get();
        TextView share = list.mTopView.mRightView;
        assertEquals("分享链接", share.getText().toString());

        // Popup item 0 copies the link to the clipboard. Item 1 below hands it to ShareUtils,
        // whose latest recorded share must carry the same URL.
        chooseFromPopup(share, 0);
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.endsWith("/exhibitor/listing?eventid=" + MainTabActivity.sEvent.id));

        chooseFromPopup(share, 1);
        List<ShareUtils.Share> shares = ShareUtils.getShares();
        assertEquals(link, shares.get(shares.size() - 1).url);
    }

    /**
     * Opens the button's popup, takes the newest popup from the application shadow, and clicks
     * tv_action in the adapter's view for position. That view is built fresh by getView.
     */
    private static void chooseFromPopup(TextView button, int position) {
        button.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView actions = (ListView) popup.getContentView().findViewById(R.id.lv_action);
        actions.getAdapter().getView(position, null, actions).findViewById(R.id.tv_action).performClick();
    }
}
