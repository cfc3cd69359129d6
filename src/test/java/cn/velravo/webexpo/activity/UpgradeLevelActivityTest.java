/*
 * Tests the identity-level upgrade reached from the Mine tab, with the variant set in @Before.
 * When the user record's status is 100, the upgrade screen lists the levels with the current one
 * disabled. Upgrading to gold opens a pay-channel popup and then the payment activity, whose
 * cancelled result is passed back; the order and charge records are then checked. Without that
 * status, the level tap opens a confirm dialog asking for identity verification instead.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.pattern.dialog.ConfirmActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.AccountJobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.MineFragment;

import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;

import flavors.FlavorConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.Records;

/**
 * A11: upgrading one's identity level orders the higher level and goes to payment, which the
 * payment stand-in leaves unpaid.
 */
public class UpgradeLevelActivityTest extends AccountJobTestBase {

    @Before
    public void levelsShow() {
        setVariant(FlavorConstants.APP_FLAVOR.IIEE, FlavorConstants.APP_STYLE.EXHIBITION);
    }

    @Test
    public void upgradeOrdersTheLevelAndStaysUnpaid() throws Exception {
        sStandIn.getRecords().find("user", "1").addProperty("status", 100);
        MineFragment mine = openMine("13800000001", "expo1234");
        mine.findViewById(R.id.tv_current_level).performClick();
        // mMainController is the main activity that hosts the Mine tab, so it is the one that
        // started the next screen.
        Intent intent = nextStarted(mMainController.get());
        UpgradeLevelActivity upgrade = Robolectric.buildActivity(UpgradeLevelActivity.class, intent).setup().get();
        TextView remind = (TextView) upgrade.findViewById(R.id.tv_upgrade_remind);
        // The reminder is filled asynchronously. The callable returns null until the text ends
        // with 会员, then the full text is compared: the name, a newline, and the current level.
        assertEquals("张晓明\n银卡会员", await(() -> remind.getText().toString().endsWith("会员") ? remind.getText().toString() : null));

        ListView levels = (ListView) upgrade.findViewById(R.id.lv_upgrade);
        View gold = await(() -> row(levels, R.id.tv_dues_name, "金卡会员"));
        // The user's current level, silver, has its upgrade button disabled.
        assertFalse(row(levels, R.id.tv_dues_name, "银卡会员").findViewById(R.id.tv_upgrade).isEnabled());
        gold.findViewById(R.id.tv_upgrade).performClick();
        // The pay-channel choice is a popup window, not an activity, so it is read from the
        // application shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_wx_pay).performClick();

        Intent pay = nextStarted(upgrade);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        shadowOf(upgrade).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertEquals("支付已取消", latestToast());

        // The newest order is the one this upgrade created.
        JsonObject order = sStandIn.getRecords().all("order").get(sStandIn.getRecords().all("order").size() - 1);
        assertEquals(2L, Records.number(order, "type", 0));
        assertTrue(Records.text(order, "goods").contains("\"id\":2"));
        // The charge is linked to the order through order_no, which holds the order's id.
        JsonObject charge = sStandIn.getRecords().find("charge", Records.text(order, "id"), "order_no");
        assertEquals("wx", Records.text(charge, "channel"));
        // The charge carries gold's price, unpaid and on the wx channel chosen in the popup.
        assertEquals(99900L, Records.number(charge, "amount", 0));
        assertEquals("false", Records.text(charge, "paid"));
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyFirst() throws Exception {
        MineFragment mine = openMine("13800000001", "expo1234");
        mine.findViewById(R.id.tv_current_level).performClick();
        Intent intent = nextStarted(mMainController.get());
        assertEquals(ConfirmActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("升级身份需要先进行身份验证", intent.getStringExtra("content"));
    }
}
