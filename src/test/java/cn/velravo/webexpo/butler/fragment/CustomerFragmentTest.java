/*
 * Checks the basic flavor's customer statistics tab. The test adds an attendee of type 10 and
 * opens tab_1. It waits until rows 1 and 2 of lv_customer show "1" and "2", then taps row 1 to
 * open that type's CustomerActivity list. count reads a row's tv_count text and gives null while
 * that row is not laid out, so the await keeps polling instead of failing.
 */
package cn.velravo.webexpo.butler.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CustomerActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;

import flavors.FlavorConstants;

import org.junit.Test;

/**
 * B17: the basic organiser's customer counts by type, and the list of one type.
 */
public class CustomerFragmentTest extends OrganiserTestBase {

    @Test
    public void customerCountsByTypeAndAList() throws Exception {
        // The flavor must be set before the main tabs open so that tab_1 hosts CustomerFragment.
        setFlavor(FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_BASIC);
        sStandIn.getRecords().insert("attendee", json("{\"eventid\": 1, \"uid\": 2, \"type\": 10, \"fullname\": \"李雨\","
                + " \"company\": \"宁波智造科技\", \"title\": \"采购\"}"));
        MainTabActivity main = openMainTab();
        main.findViewById(R.id.tab_1).performClick();
        awaitShown(main, "客户统计");
        final ListView types = (ListView) fragment(main, CustomerFragment.class).getView().findViewById(R.id.lv_customer);
        // 参会嘉宾 (guests): one; 注册用户 (users): two.
        await(() -> "1".equals(count(types, 1)) && "2".equals(count(types, 2)));

        // Row 1 is the guest type counted as 1, so its list must show one person, the attendee
        // added above.
        types.getChildAt(1).findViewById(R.id.tv_customer_type).performClick();
        Intent next = nextStarted(main);
        assertEquals(CustomerActivity.class.getName(), next.getComponent().getClassName());
        CustomerActivity guests = open(next);
        awaitShown(guests, "参会嘉宾(1人)");
        awaitShown(guests, "宁波智造科技  采购");
    }

    /**
     * ListView children are only the rows currently laid out, and getChildAt returns null outside
     * them. That is why a missing row is treated as not yet ready.
     */
    private static String count(ListView types, int row) {
        View shown = types.getChildAt(row);
        return shown == null ? null : ((TextView) shown.findViewById(R.id.tv_count)).getText().toString();
    }
}
