/*
 * Walks an unpaid ticket order through the confirmation screen, the channel choice and the payment
 * library's PaymentActivity. The order is seeded with amount 19900 and paystatus 0. The channel
 * screen must offer the balance as a deduction, and choosing WeChat must produce a charge with
 * channel wx. The payment screen's result is passed back to the confirmation screen. That screen
 * must show the cancelled toast, stay open and leave both the charge and the order unpaid.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.dialog.PayChannelActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * T2: an unpaid ticket order is paid by WeChat with part of the balance, as the confirmation
 * screen opens the payment; the payment stand-in answers unpaid, the app says the payment was
 * cancelled and the order stays unpaid.
 */
@Config(qualifiers = "w360dp-h760dp")
public class PayActivityTest extends JobTestBase {

    @Test
    public void payAnOrderThatStaysUnpaid() throws Exception {
        signIn("13800000001", "expo1234");
        JsonObject order = sStandIn.getRecords().insert("order", JsonParser.parseString("{\"uid\": 1, \"type\": 0,"
                + " \"goods\": [{\"id\": 2, \"num\": 1}], \"subject\": \"论坛票\", \"amount\": 19900, \"dealamount\": 19900,"
                + " \"numgoods\": 1, \"paystatus\": 0, \"realname\": \"张晓明\", \"cellphone\": \"13800000001\"}").getAsJsonObject());
        // The order travels as its JSON text, together with an eventid of 1 put as a long extra.
        Intent intent = new Intent().putExtra("order", order.toString()).putExtra("eventid", 1L);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // A stored 19900 is shown as ¥199.0 on the confirmation screen.
        assertEquals("¥199.0", ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());
        assertEquals("论坛票", ((TextView) pay.findViewById(R.id.tv_subject)).getText().toString());

        pay.findViewById(R.id.tv_pay).performClick();
        Intent chooseChannel = nextStarted(pay);
        final PayChannelActivity channel = Robolectric.buildActivity(PayChannelActivity.class, chooseChannel).setup().get();
        // The balance (12.34 yuan) is offered as a deduction.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) channel.findViewById(R.id.et_balance_deduction)).getText().toString().equals("12.34");
            }
        });
        // WeChat is selected before pay is pressed, so the channel screen's result intent carries
        // that choice.
        channel.findViewById(R.id.tv_pay_wechat).performClick();
        channel.findViewById(R.id.tv_pay).performClick();
        shadowOf(pay).receiveResult(chooseChannel, Activity.RESULT_OK, shadowOf(channel).getResultIntent());

        Intent payment = nextStarted(pay);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The charge is read right after the payment intent is captured, so it must already exist
        // by then, and WeChat is recorded in it as wx.
        JsonObject charge = sStandIn.getRecords().all("charge").get(0);
        assertEquals("wx", charge.get("channel").getAsString());
        PaymentActivity paying = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        // Hands the payment screen's own result intent back to PayActivity, so the outcome it
        // reports drives the toast and the checks that follow.
        shadowOf(pay).receiveResult(payment, Activity.RESULT_OK, shadowOf(paying).getResultIntent());

        assertEquals("支付已取消", latestToast());
        assertFalse(pay.isFinishing());
        assertFalse(charge.get("paid").getAsBoolean());
        assertEquals(0, order.get("paystatus").getAsInt());
    }
}
