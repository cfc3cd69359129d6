/*
 * Covers the two editors under event settings, one for booth types and one for exhibition areas.
 * Before each test, the current event id is set to 1 and one booth type and one region are
 * inserted for it. openBoothTypes reaches the type list through the settings screen. Each test
 * submits an empty dialog to check validation, then creates an entry and edits the seeded one.
 * Both the stored record and the reloaded list are checked each time. The list only reloads when
 * the dialog's result is passed back by hand.
 */
package cn.velravo.webexpo.butler.activity;

import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.awaitRow;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.insert;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.pickOnWheel;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EventSettingsActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;
import cn.velravo.webexpo.butler.dialog.CreateBoothAreaActivity;
import cn.velravo.webexpo.butler.dialog.CreateBoothTypeActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * B34-B35: from the event settings the organiser creates and edits booth types and exhibition
 * areas.
 */
public class BoothTypeManagementActivityTest extends OrganiserTestBase {

    /**
     * The current event id must be set before any screen opens, because new records are expected
     * to carry eventid 1.
     */
    @Before
    public void currentEvent() {
        MainTabActivity.sEvent.id = 1;
        // Booth type 4 and region 6 are the entries edited in the tests.
        insert("bthtype", "{\"id\":4,\"eventid\":1,\"name\":\"标准展位\",\"price\":9000,\"currency\":\"RMB\",\"base\":9,\"pcs\":\"平米\"}");
        insert("bthorder/region", "{\"id\":6,\"eventid\":1,\"name\":\"A 馆\",\"summary\":\"一层\"}");
    }

    /**
     * Opens event settings, clicks booth type management, checks that the started Intent targets
     * BoothTypeManagementActivity, and builds it.
     */
    private static BoothTypeManagementActivity openBoothTypes() throws Exception {
        EventSettingsActivity settings = Robolectric.buildActivity(EventSettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_exhibition_type_management).performClick();
        Intent next = nextStarted(settings);
        assertEquals(BoothTypeManagementActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    @Test
    public void boothTypesAreCreatedAndEdited() throws Exception {
        BoothTypeManagementActivity types = openBoothTypes();
        // A booth type row reads price, currency, "/", base and unit run together: 9000, RMB, 9
        // and 平米 give 9000RMB/9平米.
        awaitShown(types, "9000RMB/9平米");

        types.mTopView.mRightView.performClick();
        Intent create = nextStarted(types);
        CreateBoothTypeActivity dialog = open(create);
        // An empty confirm is refused with this toast before anything is stored.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入展位类型", latestToast());
        ((EditText) dialog.findViewById(R.id.et_exhibition_type)).setText("光地");
        ((EditText) dialog.findViewById(R.id.et_price)).setText("600");
        ((EditText) dialog.findViewById(R.id.et_price_base)).setText("1");
        ((EditText) dialog.findViewById(R.id.et_unit)).setText("平米");
        dialog.findViewById(R.id.ll_closing_unit).performClick();
        pickOnWheel(1);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The dialog finishes only after its save completes, so the stored record is read after it
        // closes.
        await(dialog::isFinishing);
        JsonObject created = stored("bthtype", "name", "光地").get(0);
        assertEquals("USD", created.get("currency").getAsString());
        assertEquals(1, created.get("eventid").getAsInt());
        // RESULT_OK is sent explicitly along with the dialog's result data so the list reloads.
        shadowOf(types).receiveResult(create, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        awaitShown(types, "600USD/1平米");

        awaitRow(types.findViewById(R.id.lv_booth_type), "标准展位", R.id.root_container).performClick();
        Intent edit = nextStarted(types);
        CreateBoothTypeActivity editor = open(edit);
        // The edit dialog opens with the existing price filled in.
        assertEquals("9000", ((EditText) editor.findViewById(R.id.et_price)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_price)).setText("9900");
        editor.findViewById(R.id.tv_confirm).performClick();
        await(editor::isFinishing);
        assertEquals(9900, stored("bthtype", "id", "4").get(0).get("price").getAsInt());
        shadowOf(types).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // Only the price changes; the currency, base and unit stay from the seeded record.
        awaitShown(types, "9900RMB/9平米");
    }

    @Test
    public void exhibitionAreasAreCreatedAndEdited() throws Exception {
        BoothTypeManagementActivity types = openBoothTypes();
        // The area link on the booth type screen opens the exhibition area list for the same
        // event.
        types.findViewById(R.id.tv_set_exhibit_area).performClick();
        Intent next = nextStarted(types);
        SetExhibitAreaActivity areas = open(next);
        awaitShown(areas, "A 馆");

        areas.mTopView.mRightView.performClick();
        Intent create = nextStarted(areas);
        CreateBoothAreaActivity dialog = open(create);
        // The area dialog checks its fields in order: the name first, then the description.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入展区", latestToast());
        ((EditText) dialog.findViewById(R.id.et_exhibition_area)).setText("B 馆");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入展区描述", latestToast());
        ((EditText) dialog.findViewById(R.id.et_exhibition_description)).setText("二层");
        dialog.findViewById(R.id.tv_confirm).performClick();
        await(dialog::isFinishing);
        // The created region is found by name together with eventid, confirming it belongs to the
        // current event.
        assertEquals("二层", stored("bthorder/region", "name", "B 馆", "eventid", "1").get(0).get("summary").getAsString());
        shadowOf(areas).receiveResult(create, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        awaitShown(areas, "B 馆");

        awaitRow(areas.findViewById(android.R.id.content), "A 馆", R.id.root_container).performClick();
        Intent edit = nextStarted(areas);
        CreateBoothAreaActivity editor = open(edit);
        ((EditText) editor.findViewById(R.id.et_exhibition_area)).setText("A 馆（东）");
        ((EditText) editor.findViewById(R.id.et_exhibition_description)).setText("一层东侧");
        editor.findViewById(R.id.tv_confirm).performClick();
        await(editor::isFinishing);
        assertEquals("A 馆（东）", stored("bthorder/region", "id", "6").get(0).get("name").getAsString());
        // The list reloads and now shows the edited description.
        shadowOf(areas).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        awaitShown(areas, "一层东侧");
        // One created and one edited region, with no duplicate made by the edit.
        assertTrue(stored("bthorder/region", "eventid", "1").size() == 2);
    }
}
