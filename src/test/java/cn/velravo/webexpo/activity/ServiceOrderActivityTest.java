/*
 * Covers the organiser's service-order screen, reached from a tile on the business tab. One test
 * deletes an order through its detail screen, and the other creates and edits service types. The
 * @Before step seeds one order and one type for event 1, and openServiceOrders sets the current
 * event to 1 so the screens list them. Rows are found, popup items picked and stored records read
 * through helpers from PersonDetailTestBase. Results flow back between screens by hand with
 * receiveResult.
 */
package cn.velravo.webexpo.activity;

import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.awaitRow;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.clickPopupItem;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.insert;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.OrganiserTestBase;
import cn.velravo.webexpo.butler.activity.ExhibitorInfoActivity;
import cn.velravo.webexpo.butler.activity.ServiceTypeManageActivity;
import cn.velravo.webexpo.butler.dialog.CreateServiceTypeActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

/**
 * B36: from the business tab the organiser opens the service orders, deletes one, and manages the
 * service types.
 */
public class ServiceOrderActivityTest extends OrganiserTestBase {

    @Before
    public void serviceOrdersOfTheCurrentEvent() {
        // The order's nested sales object supplies the salesperson name shown in its row. The
        // order shares eventid 1 and type 100 with the seeded type.
        insert("servorder", "{\"id\":31,\"eventid\":1,\"type\":100,\"companyid\":1,\"sn\":\"SO-3001\",\"status\":0,"
                + "\"summary\":\"展台保洁\",\"ctime\":1718000000,\"company\":{\"id\":1,\"fullname\":\"杭州会展服务有限公司\"},"
                + "\"sales\":{\"fullname\":\"张晓明\"}}");
        // The type list shows the price divided by 100, then the currency, then the unit. Price
        // 20000 with unit "次" shows as "200RMB/次"; the 150000 and 25000 entered below show as 1500
        // and 250.
        insert("servtype", "{\"id\":8,\"eventid\":1,\"type\":100,\"name\":\"展台保洁\",\"price\":20000,\"currency\":\"RMB\","
                + "\"base\":1,\"pcs\":\"次\"}");
    }

    private static ServiceOrderActivity openServiceOrders() throws Exception {
        MainTabActivity main = openMainTab();
        // The static current event is set to 1 before the tile is opened, so the order screen
        // matches the seeded records.
        MainTabActivity.sEvent.id = 1;
        // Tile index 5 must lead to ServiceOrderActivity, which the next line asserts.
        Intent next = openBusinessTile(main, 5);
        assertEquals(ServiceOrderActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    @Test
    public void serviceOrderIsDeleted() throws Exception {
        ServiceOrderActivity orders = openServiceOrders();
        awaitShown(orders, "共1个订单");
        awaitShown(orders, "订单号: SO-3001");
        awaitShown(orders, "销售员: 张晓明");

        awaitRow(orders.findViewById(R.id.mPullToLoadView), "订单号: SO-3001", R.id.root_container).performClick();
        Intent next = nextStarted(orders);
        // getIntExtra returns 0 when the extra is missing, so 2 proves the row click set
        // order_type.
        assertEquals(2, next.getIntExtra("order_type", 0));
        ExhibitorInfoActivity order = open(next);
        awaitShown(order, "服务订单信息");
        order.mTopView.mRightView.performClick();
        // The delete action sits in the popup that the top bar's right view opens.
        clickPopupItem("删除订单");
        awaitToast("您已成功删除订单");
        assertTrue(order.isFinishing());
        // No servorder record with id 31 may remain once the delete has been confirmed.
        assertTrue(stored("servorder", "id", "31").isEmpty());

        // Handing back the detail screen's result makes the list show a count of zero orders.
        shadowOf(orders).receiveResult(next, Activity.RESULT_OK, shadowOf(order).getResultIntent());
        awaitShown(orders, "共0个订单");
    }

    @Test
    public void serviceTypesAreCreatedAndEdited() throws Exception {
        ServiceOrderActivity orders = openServiceOrders();
        orders.mTopView.mRightView.performClick();
        Intent next = nextStarted(orders);
        ServiceTypeManageActivity types = open(next);
        awaitShown(types, "200RMB/次");

        types.mTopView.mRightView.performClick();
        Intent create = nextStarted(types);
        CreateServiceTypeActivity dialog = open(create);
        ((EditText) dialog.findViewById(R.id.et_exhibition_type)).setText("搭建");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming with only a name filled in is refused with a price prompt, and the dialog
        // stays open.
        assertEquals("请输入价格", latestToast());
        ((EditText) dialog.findViewById(R.id.et_price)).setText("150000");
        ((EditText) dialog.findViewById(R.id.et_price_base)).setText("1");
        ((EditText) dialog.findViewById(R.id.et_unit)).setText("项");
        dialog.findViewById(R.id.ll_closing_unit).performClick();
        // pickOnWheel(0) picks the first wheel entry for the closing unit.
        cn.velravo.webexpo.butler.activity.PersonDetailTestBase.pickOnWheel(0);
        dialog.findViewById(R.id.tv_confirm).performClick();
        await(dialog::isFinishing);
        JsonObject created = stored("servtype", "name", "搭建").get(0);
        // The summary combines name, base and unit: "搭建" with base 1 and unit "项" gives "搭建(1项)".
        // The type must equal the seeded 100.
        assertEquals("搭建(1项)", created.get("summary").getAsString());
        assertEquals(100, created.get("type").getAsInt());
        shadowOf(types).receiveResult(create, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        awaitShown(types, "1500RMB/项");

        awaitRow(types.findViewById(R.id.rv_service_type), "展台保洁", R.id.root_container).performClick();
        Intent edit = nextStarted(types);
        CreateServiceTypeActivity editor = open(edit);
        ((EditText) editor.findViewById(R.id.et_price)).setText("25000");
        editor.findViewById(R.id.tv_confirm).performClick();
        await(editor::isFinishing);
        // The edit keeps record id 8 and replaces its price with 25000, which the list then shows
        // as 250RMB/次.
        assertEquals(25000, stored("servtype", "id", "8").get(0).get("price").getAsInt());
        shadowOf(types).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        awaitShown(types, "250RMB/次");
    }
}
