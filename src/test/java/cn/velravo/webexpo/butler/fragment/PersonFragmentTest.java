/*
 * Tests the customers tab, PersonFragment, covering list and search, manual add, tag search,
 * connections and the customer detail. openCustomers opens the main tabs, switches to tab_1 and
 * waits for the header to count two customers, the baseline the search and add tests change. tap
 * only clicks a view inside the fragment. Each test collects the started intent itself, because
 * some taps first open a choice menu. Results come back by hand with receiveResult, and the tests
 * check shown text and the person records in sStandIn.
 */
package cn.velravo.webexpo.butler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.BusinessCardActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.activity.PersonTagsActivity;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

/**
 * The customers tab (PersonFragment): B13 browse and search customers, B14 add one by hand,
 * B15 find customers by tag, B16 browse connections, B18 view a customer.
 */
public class PersonFragmentTest extends OrganiserTestBase {

    /**
     * Waits for the two-customer header, so a test always starts from a count of 2. Searching
     * lowers it to 1 and adding raises it to 3.
     */
    private MainTabActivity openCustomers() throws Exception {
        MainTabActivity main = openMainTab();
        main.findViewById(R.id.tab_1).performClick();
        awaitShown(main, "全部客户(2人)");
        return main;
    }

    /**
     * Unlike the dashboard's tap, this one returns nothing. The caller decides when to take the
     * started intent.
     */
    private static void tap(MainTabActivity main, int id) {
        fragment(main, PersonFragment.class).getView().findViewById(id).performClick();
    }

    @Test
    public void customersAreListedAndSearched() throws Exception {
        MainTabActivity main = openCustomers();
        awaitShown(main, "宁波智造科技  采购");
        awaitShown(main, "苏州精密机械  总经理");

        PersonFragment customers = fragment(main, PersonFragment.class);
        // Searching by a customer's name filters the list in place, with no new screen. The header
        // drops to one customer, and the other customer's row disappears.
        customers.search.setText("王建国");
        customers.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitShown(main, "全部客户(1人)");
        awaitShown(main, "苏州精密机械  总经理");
        assertFalse(shown(main.getWindow().getDecorView()).contains("宁波智造科技  采购"));
    }

    @Test
    public void aCustomerIsAddedByHand() throws Exception {
        MainTabActivity main = openCustomers();
        // The add button opens a choice menu first. Picking the manual option is what starts
        // BusinessCardActivity.
        tap(main, R.id.fab_add_person);
        choose("手动添加");
        Intent add = nextStarted(main);
        BusinessCardActivity card = open(add);
        awaitShown(card, "添加客户");
        ((EditText) card.findViewById(R.id.et_name)).setText("孙丽");
        ((EditText) card.findViewById(R.id.et_cellphone)).setText("13900000007");
        ((EditText) card.findViewById(R.id.et_company)).setText("杭州会展服务有限公司");
        card.onRightClicked(null);
        await(() -> card.isFinishing());
        // The person record is looked up by real name to confirm that the typed cellphone was
        // stored with it.
        List<JsonObject> added = sStandIn.getRecords().select("person", java.util.Collections.singletonMap("realname", "孙丽"), true);
        assertEquals("13900000007", added.get(0).get("cellphone").getAsString());

        // The card screen's result is returned so the fragment reloads and counts the new
        // customer.
        shadowOf(main).receiveResult(add, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        awaitShown(main, "全部客户(3人)");
    }

    @Test
    public void customersAreFoundByTag() throws Exception {
        // Two person tags are seeded. Both must be listed, and choosing VIP must narrow the list
        // to one customer.
        sStandIn.getRecords().insert("tags/person", json("{\"name\": \"VIP\"}"));
        sStandIn.getRecords().insert("tags/person", json("{\"name\": \"采购商\"}"));
        MainTabActivity main = openCustomers();
        tap(main, R.id.ll_tag_search_container);
        PersonTagsActivity tags = open(nextStarted(main));
        awaitShown(tags, "采购商");
        row(tags, "VIP").findViewById(R.id.tag_item).performClick();
        awaitShown(tags, "VIP 共1人");
        awaitShown(tags, "宁波智造科技  采购");
        assertFalse(shown(tags.getWindow().getDecorView()).contains("苏州精密机械"));
    }

    @Test
    public void connectionsAreListed() throws Exception {
        MainTabActivity main = openCustomers();
        // The connections entry opens a PersonActivity that lists connected users with their own
        // count.
        tap(main, R.id.ll_connection_container);
        PersonActivity connections = open(nextStarted(main));
        awaitShown(connections, "人脉用户(2人)");
        awaitShown(connections, "杭州会展服务有限公司  市场经理");
    }

    @Test
    public void aCustomerIsViewed() throws Exception {
        MainTabActivity main = openCustomers();
        // A customer row is found by its company-and-title text. Clicking its root_container opens
        // PersonDetailActivity for that person.
        row(main, "宁波智造科技  采购").findViewById(R.id.root_container).performClick();
        Intent next = nextStarted(main);
        assertEquals(PersonDetailActivity.class.getName(), next.getComponent().getClassName());
        PersonDetailActivity customer = open(next);
        awaitShown(customer, "李雨");
        awaitShown(customer, "VIP");
        // Her admission to the event.
        awaitShown(customer, "李雨 采购");
        String shown = shown(customer.getWindow().getDecorView());
        assertTrue(shown, shown.contains("宁波智造科技"));
    }
}
