/*
 * Walks the organiser through creating a booth order from an exhibitor's page, and through editing
 * and removing a booth of such an order. Setup opens the main tabs, waits for the profile, sets
 * the current event to 1 and inserts a booth type, a salesperson and a hall area for that event.
 * Each screen is opened from the intent the previous one started. Results are handed back with
 * receiveResult, and every validation toast is checked in the order the screens raise it before
 * the missing field is filled.
 */
package cn.velravo.webexpo.butler.activity;

import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.awaitRow;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.insert;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.layOut;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.pickOnWheel;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.pattern.dialog.ConfirmActivity;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EnterpriseActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * B32-B33: from an exhibitor's page the organiser creates a booth order with a booth, and edits a
 * booth of the order.
 */
public class AddBoothOrderActivityTest extends OrganiserTestBase {

    private MainTabActivity mMain;

    @Before
    public void boothTypesAndAreasOfTheCurrentEvent() throws Exception {
        mMain = openMainTab();
        // The records below all carry eventid 1, the id set here on sEvent, so they belong to the
        // current event.
        await(() -> MainTabActivity.sProfile != null);
        MainTabActivity.sEvent.id = 1;
        // Type 4 is the only entry on the type wheel, area 6 the only entry on the area wheel, and
        // person 21 becomes the salesuid asserted on the created order.
        insert("bthtype", "{\"id\":4,\"eventid\":1,\"name\":\"标准展位\",\"price\":900000,\"currency\":\"CNY\",\"base\":9,\"pcs\":\"平米\"}");
        insert("person", "{\"id\":21,\"uid\":21,\"cuid\":1,\"realname\":\"周敏\",\"title\":\"销售经理\"}");
        insert("bthorder/region", "{\"id\":6,\"eventid\":1,\"name\":\"A 馆\",\"summary\":\"一层\"}");
    }

    /** The new order's screen, from the exhibitor's page as the target exhibitors list opens it. */
    private static AddBoothOrderActivity newOrder() throws Exception {
        // The extra carries eventid 1, exhibitor uid 20 and company 1, whose full name the order
        // screen shows.
        ExhibitorInfoActivity info = open(new Intent(RuntimeEnvironment.getApplication(), ExhibitorInfoActivity.class)
                .putExtra("exhibitor", "{\"eventid\":1,\"uid\":20,\"companyid\":1,"
                        + "\"company_zh\":{\"id\":1,\"fullname\":\"杭州会展服务有限公司\"}}"));
        info.findViewById(R.id.tv_add_exhibition_order).performClick();
        return open(nextStarted(info));
    }

    /** A booth added on the booth screen the order opens. */
    private static void addBooth(AddBoothOrderActivity order, String sn) throws Exception {
        order.findViewById(R.id.tv_add_exhibition_position).performClick();
        Intent next = nextStarted(order);
        AddBoothActivity booth = open(next);
        // Saving with every field empty stops at the length and width check. After the number,
        // hall and sizes are filled, the next save stops at the missing type.
        booth.mTopView.mRightView.performClick();
        assertEquals("请输入展位长宽", latestToast());
        ((EditText) booth.findViewById(R.id.et_exhibition_position_no)).setText(sn);
        ((EditText) booth.findViewById(R.id.et_exhibition_hall_no)).setText("A");
        ((EditText) booth.findViewById(R.id.et_exhibit_position_length)).setText("3");
        ((EditText) booth.findViewById(R.id.et_exhibit_position_width)).setText("3");
        booth.mTopView.mRightView.performClick();
        assertEquals("请输入展位类型", latestToast());
        // Tapped again until the booth types have come and their wheel opens.
        await(() -> {
            booth.findViewById(R.id.ll_exhibit_position_type).performClick();
            PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return wheel != null && wheel.isShowing() && wheel.getContentView().findViewById(R.id.wheel) != null;
        });
        // Index 0 picks the only inserted type. The area wheel then picks the only area, which
        // shows as "A 馆".
        pickOnWheel(0);
        booth.findViewById(R.id.ll_exhibit_area).performClick();
        pickOnWheel(0);
        assertEquals("A 馆", ((TextView) booth.findViewById(R.id.tv_exhibit_area)).getText().toString());
        ((EditText) booth.findViewById(R.id.et_exhibit_position_area)).setText("9");
        booth.mTopView.mRightView.performClick();
        awaitToast("添加展位成功");
        // The booth screen's result intent is handed to the order as the framework would on
        // return, and that is what adds the booth to the order.
        shadowOf(order).receiveResult(next, Activity.RESULT_OK, shadowOf(booth).getResultIntent());
    }

