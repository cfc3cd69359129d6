/*
 * Exercises the exhibitor page for exhibitor company 1 in event 1, which is opened with the
 * exhibitor as a JSON extra. Before each test, three people are inserted, and two of them are
 * linked as contactors. The first test adds a responsible person through PersonActivity and then
 * checks how the contacts are sorted after a reload. The second test opens the page from the
 * signed exhibitors tab through a booth order and checks the booths shown. The third test runs
 * each top-bar menu action in turn and checks what each one stores or starts.
 */
package cn.velravo.webexpo.butler.activity;

import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.awaitRow;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.awaitStored;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.clickPopupItem;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.insert;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EnterpriseActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * B30-B31: an exhibitor's page in the pipeline: its contacts by role and its responsible person,
 * a booth order's booths, and the exhibitor menu (edit, publish, target exhibitor, staff).
 */
public class ExhibitorInfoActivityTest extends OrganiserTestBase {

    @Before
    public void exhibitorOfTheCurrentEvent() {
        MainTabActivity.sEvent.id = 1;
        // Person 20 is the exhibitor's own uid from the intent and is not yet a contact, so it can
        // be picked as the responsible person.
        insert("person", "{\"id\":20,\"uid\":20,\"cuid\":1,\"realname\":\"王磊\",\"title\":\"工程师\",\"cellphone\":\"13900000020\"}");
        insert("person", "{\"id\":21,\"uid\":21,\"cuid\":1,\"realname\":\"周敏\",\"title\":\"销售经理\"}");
        insert("person", "{\"id\":22,\"uid\":22,\"cuid\":1,\"realname\":\"吴昊\",\"title\":\"展务\"}");
        // Two contacts, the customers 周敏 and 吴昊.
        insert("exhibitor/contact", "{\"eventid\":1,\"companyid\":1,\"uid\":21,\"role\":\"contactor\"}");
        insert("exhibitor/contact", "{\"eventid\":1,\"companyid\":1,\"uid\":22,\"role\":\"contactor\"}");
    }

    /** The exhibitor's page as the target exhibitors list opens it (ButlerExhibitorAdapter). */
    private static ActivityController<ExhibitorInfoActivity> openExhibitor() {
        // The page reads the exhibitor from a JSON string extra; company_zh supplies the address
        // that the editor later shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExhibitorInfoActivity.class);
        intent.putExtra("exhibitor", "{\"eventid\":1,\"uid\":20,\"companyid\":1,\"boothid\":\"A-101\","
                + "\"company_zh\":{\"id\":1,\"fullname\":\"杭州会展服务有限公司\",\"address\":\"杭州市滨江区\"}}");
        return Robolectric.buildActivity(ExhibitorInfoActivity.class, intent).setup();
    }

    @Test
    public void contactsAreListedByRoleAndAResponsiblePersonAdded() throws Exception {
        ActivityController<ExhibitorInfoActivity> controller = openExhibitor();
        ExhibitorInfoActivity info = controller.get();
        View contacts = info.findViewById(R.id.lv_exhibitor_contact_list);
        awaitShown(info, "周敏");
        awaitShown(info, "吴昊");

        // No responsible person yet: one is picked from the customers.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_add_responsor).getVisibility());
        // This button is visible only because no contact with the manager role exists yet.
        info.findViewById(R.id.tv_add_responsor).performClick();
        Intent pick = nextStarted(info);
        assertEquals(PersonActivity.class.getName(), pick.getComponent().getClassName());
        PersonActivity persons = open(pick);
        // Clicking a person row finishes PersonActivity with that person as its result.
        awaitRow(persons.findViewById(android.R.id.content), "王磊", R.id.root_container).performClick();
        assertTrue(persons.isFinishing());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(persons).getResultIntent());
        // The pick is stored as an exhibitor contact with the role manager for company 1.
        awaitStored("exhibitor/contact", "uid", "20", "role", "manager", "companyid", "1");

