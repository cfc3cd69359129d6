package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.OrganiserTestBase;
import cn.velravo.webexpo.butler.activity.BigShotDetailActivity;
import cn.velravo.webexpo.butler.activity.BigshotTopicActivity;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.PreOrderBigShotActivity;
import cn.velravo.webexpo.butler.activity.PreOrderContentActivity;

import com.google.gson.JsonObject;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import network.user.model.Person;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * B41: the organiser adds a big shot and edits the topic; a visitor books the big shot.
 */
public class BigShotActivityTest extends OrganiserTestBase {

    @Test
    public void bigShotIsAddedGivenATopicAndBooked() throws Exception {
        // The business tile at index 3 is expected to open the big shot list, which starts empty.
        Intent next = openBusinessTile(openMainTab(), 3);
        assertEquals(BigShotActivity.class.getName(), next.getComponent().getClassName());
        BigShotActivity bigShots = open(next);
        awaitShown(bigShots, "共0个大咖");

        // A customer is picked as a big shot.
        bigShots.findViewById(R.id.iv_add).performClick();
        Intent pick = nextStarted(bigShots);
        assertEquals(PersonActivity.class.getName(), pick.getComponent().getClassName());
        Person picked = new Person();
        picked.id = sStandIn.getRecords().find("person", "王建国", "realname").get("id").getAsLong();
        shadowOf(bigShots).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", picked));
        awaitShown(bigShots, "共1个大咖");
        awaitShown(bigShots, "王建国");

        // Its detail's menu edits the topic.
        list(bigShots.findViewById(R.id.rv_bigshot)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = nextStarted(bigShots);
        BigShotDetailActivity detail = open(detailIntent);
        detail.findViewById(R.id.open_more).performClick();
        // choose picks an entry of the detail's more menu by its label; this entry opens the topic
        // editor.
        choose("大咖话题");
        Intent topicIntent = nextStarted(detail);
        BigshotTopicActivity topic = open(topicIntent);
        ((EditText) topic.findViewById(R.id.et_topic)).setText("智能工厂的数字化转型");
        topic.findViewById(R.id.tv_right_0).performClick();
        await(topic::isFinishing);
        // The topic is saved as the memo of the appt/guest record whose uid is the picked person's
        // id.
        assertEquals("智能工厂的数字化转型", sStandIn.getRecords().find("appt/guest", String.valueOf(picked.id), "uid").get("memo").getAsString());
        shadowOf(detail).receiveResult(topicIntent, shadowOf(topic).getResultCode(), shadowOf(topic).getResultIntent());
        awaitShown(detail, "智能工厂的数字化转型");

        // A visitor books the big shot for free from the same detail.
        Constants.APP_STYLE_2 = FlavorConstants.APP_STYLE.EXHIBITION;
        // The detail is rebuilt from the same intent so that it lays out under the visitor style,
        // which shows the free booking button.
        detail = Robolectric.buildActivity(BigShotDetailActivity.class, detailIntent).setup().get();
        awaitShown(detail, "免费预约");
        detail.findViewById(R.id.tv_pre_order_bigshot).performClick();
        PreOrderBigShotActivity book = open(nextStarted(detail));
        // The question and the self-introduction both get the same text, each through its own
        // content screen, whose result is fed back without waiting for it to finish; so the
        // subject check below cannot tell which field the subject came from.
        for (int field : new int[]{R.id.ll_question_container, R.id.ll_introduce_myself_container}) {
            book.findViewById(field).performClick();
            Intent contentIntent = nextStarted(book);
            PreOrderContentActivity content = open(contentIntent);
            ((EditText) content.findViewById(R.id.et_content)).setText("如何规划一条柔性生产线？");
            content.findViewById(R.id.tv_right_0).performClick();
            shadowOf(book).receiveResult(contentIntent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
        }
        book.findViewById(R.id.tv_submit_order).performClick();
        awaitShown(open(nextStarted(book)), "我们已收到您的预约信息，我们将尽快核实，核实完后将有客服人员跟您联系。");
        // The booking is stored as an appt/form record under the picked person's id as uid.
        JsonObject booking = sStandIn.getRecords().find("appt/form", String.valueOf(picked.id), "uid");
        assertEquals("如何规划一条柔性生产线？", booking.get("subject").getAsString());

        // The organiser's list counts the booking.
        Constants.APP_STYLE_2 = FlavorConstants.APP_STYLE.BUTLER;
        // A fresh list, built with no intent under the organiser style, should count the one
        // booking.
        awaitShown(Robolectric.buildActivity(BigShotActivity.class).setup().get(), "1条预约");
    }
}
