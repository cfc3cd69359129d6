package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.DiscoveryFragment;

import com.android.datetimepicker.date.DatePickerDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * T1: a signed-in visitor buys a ticket from the discovery tab's "buy ticket": the event's
 * tickets are listed, one is chosen, the contact comes from the profile and the order is stored.
 * A free ticket is paid at once and opens the result; switched to a priced ticket with a promo
 * code, the order opens the payment of the discounted price. A family ticket asks for the
 * family, which the order keeps.
 */
@Config(qualifiers = "w360dp-h760dp")
public class TicketActivityTest extends JobTestBase {

    @Test
    public void enrolWithAFreeTicket() throws Exception {
        // 观众票 is the free ticket here.
        EnlistConfirmActivity confirm = chooseTicket("观众票");
        confirm.findViewById(R.id.tv_confirm_enlist).performClick();

        // A free ticket skips payment: confirming leads straight to the pay result, and the order
        // is already stored.
        Intent result = nextStarted(confirm);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        JsonObject order = sStandIn.getRecords().all("order").get(0);
        assertEquals(1, order.getAsJsonArray("goods").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("13800000001", order.get("cellphone").getAsString());
        assertEquals(100, order.get("paystatus").getAsInt());
    }

    @Test
    public void buyATicketWithAPromoCode() throws Exception {
        // The promo applies only to ticket id 2, the forum ticket. With discount 20, 19900 becomes
        // 15920, which is 80 percent, as asserted below.
        sStandIn.getRecords().insert("promos", JsonParser.parseString("{\"scode\": \"EXPO20\", \"status\": 100,"
                + " \"discount\": 20, \"maxnum\": 100, \"ticketids\": [2]}").getAsJsonObject());
        EnlistConfirmActivity confirm = chooseTicket("观众票");
        // The confirmation screen switches to the other ticket of the event.
        confirm.findViewById(R.id.ll_ticket_select_container).performClick();
        Intent select = nextStarted(confirm);
        TicketSelectActivity tickets = Robolectric.buildActivity(TicketSelectActivity.class, select).setup().get();
        ListView rows = (ListView) tickets.findViewById(R.id.list_view);
        // The second row is built straight from the adapter, not looked up among the laid-out
        // children.
        View forum = rows.getAdapter().getView(1, null, rows);
        assertEquals("论坛票 ￥199.0", ((TextView) forum.findViewById(R.id.tv_ticket_name)).getText().toString());
        forum.findViewById(R.id.ticket_root_container).performClick();
        // Robolectric does not deliver results, so the select screen's result intent is handed to
        // the confirmation under the original request intent.
        shadowOf(confirm).receiveResult(select, Activity.RESULT_OK, shadowOf(tickets).getResultIntent());
        assertEquals("￥199.0", ((TextView) confirm.findViewById(R.id.tv_ticket_price)).getText().toString());
        ((TextView) confirm.findViewById(R.id.et_preferential_code)).setText("EXPO20");
        confirm.findViewById(R.id.tv_confirm_enlist).performClick();

        Intent pay = nextStarted(confirm);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = sStandIn.getRecords().all("order").get(0);
        assertEquals("EXPO20", order.get("promocode").getAsString());
        // 199.0 is 19900 in the stored unit. With 20 off per hundred, that gives 15920, shown as
        // 159.2 on the payment screen.
        assertEquals(15920, order.get("dealamount").getAsInt());
        PayActivity payment = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // The payment screen's yen sign is a different character from the full-width ￥ on the
        // confirmation screen.
        assertEquals("¥159.2", ((TextView) payment.findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void familyTicketNeedsTheFamily() throws Exception {
        // A third ticket, priced 29900 for event 1. It raises the expected row count in
        // chooseTicket, and its row is clicked through tv_ticket_3 instead of the usual buy
        // button.
        sStandIn.getRecords().insert("ticket", JsonParser.parseString("{\"id\": 3, \"eventid\": 1,"
                + " \"name\": \"家庭套票\", \"price\": 29900}").getAsJsonObject());
        EnlistConfirmActivity confirm = chooseTicket("家庭套票", R.id.tv_ticket_3);
        // The confirmation adds the family makeup to the ticket name.
        assertEquals("家庭套票（家长2人带1个孩子）", ((TextView) confirm.findViewById(R.id.tv_ticket_name)).getText().toString());
        confirm.findViewById(R.id.tv_confirm_enlist).performClick();
        // Confirming with the family fields empty is refused with a toast, and nothing is started.
        assertEquals("请填写家长名字", latestToast());

        ((TextView) confirm.findViewById(R.id.et_parent)).setText("张晓明");
        ((TextView) confirm.findViewById(R.id.et_first_child_name)).setText("张小雨");
        confirm.findViewById(R.id.ll_first_child_birthday_container).performClick();
        // The click shows the date picker as a fragment. Idling the main looper runs that
        // transaction so the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) confirm.getFragmentManager().findFragmentByTag("first_child");
        // The birthday picked is today's, the picker's first date.
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idle again so the chosen date reaches the screen before confirming.
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.tv_confirm_enlist).performClick();

        assertEquals(PayActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
        JsonObject order = sStandIn.getRecords().all("order").get(0);
        String memo = order.get("adminmemo").getAsString();
        // The memo is passed as the failure message so a mismatch shows the whole stored text.
        assertTrue(memo, memo.contains("\"realname\":\"张晓明\"") && memo.contains("\"realname\":\"张小雨\""));
        // No promo code, so the full price is ordered.
        assertEquals(29900, order.get("dealamount").getAsInt());
    }

    private EnlistConfirmActivity chooseTicket(String name) throws Exception {
        // Most tickets are bought through the row's ordinary buy button.
        return chooseTicket(name, R.id.tv_ticket_buy);
    }

    /**
     * From the main tabs: discovery, "buy ticket", the ticket's buy button; the confirmation
     * screen once the profile has filled the contact.
     */
    private EnlistConfirmActivity chooseTicket(String name, int button) throws Exception {
        signIn("13800000001", "expo1234");
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tab_1).performClick();
        // Waits for the profile as well as the visible fragment, because the contact on the
        // confirmation screen is filled from the profile.
        View discovery = await(new Callable<View>() {
            @Override
            public View call() {
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof DiscoveryFragment && fragment.isVisible() && MainTabActivity.sProfile != null) {
                        return fragment.getView();
                    }
                }
                return null;
            }
        });
        discovery.findViewById(R.id.tv_buy_ticket).performClick();

        TicketActivity tickets = Robolectric.buildActivity(TicketActivity.class, nextStarted(main)).setup().get();
        final RecyclerView rows = (RecyclerView) tickets.findViewById(R.id.rv_exhibition_ticket_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row count must equal the number of ticket records, including any the test
                // inserted.
                return rows.getChildCount() == sStandIn.getRecords().all("ticket").size();
            }
        });
        // Every row whose name matches is clicked, so ticket names must be unique for a single
        // order screen to open.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.ticket_type)).getText().toString())) {
                rows.getChildAt(i).findViewById(button).performClick();
            }
        }

        final EnlistConfirmActivity confirm = Robolectric.buildActivity(EnlistConfirmActivity.class,
                nextStarted(tickets)).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The contact is filled asynchronously from the profile. Returning earlier would
                // let the confirm click run with an empty contact.
                return ((TextView) confirm.findViewById(R.id.et_contact_person)).getText().toString().equals("张晓明");
            }
        });
        return confirm;
    }
}