        // Pausing and resuming the page makes it reload the contacts, so the new manager appears.
        controller.pause().resume();
        await(() -> shown(contacts).contains("王磊"));
        String listed = shown(contacts);
        // Sorted by role: the contacts, then the responsible person.
        assertTrue(listed, listed.lastIndexOf("展商联系人") < listed.indexOf("王磊\n工程师\n负责人"));
    }

    @Test
    public void boothOrderShowsItsBooths() throws Exception {
        // The booth order's deal amount of 1500000 is expected to show as 15000, and its discount
        // of 90 as 90%.
        insert("bthorder", "{\"id\":11,\"eventid\":1,\"companyid\":1,\"sn\":\"BO-1001\",\"status\":3,\"dealamount\":1500000,"
                + "\"company\":{\"id\":1,\"fullname\":\"杭州会展服务有限公司\"},\"sales\":{\"realname\":\"张晓明\",\"title\":\"市场经理\"},"
                + "\"catalog\":[{\"sn\":\"A-101\",\"name\":\"标准展位\",\"num\":900,\"pcs\":\"平米\",\"discount\":90}]}");
        // Opened from the signed exhibitors.
        EnterpriseActivity enterprise = open(new Intent(RuntimeEnvironment.getApplication(), EnterpriseActivity.class)
                .putExtra("tab", 2));
        awaitRow(enterprise.findViewById(R.id.mPullToLoadView), "BO-1001", R.id.root_container).performClick();
        ExhibitorInfoActivity info = open(nextStarted(enterprise));
        awaitShown(info, "展位号：A-101");
        awaitShown(info, "折扣优惠: 90%");
        awaitShown(info, "15000");
        awaitShown(info, "张晓明");
        // The add-booth-order button is hidden when the page comes from an existing booth order.
        assertEquals(View.GONE, info.findViewById(R.id.tv_add_exhibition_order).getVisibility());
    }

    @Test
    public void menuEditsPublishesAndTargetsTheExhibitor() throws Exception {
        ExhibitorInfoActivity info = openExhibitor().get();
        info.mTopView.mRightView.performClick();
        // The top-bar menu is a popup, and each action is chosen by its label.
        clickPopupItem("发布展商");
        awaitToast("您已成功发布展商");
        // Publishing stores an exhibitor record that takes its boothid from the intent's
        // exhibitor.
        assertEquals("A-101", stored("exhibitor", "eventid", "1", "companyid", "1").get(0).get("boothid").getAsString());

        info.mTopView.mRightView.performClick();
        clickPopupItem("添加到目标展商");
        awaitToast("成功添加到目标展商");
        awaitStored("potential/exhibitor", "eventid", "1", "uid", "20", "companyid", "1");
        // Targeting also links the exhibitor's own uid as a contactor.
        awaitStored("exhibitor/contact", "uid", "20", "role", "contactor");
        info.mTopView.mRightView.performClick();
        clickPopupItem("移除目标展商");
        awaitToast("成功移除目标展商");
        assertTrue(stored("potential/exhibitor", "uid", "20").isEmpty());

        info.mTopView.mRightView.performClick();
        clickPopupItem("工作人员");
        Intent staff = nextStarted(info);
        // The staff screen is started with scope 1 and the company id as a long.
        assertEquals(1, staff.getIntExtra("scope", 0));
        assertEquals(1L, staff.getLongExtra("companyid", 0));

        info.mTopView.mRightView.performClick();
        clickPopupItem("编辑信息");
        Intent edit = nextStarted(info);
        EditExhibitorActivity editor = open(edit);
        // The editor is filled from company_zh, and saving writes the address to the company
        // record with id 1.
        assertEquals("杭州市滨江区", ((EditText) editor.findViewById(R.id.et_address)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_address)).setText("杭州市滨江区江南大道 1 号");
        editor.findViewById(R.id.tv_submit).performClick();
        awaitToast("展商信息已保存");
        assertEquals("杭州市滨江区江南大道 1 号", stored("company", "id", "1").get(0).get("address").getAsString());
        assertTrue(editor.isFinishing());
    }
}
