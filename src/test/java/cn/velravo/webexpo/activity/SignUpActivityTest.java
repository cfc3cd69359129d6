package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import cn.velravo.webexpo.AccountJobTestBase;
import cn.velravo.webexpo.R;

import com.google.gson.JsonObject;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.ui.activity.ImagePickActivity;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.List;
import java.util.concurrent.Callable;

import network.user.util.NetworkUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Records;

/**
 * A3: sign up by phone and text-message code, then name, password and avatar. A5: reset a
 * forgotten password. Both start on the sign-in screen.
 */
public class SignUpActivityTest extends AccountJobTestBase {

    @Test
    public void signUpCreatesTheAccountWithNameAndAvatar() throws Exception {
        // Set before any activity is built, so every screen in this test is created under this
        // flavor and style.
        setVariant(FlavorConstants.APP_FLAVOR.HZEXHIBITION, Constants.APP_STYLE_2);
        SignUpActivity signUp = open(R.id.tv_sign_up);
        // Both links open the same activity, so the title is what tells sign-up mode from reset
        // mode.
        assertEquals("注册账号", signUp.getTitle().toString());
        passCodeStep(signUp, "13900000009");

        Intent intent = nextStarted(signUp);
        assertEquals(SignUpNextActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the intent the code step started, so whatever extras that step passed, such
        // as the phone, reach the second screen.
        SignUpNextActivity next = Robolectric.buildActivity(SignUpNextActivity.class, intent).setup().get();
        next.findViewById(R.id.iv_avatar).performClick();
        assertEquals(ImagePickActivity.class.getName(), nextStarted(next).getComponent().getClassName());
        // The picker activity is not driven. Instead a 120x120 bitmap is handed to the picker
        // singleton as a crop result at scale 1, which the second screen uploads as the avatar.
        AndroidImagePicker.getInstance().notifyImageCropped(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888), 1f);
        ((EditText) next.findViewById(R.id.et_name)).setText("王小丽");
        ((EditText) next.findViewById(R.id.et_password)).setText("pass1234");
        ((EditText) next.findViewById(R.id.et_company)).setText("宁波智造科技");
        next.findViewById(R.id.tv_next).performClick();

        assertEquals(SignInActivity.class.getName(), nextStarted(next).getComponent().getClassName());
        assertEquals("注册成功", latestToast());
        // The new account is found by its phone in the username field, since no id is known for it
        // yet.
        JsonObject user = sStandIn.getRecords().find("user", "13900000009", "username");
        assertEquals("pass1234", Records.text(user, "password"));
        assertEquals("王小丽", Records.text(user, "fullname"));
        assertEquals("宁波智造科技", Records.text(user, "company"));
        assertTrue(Records.text(user, "avatarurl").startsWith(sStandIn.getUrl() + "files/"));
        // The stored account info holds the phone at index 0, and at index 1 the password, as the
        // reset test checks.
        assertEquals("13900000009", NetworkUtils.getAccountInfo().get(0));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        SignUpActivity reset = open(R.id.forget_pwd);
        assertEquals("找回密码", reset.getTitle().toString());
        passCodeStep(reset, "13800000001");
        // In reset mode a correct code does not start a new activity: it reveals the second step
        // on the same screen, once the asynchronous check returns.
        await(() -> reset.findViewById(R.id.second_step_container).getVisibility() == View.VISIBLE);
        ((EditText) reset.findViewById(R.id.userPasswordEditText)).setText("newpass99");
        ((EditText) reset.findViewById(R.id.userPasswordEditText_again)).setText("newpass99");
        reset.findViewById(R.id.btn_complete).performClick();

        assertEquals(SignInActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
        assertEquals("密码已重置，请重新登录", latestToast());
        // The reset account's record is looked up by the key 1 with no field name, while the phone
        // typed was 13800000001.
        assertEquals("newpass99", Records.text(sStandIn.getRecords().find("user", "1"), "password"));
        assertEquals("newpass99", NetworkUtils.getAccountInfo().get(1));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        SignUpActivity signUp = open(R.id.forget_pwd);
        ((EditText) signUp.findViewById(R.id.userPhoneEditText)).setText("13800000001");
        signUp.findViewById(R.id.send_verify_code).performClick();
        // Waiting for the real code first makes sure the refusal is of a wrong code, not of a code
        // that was never sent. The returned value is ignored.
        smsCode("13800000001");
        ((EditText) signUp.findViewById(R.id.verifyCodeEditText)).setText("000000");
        signUp.findViewById(R.id.btn_next).performClick();
        // The callable returns null until the latest toast is the expected text, so await keeps
        // polling until the asynchronous refusal arrives.
        assertEquals("验证码错误", await(() -> "验证码错误".equals(latestToast()) ? latestToast() : null));
        // The second step stays hidden after a refusal.
        assertEquals(View.GONE, signUp.findViewById(R.id.second_step_container).getVisibility());
    }

    /**
     * The sign-in screen's link (sign up or forgotten password) opens the code step.
     */
    private static SignUpActivity open(int link) throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(link).performClick();
        // Robolectric does not launch activities, so the started intent is taken and the next
        // screen is built from it by hand.
        Intent intent = nextStarted(signIn);
        assertEquals(SignUpActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
    }

    /**
     * Asks for a code, types the one the text message brought and goes on.
     */
    private static void passCodeStep(SignUpActivity screen, String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.userPhoneEditText)).setText(phone);
        screen.findViewById(R.id.send_verify_code).performClick();
        ((EditText) screen.findViewById(R.id.verifyCodeEditText)).setText(smsCode(phone));
        screen.findViewById(R.id.btn_next).performClick();
    }

    /**
     * The code of the newest text message the stand-in sent to the phone.
     */
    static String smsCode(final String phone) throws Exception {
        // The callable returns null until an sms record for the phone exists, which keeps await
        // polling.
        return await(new Callable<String>() {
            @Override
            public String call() {
                List<JsonObject> messages = sStandIn.getRecords().all("sms");
                // Walking from the end makes the newest message win. If two codes went to
                // 13800000001, the later one's code is returned.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    if (phone.equals(Records.text(messages.get(i), "username"))) {
                        return Records.text(messages.get(i), "code");
                    }
                }
                return null;
            }
        });
    }
}
