/*
 * Drives the membership purchase through activities built one by one with Robolectric. The Mine
 * tab's VIP entry opens the member list, and the gold-card row's buy button opens the buy form.
 * Submitting the form stores an order in sStandIn's records and starts payment. The buy screen's
 * result is then fed back so the list can open its purchase records. Each screen is built from the
 * intent the one before it started, taken with nextStarted, so the steps must run in this order.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.velravo.webexpo.AccountJobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.MineFragment;

import com.google.gson.JsonObject;

import flavors.FlavorConstants;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Records;

/**
 * A12: buying a community membership makes its order and goes to payment; the purchase is then
 * listed, unpaid (the payment stand-in takes no payment).
 */
public class CommunityMemberActivityTest extends AccountJobTestBase {

    @Test
    public void boughtMembershipIsOrderedAndListed() throws Exception {
        // Set before openMine, so the Mine tab and every screen after it are built under this
        // flavor and style.
        setVariant(FlavorConstants.APP_FLAVOR.HZEXHIBITION, FlavorConstants.APP_STYLE.EXHIBITION);
        MineFragment mine = openMine("13800000001", "expo1234");
        mine.findViewById(R.id.ll_vip_container).performClick();
        Intent intent = nextStarted(mMainController.get());
        CommunityMemberActivity member = Robolectric.buildActivity(CommunityMemberActivity.class, intent).setup().get();
        // The gold-card row is found by its type text through await rather than read at once,
        // since the list is not filled when setup returns.
        View gold = await(() -> row(member.findViewById(R.id.rv_member), R.id.tv_member_type, "金卡会员"));
        assertEquals("¥ 999.0", ((TextView) gold.findViewById(R.id.tv_member_price)).getText().toString());
        gold.findViewById(R.id.tv_buy_member).performClick();

        // The profile record is changed only now, after the list screen was opened. So a WeChat
        // field showing zxm_wx can only come from the buy form reading the profile again.
        sStandIn.getRecords().find("user", "1").addProperty("wechat", "zxm_wx");
        Intent buyIntent = nextStarted(member);
        CommunityMemberBuyActivity buy = Robolectric.buildActivity(CommunityMemberBuyActivity.class, buyIntent).setup().get();
        assertEquals("金卡会员:999.0元/年", ((TextView) buy.findViewById(R.id.tv_member_type)).getText().toString());
        // the form is filled again from the profile the server has now
        EditText wechat = (EditText) buy.findViewById(R.id.et_member_wechat);
        await(() -> "zxm_wx".equals(wechat.getText().toString()));
        ((EditText) buy.findViewById(R.id.et_remark)).setText("请开发票");
        buy.findViewById(R.id.tv_buy_member).performClick();

        Intent pay = nextStarted(buy);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        List<JsonObject> orders = sStandIn.getRecords().all("order");
        JsonObject order = orders.get(orders.size() - 1);
        // The stored order has type 2, goods naming id 2 and dealamount 99900. That is the shown
        // price 999.0 times 100, so the amount is kept in hundredths.
        assertEquals(2L, Records.number(order, "type", 0));
        assertTrue(Records.text(order, "goods").contains("\"id\":2"));
        assertEquals("张晓明", Records.text(order, "realname"));
        assertEquals("请开发票", Records.text(order, "adminmemo"));
        assertEquals(99900L, Records.number(order, "dealamount", 0));
        assertTrue(buy.isFinishing());
        // Robolectric builds each activity alone, so the buy screen's result code and intent are
        // delivered to the member list by hand.
        shadowOf(member).receiveResult(buyIntent, shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());

        // The member list's right-hand title button opens the purchase records screen.
        member.findViewById(R.id.tv_right_0).performClick();
        CommunityMemberBuyRecordActivity records = Robolectric.buildActivity(CommunityMemberBuyRecordActivity.class,
                nextStarted(member)).setup().get();
        // The purchase row is searched for under the whole content view, by a label made of VIP会员
        // and the price.
        View purchase = await(() -> row(records.findViewById(android.R.id.content), R.id.tv_name, "VIP会员(999.0)"));
        assertEquals("未支付", ((TextView) purchase.findViewById(R.id.tv_status)).getText().toString());
    }
}
