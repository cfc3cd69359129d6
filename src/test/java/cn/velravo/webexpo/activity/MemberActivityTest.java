/*
 * Runs the organiser's target-member screen end to end against the records held by sStandIn. A
 * potential member with uid 3 is seeded, and the matching person record is given the same uid, so
 * the list starts at one member. A picker result for uid 2 then raises the count to two. Dropping
 * the first row from its detail screen removes the uid 3 record. Activity results are injected
 * with Robolectric's receiveResult, so the order matters: the detail screen's result is delivered
 * only after the removal is confirmed, and then the list falls back to one.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.OrganiserTestBase;
import cn.velravo.webexpo.butler.activity.MemberDetailActivity;
import cn.velravo.webexpo.butler.activity.PersonActivity;

import com.google.gson.JsonObject;

import network.user.model.Person;

import org.junit.Test;

/**
 * B37: the organiser opens the members from the business tab, adds a customer as a target member
 * and drops one.
 */
public class MemberActivityTest extends OrganiserTestBase {

    @Test
    public void targetMembersAreAddedAndDropped() throws Exception {
        JsonObject member = new JsonObject();
        member.addProperty("uid", 3);
        member.addProperty("type", 2);
        sStandIn.getRecords().insert("potential/member", member);
        // Setting uid 3 on the person record links it to the seeded member, which is how the first
        // row gets its name.
        JsonObject person = sStandIn.getRecords().find("person", "王建国", "realname");
        person.addProperty("uid", 3);

        Intent next = openBusinessTile(openMainTab(), 2);
        assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
        MemberActivity members = open(next);
        awaitShown(members, "共1个目标会员");
        awaitShown(members, "王建国");

        // The organiser picks a customer to add as a target member.
        members.findViewById(R.id.iv_add).performClick();
        Intent pick = nextStarted(members);
        assertEquals(PersonActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("type_import_persons", pick.getStringExtra("type"));
        Person picked = new Person();
        picked.uid = 2;
        // The picker screen never runs. Its result is delivered directly as a Person that carries
        // only uid 2, and uid 2 must already match a stored person for the second name to appear.
        shadowOf(members).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", picked));
        awaitToast("已添加");
        awaitShown(members, "共2个目标会员");
        awaitShown(members, "李雨");

        // Tapping the first row opens its detail, where it is dropped.
        RecyclerView rows = list(members.findViewById(R.id.mPullToLoadView));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_container).performClick();
        Intent detail = nextStarted(members);
        MemberDetailActivity memberDetail = open(detail);
        awaitShown(memberDetail, "王建国");
        memberDetail.findViewById(R.id.ll_delete_container).performClick();
        Intent confirm = nextStarted(memberDetail);
        shadowOf(memberDetail).receiveResult(confirm, Activity.RESULT_OK, new Intent());
        awaitToast("移除成功");
        // A null from find for uid 3 shows that the removal reached the records, not just the
        // view.
        assertNull(sStandIn.getRecords().find("potential/member", "3", "uid"));
        // A null data intent is enough here, because the test expects the OK result alone to
        // reload the list, taking the count from 2 back to 1.
        shadowOf(members).receiveResult(detail, Activity.RESULT_OK, null);
        awaitShown(members, "共1个目标会员");
    }
}
