/*
 * Follows a membership application from the form list to a target member. An application from uid
 * 2 is inserted, and the member screen first reports zero target members. The row's body opens the
 * details, while its confirm button accepts the application. Acceptance stores a potential member
 * of the applied type, and a freshly built member screen then counts and lists it.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MemberActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * B39: a membership application is read and accepted; the applicant becomes a target member.
 */
public class MemberFormListActivityTest extends OrganiserTestBase {

    @Test
    public void acceptedApplicantBecomesTargetMember() throws Exception {
        // The form carries the type and company fields that the list and the detail screen
        // display.
        sStandIn.getRecords().insert("form/member", JsonParser.parseString("{\"uid\": 2, \"type\": 1,"
                + " \"realname\": \"李雨\", \"title\": \"采购\", \"cellphone\": \"13800000002\", \"corpname\": \"宁波智造科技\","
                + " \"corptype\": \"制造业\", \"ctime\": 1718000000}").getAsJsonObject());

        MemberActivity members = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // The count starts at zero, so the later count of one can only come from the accepted
        // form.
        awaitShown(members, "共0个目标会员");
        // The first top-bar icon on the member screen opens the application list.
        members.findViewById(R.id.tv_right_0).performClick();
        Intent next = nextStarted(members);
        assertEquals(MemberFormListActivity.class.getName(), next.getComponent().getClassName());
        MemberFormListActivity forms = open(next);
        awaitShown(forms, "宁波智造科技");
        // The row view is kept so that both of its controls can be clicked, even after the detail
        // screen has opened.
        View row = list(forms.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.ll_root_container).performClick();
        MemberFormInfoActivity info = open(nextStarted(forms));
        // The detail shows the raw type number in parentheses, followed by the company type.
        awaitShown(info, "会员类型: (1)\n企业类型: 制造业");

        // The row's confirm button accepts the application directly, without going through the
        // detail screen.
        row.findViewById(R.id.tv_confirm).performClick();
        awaitToast("已添加");
        // The potential member is looked up by uid "2" and keeps type 1 from the form.
        JsonObject member = sStandIn.getRecords().find("potential/member", "2", "uid");
        assertEquals(1, member.get("type").getAsInt());
        // Opened again, the members list the applicant as a target member.
        members = Robolectric.buildActivity(MemberActivity.class).setup().get();
        awaitShown(members, "共1个目标会员");
        awaitShown(members, "李雨");
    }
}
