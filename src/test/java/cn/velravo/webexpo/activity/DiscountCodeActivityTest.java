/*
 * Walks the organiser through making a discount code. The customer's detail is opened, the
 * discount code item is chosen from its menu and a ticket type is picked on a second screen.
 * Discount, use count and expiry are then filled in before generating, and each missing field is
 * first left out to check the toast that rejects it. Last, the stored promo record is checked and
 * the code's share button is pressed to check the link handed to ShareUtils.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.sharesdk.onekeyshare.ShareUtils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailTestBase;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * B52: the organiser makes a discount code for a customer from the customer screen's menu and
 * shares its link.
 */
public class DiscountCodeActivityTest extends PersonDetailTestBase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void discountCodeIsMadeAndShared() throws Exception {
        // Both tickets get status 1 so that both appear in the ticket picker, which is waited on
        // for exactly two rows.
        for (String ticket : new String[]{"1", "2"}) {
            sStandIn.getRecords().find("ticket", ticket).addProperty("status", 1);
        }
        // The event's shareurl is sStandIn's address plus m, which is the start of the shared link
        // checked at the end.
        sStandIn.getRecords().find("event", "1").addProperty("shareurl", sStandIn.getUrl() + "m");
        // The organiser came from the main tabs: the profile and the current event are loaded.
        openMainTab();
        // Both static fields must be filled before the customer screen is opened; the share
        // address is what the final link is built on.
        await(() -> MainTabActivity.sProfile != null && MainTabActivity.sEvent.shareurl != null);

        PersonDetailActivity detail = openCustomer();
        awaitShown(detail, "王磊");
        detail.findViewById(R.id.tv_right_0).performClick();
        clickPopupItem("折扣码");
        Intent next = nextStarted(detail);
        assertEquals(DiscountCodeActivity.class.getName(), next.getComponent().getClassName());
        DiscountCodeActivity codes = open(next);
        awaitShown(codes, "暂无优惠码数据");

        codes.findViewById(R.id.tv_generate_discount_code).performClick();
        awaitToast("请选择票种");
        codes.findViewById(R.id.tv_ticket_type).performClick();
        Intent ticketIntent = nextStarted(codes);
        SetTicketActivity tickets = open(ticketIntent);
        ListView ticketList = (ListView) tickets.findViewById(R.id.lv_ticket);
        await(() -> ticketList.getAdapter().getCount() == 2);
        // Row 1, the second ticket, is picked; the promo is later expected to hold ticket id 2 and
        // the name 论坛票.
        ticketList.getAdapter().getView(1, null, ticketList).findViewById(R.id.fl_root_container).performClick();
        tickets.findViewById(R.id.tv_confirm).performClick();
        // The ticket screen's result is handed to the codes screen by hand.
        shadowOf(codes).receiveResult(ticketIntent, shadowOf(tickets).getResultCode(), shadowOf(tickets).getResultIntent());
        awaitShown(codes, "论坛票");

        ((EditText) codes.findViewById(R.id.et_discount)).setText("80");
        ((EditText) codes.findViewById(R.id.et_use_count)).setText("5");
        codes.findViewById(R.id.tv_generate_discount_code).performClick();
        awaitToast("请输入失效时间");
        // The expiry: a date, then a time, each confirmed in its dialog.
        codes.findViewById(R.id.tv_expire_date_title).performClick();
        // Two rounds: the looper is idled so the date dialog, and then the time dialog, is showing
        // before its OK button is pressed.
        for (int step = 0; step < 2; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Idled once more so the chosen expiry is applied before generating.
        shadowOf(Looper.getMainLooper()).idle();
        codes.findViewById(R.id.tv_generate_discount_code).performClick();
        awaitToast("折扣码已生成");

        List<JsonObject> made = sStandIn.getRecords().all("promos");
        assertEquals(1, made.size());
        JsonObject promo = made.get(0);
        assertEquals("[2]", promo.get("ticketids").toString());
        // The entered 80 is stored as discount 20, that is 100 − 80, while the memo shows 8折 and
        // 5次.
        assertEquals(20, promo.get("discount").getAsInt());
        assertEquals("【论坛票】 8折, 5次有效", promo.get("memo").getAsString());
        String code = promo.get("code").getAsString();
        awaitShown(codes, code);

        // Its link is shared on WeChat.
        row(codes, code).findViewById(R.id.btn_buy_ticket).performClick();
        choose("微信");
        ShareUtils.Share share = ShareUtils.getShares().get(ShareUtils.getShares().size() - 1);
        // The link must start with the event's share address, then the redirect path with event 1,
        // ticket 2 and the new code as coupon. The url is also the assertion message.
        assertTrue(share.url, share.url.startsWith(sStandIn.getUrl() + "m/event/ticket/redirect?eventid=1&ticketid=2&coupon=" + code));
    }
}
