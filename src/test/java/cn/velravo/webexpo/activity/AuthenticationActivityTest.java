package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import cn.velravo.webexpo.AccountJobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.MineFragment;

import com.google.gson.JsonObject;

import flavors.FlavorConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.Records;

/**
 * A9: verifying one's identity with a business card puts it under review. The card's photo is
 * read by an outside recognition service, so the details are typed here.
 */
public class AuthenticationActivityTest extends AccountJobTestBase {

    @Test
    public void submittedCardPutsTheIdentityUnderReview() throws Exception {
        setVariant(FlavorConstants.APP_FLAVOR.IIEE, FlavorConstants.APP_STYLE.EXHIBITION);
        MineFragment mine = openMine("13800000001", "expo1234");
        TextView status = (TextView) mine.findViewById(R.id.tv_authentication_status);
        // The status starts as not applied for; awaiting it also means the profile has loaded
        // before its entry is tapped.
        await(() -> "未申请".equals(status.getText().toString()));
        MainTabActivity main = mMainController.get();
        mine.findViewById(R.id.fl_authentication_container).performClick();
        Intent intent = nextStarted(main);
        AuthenticationActivity authentication = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        authentication.findViewById(R.id.tv_select_bc).performClick();

        Intent upload = nextStarted(authentication);
        BusinessCardActivity card = Robolectric.buildActivity(BusinessCardActivity.class, upload).setup().get();
        // Setting up the card screen is expected to start the camera before anything else.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(card).getNextStartedActivity().getAction());
        ((EditText) card.findViewById(R.id.et_name)).setText("张晓明");
        ((EditText) card.findViewById(R.id.et_company)).setText("杭州会展服务有限公司");
        ((EditText) card.findViewById(R.id.et_title)).setText("市场经理");
        ((EditText) card.findViewById(R.id.et_cellphone)).setText("13800000001");
        card.findViewById(R.id.tv_begin_time).performClick();
        // The start-date field opens a wheel picker in a popup; confirming it unchanged keeps
        // whatever date it shows, and the later check only needs that date to be above zero.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.wheel_confirm).performClick();
        card.findViewById(R.id.tv_right_0).performClick();

        await(card::isFinishing);
        assertEquals("您已提交验证, 在审核中.", latestToast());
        // The upload intent is passed as the request so that the authentication screen matches the
        // card's result to the request it made; once it gets that result, it finishes.
        shadowOf(authentication).receiveResult(upload, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertTrue(authentication.isFinishing());
        // The main tab is paused and resumed so that the profile tab reloads the status, which
        // should now read under review.
        mMainController.pause().resume();
        assertEquals("审核中", await(() -> "审核中".equals(status.getText().toString()) ? "审核中" : null));

        Map<String, String> mine1 = new HashMap<>();
        mine1.put("uid", "1");
        mine1.put("companyid", "1");
        // These are the company records of user 1 for company 1: exactly one is expected, holding
        // the typed title and a start date greater than zero.
        List<JsonObject> cards = sStandIn.getRecords().select("company", mine1, true);
        assertEquals(1, cards.size());
        assertEquals("市场经理", Records.text(cards.get(0), "title"));
        assertTrue(Records.number(cards.get(0), "begintime", 0) > 0);
    }

    @Test
    public void aCardWithoutStartDateIsNotSent() throws Exception {
        // The form is built directly with the upload flag, without sign-in or the earlier screens,
        // because the check is expected to fail before anything is submitted.
        Intent upload = new Intent().putExtra(AuthenticationActivity.KEY_NEED_UPLOAD_BUSINESS_CARD, true);
        BusinessCardActivity card = Robolectric.buildActivity(BusinessCardActivity.class, upload).setup().get();
        ((EditText) card.findViewById(R.id.et_name)).setText("张晓明");
        card.findViewById(R.id.tv_right_0).performClick();
        // The toast is read without awaiting, so the missing start date must be reported within
        // the click itself, and the screen stays open.
        assertEquals("请输入入职时间", latestToast());
        assertFalse(card.isFinishing());
    }
}
