package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Records;

/**
 * A4: sign up by mobile number with business-card details: the account is made, the main tabs
 * open and the card is linked to the company of that name.
 */
public class SignUpTypeActivityTest extends JobTestBase {

    @Test
    public void signUpWithCardDetailsLinksTheCompany() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.tv_sign_up).performClick();
        Intent intent = nextStarted(signIn);
        // Built from the intent that the sign-in screen's sign-up link started.
        SignUpTypeActivity type = Robolectric.buildActivity(SignUpTypeActivity.class, intent).setup().get();
        ((EditText) type.findViewById(R.id.et_user_name)).setText("13900000011");
        // For a mobile number, the next step both sends a code and opens the card form, so the
        // code can be read right after.
        type.findViewById(R.id.tv_next_step).performClick();

        intent = nextStarted(type);
        assertEquals(BusinessCardSignUpActivity.class.getName(), intent.getComponent().getClassName());
        BusinessCardSignUpActivity card = Robolectric.buildActivity(BusinessCardSignUpActivity.class, intent).setup().get();
        ((EditText) card.findViewById(R.id.et_verify_code)).setText(SignUpActivityTest.smsCode("13900000011"));
        ((EditText) card.findViewById(R.id.et_name)).setText("赵一鸣");
        ((EditText) card.findViewById(R.id.et_password)).setText("card5678");
        ((EditText) card.findViewById(R.id.et_company)).setText("杭州会展服务有限公司");
        ((EditText) card.findViewById(R.id.et_title)).setText("设计师");
        card.findViewById(R.id.btn_signup).performClick();

        assertEquals(MainTabActivity.class.getName(), nextStarted(card).getComponent().getClassName());
        // Signing up also closes the card form, so the test waits for it to finish before reading
        // records.
        await(card::isFinishing);
        JsonObject user = sStandIn.getRecords().find("user", "13900000011", "username");
        assertEquals("card5678", Records.text(user, "password"));
        assertEquals("赵一鸣", Records.text(user, "fullname"));
        Map<String, String> mine = new HashMap<>();
        mine.put("uid", Records.text(user, "id"));
        // Selects the company records whose uid is the new user's id. Exactly one card is
        // expected, linked to company 1.
        List<JsonObject> cards = sStandIn.getRecords().select("company", mine, true);
        assertEquals(1, cards.size());
        assertEquals(1L, Records.number(cards.get(0), "companyid", 0));
        assertEquals("设计师", Records.text(cards.get(0), "title"));
    }

    @Test
    public void anInvalidEmailIsRefused() throws Exception {
        // Built without an intent, straight into the type screen.
        SignUpTypeActivity type = Robolectric.buildActivity(SignUpTypeActivity.class).setup().get();
        // Switches the screen from phone to e-mail sign-up.
        type.findViewById(R.id.tv_switch_sign_up_type).performClick();
        ((EditText) type.findViewById(R.id.et_user_name)).setText("not-an-address");
        type.findViewById(R.id.tv_next_step).performClick();
        assertEquals("请输入合法邮箱", latestToast());
        // No sms record means no code was sent for the refused address.
        assertTrue(sStandIn.getRecords().all("sms").isEmpty());
    }
}
