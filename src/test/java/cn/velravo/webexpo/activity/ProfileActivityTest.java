/*
 * Walks the profile edit chain from the Mine tab to the profile screen, then to the field editor
 * and back. It checks the new job title in three places: the profile screen, the user record held
 * by sStandIn, and the Mine tab. Each screen is built from the intent its predecessor started, and
 * the editor's result is passed back by hand.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.velravo.webexpo.AccountJobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Records;

/**
 * A8: editing one's profile from the Mine tab saves the field and refreshes the Mine tab.
 */
public class ProfileActivityTest extends AccountJobTestBase {

    @Test
    public void editedTitleIsSavedAndShownOnMine() throws Exception {
        MineFragment mine = openMine("13800000001", "expo1234");
        MainTabActivity main = mMainController.get();
        mine.findViewById(R.id.my_profile).performClick();
        Intent intent = nextStarted(main);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        assertEquals("市场经理", ((TextView) profile.findViewById(R.id.tv_title)).getText().toString());

        profile.findViewById(R.id.title_container).performClick();
        Intent edit = nextStarted(profile);
        ModifyInfoActivity modify = Robolectric.buildActivity(ModifyInfoActivity.class, edit).setup().get();
        // The editor's title shows which field the tap opened.
        assertEquals("职位", modify.getTitle().toString());
        ((EditText) modify.findViewById(R.id.etName)).setText("销售总监");
        modify.findViewById(R.id.save).performClick();
        // Results do not travel between activities that the test builds separately, so the
        // editor's result code and intent are delivered to the profile screen here. Without this
        // step the profile screen would never see the new value.
        shadowOf(profile).receiveResult(edit, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());

        assertEquals("销售总监", ((TextView) profile.findViewById(R.id.tv_title)).getText().toString());
        // The save reaches the records asynchronously, hence the wait.
        await(() -> "销售总监".equals(Records.text(sStandIn.getRecords().find("user", "1"), "title")));
        // The callable returns null while the Mine tab's job text still lacks the new title, so
        // await keeps polling. The value it finally yields must be the company name followed by
        // the title.
        assertEquals("杭州会展服务有限公司 销售总监",
                await(() -> ((TextView) mine.findViewById(R.id.job)).getText().toString().endsWith("销售总监")
                        ? ((TextView) mine.findViewById(R.id.job)).getText().toString() : null));
    }
}