    @Test
    public void signedBoothOrderIsCreated() throws Exception {
        AddBoothOrderActivity order = newOrder();
        assertEquals("杭州会展服务有限公司", ((TextView) order.findViewById(R.id.tv_company)).getText().toString());
        // Submitting with empty fields raises the checks in turn: order number, then salesperson,
        // then at least one booth.
        order.findViewById(R.id.tv_submit_order).performClick();
        assertEquals("请输入订单号", latestToast());
        ((EditText) order.findViewById(R.id.et_order_no)).setText("BO-2001");
        order.findViewById(R.id.ll_order_type_container).performClick();
        pickOnWheel(0);
        order.findViewById(R.id.ll_order_status_container).performClick();
        // Status index 3 reads "签订合同" and is stored as status 3 in the created order.
        pickOnWheel(3);
        assertEquals("签订合同", ((TextView) order.findViewById(R.id.tv_order_status)).getText().toString());
        order.findViewById(R.id.tv_submit_order).performClick();
        assertEquals("请选择销售人员", latestToast());

        // The salesperson is picked from the customers.
        order.findViewById(R.id.tv_add_salers).performClick();
        Intent pick = nextStarted(order);
        PersonActivity persons = open(pick);
        // The salesperson's row is clicked inside the person picker, and the picker's result
        // carries person 21 back to the order.
        awaitRow(persons.findViewById(android.R.id.content), "周敏", R.id.root_container).performClick();
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(persons).getResultIntent());
        assertEquals("周敏", ((TextView) order.findViewById(R.id.tv_saler_name)).getText().toString());
        order.findViewById(R.id.tv_submit_order).performClick();
        assertEquals("请添加至少一个展位", latestToast());

        addBooth(order, "A-201");
        awaitShown(order, "A-201");
        // The booth is already stored with sn A-201 before the order is submitted.
        assertEquals("A-201", stored("booth", "eventid", "1").get(0).get("sn").getAsString());

        order.findViewById(R.id.tv_submit_order).performClick();
        // Submitting opens ConfirmActivity. By then the order is stored with salesuid 21,
        // companyid 1 and the booth in goods.
        Intent confirm = nextStarted(order);
        assertEquals(ConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("成功创建展位订单！您可以在签约展商中查看订单情况。", confirm.getStringExtra("content"));
        JsonObject created = stored("bthorder", "sn", "BO-2001").get(0);
        assertEquals(3, created.get("status").getAsInt());
        assertEquals(21, created.get("salesuid").getAsInt());
        assertEquals(1, created.get("companyid").getAsInt());
        assertEquals("A-201", created.getAsJsonArray("goods").get(0).getAsJsonObject().get("sn").getAsString());

        // Confirmed: the signed exhibitors show the new order.
        shadowOf(order).receiveResult(confirm, Activity.RESULT_OK, new Intent());
        Intent signed = nextStarted(order);
        assertEquals(EnterpriseActivity.class.getName(), signed.getComponent().getClassName());
        // The signed exhibitors screen opens on tab 2, which lists the new order number and
        // company.
        assertEquals(2, signed.getIntExtra("tab", 0));
        EnterpriseActivity enterprise = open(signed);
        awaitShown(enterprise, "BO-2001");
        awaitShown(enterprise, "杭州会展服务有限公司");
    }

    @Test
    public void boothOfTheOrderIsEditedAndDropped() throws Exception {
        AddBoothOrderActivity order = newOrder();
        addBooth(order, "A-201");
        // The added booth's area shows as "9.0平米" in the order's booth list.
        awaitShown(order, "9.0平米");

        // The listed booth opens for editing with its values.
        awaitRow(order.findViewById(R.id.lv_booth), "A-201", R.id.ll_root_container).performClick();
        Intent edit = nextStarted(order);
        final AddBoothActivity booth = open(edit);
        // Opened from a listed booth, the same screen carries the editing title and shows the
        // stored length 3 as "3.0".
        assertEquals("修改展位", booth.mTopView.mTitleView.getText().toString());
        assertEquals("3.0", ((EditText) booth.findViewById(R.id.et_exhibit_position_length)).getText().toString());
        // The type text fills in only once the booth types have arrived, so it is awaited.
        await(() -> ((TextView) booth.findViewById(R.id.tv_exhibit_position_type)).getText().toString().startsWith("标准展位"));
        ((EditText) booth.findViewById(R.id.et_exhibit_position_area)).setText("12");
        booth.mTopView.mRightView.performClick();
        awaitToast("修改展位成功");
        shadowOf(order).receiveResult(edit, Activity.RESULT_OK, shadowOf(booth).getResultIntent());
        awaitShown(order, "12.0平米");
        // The old area no longer shows, so the edit replaced the booth's row instead of adding a
        // second one.
        assertTrue(!shown(order.findViewById(R.id.lv_booth)).contains("9.0平米"));

        awaitRow(order.findViewById(R.id.lv_booth), "A-201", R.id.ll_root_container).performClick();
        edit = nextStarted(order);
        AddBoothActivity dropped = open(edit);
        // Delete shows its toast at once. The result handed back afterwards removes the booth from
        // the order.
        dropped.findViewById(R.id.btn_delete).performClick();
        assertEquals("您已成功删除展位", latestToast());
        shadowOf(order).receiveResult(edit, Activity.RESULT_OK, shadowOf(dropped).getResultIntent());
        await(() -> {
            // layOut runs on the list before each reading of its text, and the wait ends once no
            // row shows A-201.
            layOut(order.findViewById(R.id.lv_booth));
            return !shown(order.findViewById(R.id.lv_booth)).contains("A-201");
        });
    }
}
