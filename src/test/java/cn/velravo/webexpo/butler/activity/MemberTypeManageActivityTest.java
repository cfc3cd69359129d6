/*
 * Adds a member type and then changes its price, all through the member type list reached from the
 * member screen. The form accepts a price in yuan, which is stored as an integer 100 times larger.
 * After each save, the form's result is passed back by hand so the list reloads. The same form
 * serves both add and edit, and it is filled in when opened from a row.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MemberActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * B40: a member type is added and its price changed; the list reloads after each.
 */
public class MemberTypeManageActivityTest extends OrganiserTestBase {

    @Test
    public void memberTypeIsAddedAndEdited() throws Exception {
        MemberActivity members = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // The third top-bar icon on the member screen opens member type management.
        members.findViewById(R.id.tv_right_2).performClick();
        Intent next = nextStarted(members);
        assertEquals(MemberTypeManageActivity.class.getName(), next.getComponent().getClassName());
        MemberTypeManageActivity types = open(next);

        // The type list's own first top-bar icon opens an empty form for a new type.
        types.findViewById(R.id.tv_right_0).performClick();
        Intent add = nextStarted(types);
        SetMemberTypeActivity set = open(add);
        ((EditText) set.findViewById(R.id.et_name)).setText("铂金会员");
        ((EditText) set.findViewById(R.id.et_price)).setText("19.99");
        ((EditText) set.findViewById(R.id.et_summary)).setText("全年参会");
        set.findViewById(R.id.tv_save).performClick();
        awaitToast("成功添加会员类型");
        // The new type is found by name among the "dues" records; 19.99 is stored as 1999.
        JsonObject dues = sStandIn.getRecords().find("dues", "铂金会员", "name");
        assertEquals(1999, dues.get("price").getAsInt());
        shadowOf(types).receiveResult(add, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        // A row joins name, ¥ and price, and summary with newlines.
        awaitShown(types, "铂金会员\n¥19.99\n全年参会");

        // The row opens the same form filled in; the price shown is changed.
        list(types.getWindow().getDecorView()).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent edit = nextStarted(types);
        set = open(edit);
        EditText price = (EditText) set.findViewById(R.id.et_price);
        // The edit form shows the price with a ¥ prefix, and it accepts a value typed with that
        // prefix as well.
        assertEquals("¥19.99", price.getText().toString());
        price.setText("¥25");
        set.findViewById(R.id.tv_save).performClick();
        awaitToast("成功修改会员类型");
        assertEquals(2500, dues.get("price").getAsInt());
        shadowOf(types).receiveResult(edit, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        // After the edit, the list shows the price as a decimal with one place.
        awaitShown(types, "¥25.0");
    }
}
