/*
 * Covers the visitor's ticket orders reached from the Mine tab. One paid and one unpaid order are
 * seeded, and the list must show both. The paid row must open its result poster, and the unpaid
 * row must go through channel choice to a charge. The channel screen's own result intent is fed
 * back to the orders screen, and the test then reads the charge record written for it. The @Config
 * qualifier runs every step at a fixed 360 by 760 dp screen.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.dialog.PayChannelActivity;
import cn.velravo.webexpo.fragment.MineFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.srx.widget.PullToLoadView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * T4: the Mine tab's orders row lists the visitor's ticket orders: a paid one opens its result,
 * an unpaid one is paid from its row (the charge is made for that order).
 */
@Config(qualifiers = "w360dp-h760dp")
public class MyOrdersActivityTest extends JobTestBase {

    @Test
    public void listMyOrdersAndPayAnUnpaidOne() throws Exception {
        // Orders are built as order(subject, amount, paystatus): the first has amount 0 and
        // paystatus 100, the second 19900 and 0. The unpaid order's id is later matched against
        // the charge.
        sStandIn.getRecords().insert("order", order("观众票", 0, 100));
        JsonObject unpaid = sStandIn.getRecords().insert("order", order("论坛票", 19900, 0));
        signIn("13800000001", "expo1234");
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tab_4).performClick();
        // The callable yields the Mine fragment's view only once that fragment is visible and
        // sProfile is set, so the orders row is tapped with the profile already loaded.
        View mine = await(new Callable<View>() {
            @Override
            public View call() {
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof MineFragment && fragment.isVisible() && MainTabActivity.sProfile != null) {
                        return fragment.getView();
                    }
                }
                return null;
            }
        });
        mine.findViewById(R.id.my_ticket).performClick();

        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class, nextStarted(main)).setup().get();
        final RecyclerView rows = ((PullToLoadView) orders.findViewById(R.id.mPullToLoadView)).getRecyclerView();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getChildCount() == 2;
            }
        });
        // Rows are taken by position: row 0 must be the paid order and row 1 the unpaid one, as
        // the assertions below require.
        View paid = rows.getChildAt(0);
        View toPay = rows.getChildAt(1);
        assertEquals("已付款", text(paid, R.id.tv_pay_now));
        assertEquals("论坛票", text(toPay, R.id.tv_order_subject));
        // A stored amount of 19900 is shown as 199.0, the same display the channel screen must
        // repeat below.
        assertEquals("订单金额：￥199.0", text(toPay, R.id.tv_order_cost));
        assertEquals("立即付款", text(toPay, R.id.tv_pay_now));

        paid.findViewById(R.id.root_container).performClick();
        assertEquals(PayResultPosterActivity.class.getName(), nextStarted(orders).getComponent().getClassName());

        toPay.findViewById(R.id.tv_pay_now).performClick();
        Intent chooseChannel = nextStarted(orders);
        PayChannelActivity channel = Robolectric.buildActivity(PayChannelActivity.class, chooseChannel).setup().get();
        assertEquals("支付金额: ￥199.0", text(channel.getWindow().getDecorView(), R.id.tv_pay_count));
        channel.findViewById(R.id.tv_pay).performClick();
        // Hands the result intent the channel screen set after its pay tap to the orders screen,
        // as the system would when that screen returns.
        shadowOf(orders).receiveResult(chooseChannel, Activity.RESULT_OK, shadowOf(channel).getResultIntent());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !sStandIn.getRecords().all("charge").isEmpty();
            }
        });
        JsonObject charge = sStandIn.getRecords().all("charge").get(0);
        // The charge's order_no must equal the unpaid order's id, which proves the charge was made
        // for that row and not for the paid one. The channel is alipay although the test never
        // changed the channel.
        assertEquals(unpaid.get("id").getAsString(), charge.get("order_no").getAsString());
        assertEquals("alipay", charge.get("channel").getAsString());
    }

    private static JsonObject order(String subject, int amount, int paystatus) {
        // Builds the order JSON by string concatenation with uid 1, type 0 and one good. The same
        // amount fills both amount and dealamount. The subject is spliced in unescaped, so it must
        // not contain a double quote.
        return JsonParser.parseString("{\"uid\": 1, \"type\": 0, \"subject\": \"" + subject + "\", \"amount\": " + amount
                + ", \"dealamount\": " + amount + ", \"numgoods\": 1, \"paystatus\": " + paystatus + "}").getAsJsonObject();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
