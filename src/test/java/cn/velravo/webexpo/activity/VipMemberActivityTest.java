package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.pattern.dialog.ConfirmActivity;
import android.widget.EditText;

import cn.velravo.webexpo.AccountJobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.MineFragment;

import com.google.gson.JsonObject;

import flavors.FlavorConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Records;

/**
 * A13: applying for VIP membership sends the form, filled from the profile.
 */
public class VipMemberActivityTest extends AccountJobTestBase {

    @Test
    public void applicationIsSent() throws Exception {
        // Set before the Mine tab is opened, so every screen in the test is built under this
        // variant.
        setVariant(FlavorConstants.APP_FLAVOR.IIEE, FlavorConstants.APP_STYLE.EXHIBITION);
        MineFragment mine = openMine("13800000001", "expo1234");
        mine.findViewById(R.id.tv_my_vip).performClick();
        Intent intent = nextStarted(mMainController.get());
        VipMemberActivity vip = Robolectric.buildActivity(VipMemberActivity.class, intent).setup().get();
        vip.findViewById(R.id.tv_apply_now).performClick();

        VipApplyActivity apply = Robolectric.buildActivity(VipApplyActivity.class, nextStarted(vip)).setup().get();
        // The form's name field is already filled from the profile.
        assertEquals("张晓明", ((EditText) apply.findViewById(R.id.et_name)).getText().toString());
        ((EditText) apply.findViewById(R.id.et_wechat)).setText("zxm_wx");
        apply.findViewById(R.id.tv_apply_now).performClick();

        Intent thanks = nextStarted(apply);
        assertEquals(ConfirmActivity.class.getName(), thanks.getComponent().getClassName());
        // The thank-you message is a confirm dialog started with the text in its content extra.
        assertEquals("感谢您的申请，我们将尽快联系您！", thanks.getStringExtra("content"));
        JsonObject form = sStandIn.getRecords().all("form/member").get(0);
        assertEquals("张晓明", Records.text(form, "realname"));
        // The company was never typed, so this proves the form was filled from the profile's
        // company.
        assertEquals("杭州会展服务有限公司", Records.text(form, "corpname"));
        assertEquals("zxm_wx", Records.text(form, "wechat"));
        assertEquals(1L, Records.number(form, "type", 0));
    }
}
