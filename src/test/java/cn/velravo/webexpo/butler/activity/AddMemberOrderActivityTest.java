/*
 * Drives one member order from end to end through the UI. A target member is put into sStandIn's
 * records, and the member screen opens its detail and then the order form. The form is first
 * submitted empty to check validation, then filled and submitted again. The stored order is
 * checked field by field, and then shown in the tracking tab. A paid order is inserted last so the
 * order list opened from the member screen can show its status and amount. Each screen is reached
 * from the Intent its predecessor started, so the steps must run in this order.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.pattern.dialog.ConfirmActivity;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.PopupWindow;

import antistatic.spinnerwheel.AbstractWheel;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MemberActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * B38: a member order made for a target member, then followed in the members' tracking tab and
 * the member orders listed.
 */
public class AddMemberOrderActivityTest extends OrganiserTestBase {

    @Test
    public void memberOrderIsCreatedAndListed() throws Exception {
        // The member record only carries uid and type; the members list is then expected to show
        // 李雨 for uid 2.
        JsonObject target = new JsonObject();
        target.addProperty("uid", 2);
        target.addProperty("type", 2);
        sStandIn.getRecords().insert("potential/member", target);

        MemberActivity members = Robolectric.buildActivity(MemberActivity.class).setup().get();
        awaitShown(members, "李雨");
        // The first row of the members list is clicked, and the detail screen is built from the
        // Intent that click started.
        list(members.findViewById(R.id.mPullToLoadView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        MemberDetailActivity detail = open(nextStarted(members));
        detail.findViewById(R.id.ll_add_order_container).performClick();
        AddMemberOrderActivity add = open(nextStarted(detail));
        // The form header joins the member's name, title and cellphone with newlines, so all three
        // must match in this order.
        awaitShown(add, "李雨\n采购\n13800000002");

        // Without a member number nothing is sent.
        add.findViewById(R.id.tv_submit_order).performClick();
        // The empty submit must stop at this toast, or a second order would exist when the order
        // is later looked up by its number.
        awaitToast("请输入会员编号");
        ((EditText) add.findViewById(R.id.et_order_no)).setText("M2024001");
        add.findViewById(R.id.ll_order_type_container).performClick();
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((AbstractWheel) wheel.getContentView().findViewById(R.id.wheel)).setCurrentItem(1);
        wheel.getContentView().findViewById(R.id.wheel_confirm).performClick();
        add.findViewById(R.id.tv_submit_order).performClick();

        // A valid submit opens ConfirmActivity rather than finishing the form.
        Intent confirm = nextStarted(add);
        assertEquals(ConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        awaitShown(open(confirm), "成功创建会员订单！您可以在跟踪会员中查看订单情况。");
        // The order is looked up by its "sn" field, which holds the member number typed above.
        JsonObject order = sStandIn.getRecords().find("member", "M2024001", "sn");
        assertEquals(2, order.get("type").getAsInt());
        // The order names the member by the person's id.
        assertEquals(sStandIn.getRecords().find("person", "李雨", "realname").get("id"), order.get("uid"));

        // The tracking tab shows the order under the member's name.
        TabLayout tabs = (TabLayout) members.findViewById(R.id.tl_top_bar_center);
        // Tab index 1 is the tracking tab; index 0 is the target members list already shown.
        tabs.getTabAt(1).select();
        awaitShown(members, "会员编号：M2024001");
        // Type 2 is expected to render with this label and yearly price.
        awaitShown(members, "会员类型：普通会员：2万/年");

        // The members' paid orders are listed from the member screen's second icon.
        sStandIn.getRecords().insert("order", JsonParser.parseString("{\"type\": 2, \"realname\": \"李雨\","
                + " \"summary\": \"普通会员\", \"corp\": \"宁波智造科技\", \"title\": \"采购\", \"paystatus\": 100,"
                + " \"amount\": 2000000, \"ctime\": 1718000000, \"personList\": [{\"realname\": \"李雨\"}]}").getAsJsonObject());
        // The second top-bar icon on the member screen opens the order list.
        members.findViewById(R.id.tv_right_1).performClick();
        Intent orders = nextStarted(members);
        assertEquals(MemberOrderActivity.class.getName(), orders.getComponent().getClassName());
        MemberOrderActivity orderList = open(orders);
        // paystatus 100 is shown as 已支付, and amount 2000000 is shown as ¥ 20000, which is the
        // stored value divided by 100.
        awaitShown(orderList, "已支付\n¥ 20000");
    }
}
