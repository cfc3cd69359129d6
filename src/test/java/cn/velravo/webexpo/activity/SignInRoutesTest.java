/*
 * Checks two routes out of the sign-in screen: the look-around link used without an account, and a
 * normal sign-in in the PDA variant. In the PDA test, setVariant switches flavor and style before
 * the sign-in screen is built. With the variant set, the same credentials that open the main tabs
 * elsewhere lead to PdaScanActivity instead.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.velravo.webexpo.AccountJobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;

import flavors.FlavorConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A2: looking around without an account opens the main tabs signed out. A1 in a PDA build: the
 * sign-in goes on to the gate scanner.
 */
public class SignInRoutesTest extends AccountJobTestBase {

    @Test
    public void lookingAroundOpensTheMainTabsSignedOut() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.ll_have_a_check).performClick();
        Intent next = nextStarted(signIn);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The look-around link also finishes the sign-in screen.
        assertTrue(signIn.isFinishing());

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        main.findViewById(R.id.tab_4).performClick();
        // With no one signed in, getUser_2 returns null and the Mine tab's logout button shows the
        // sign-in label "登录" instead.
        assertNull(WebExpoApplication.getInstance().getUser_2());
        assertEquals("登录", ((TextView) main.findViewById(R.id.mine_logout)).getText().toString());
    }

    @Test
    public void pdaSignInOpensTheGateScanner() throws Exception {
        setVariant(FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PDA, FlavorConstants.APP_STYLE.BUTLER);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.userNameEditText)).setText("13800000001");
        ((EditText) signIn.findViewById(R.id.userPasswordEditText)).setText("expo1234");
        signIn.findViewById(R.id.btn_login).performClick();

        Intent next = nextStarted(signIn);
        // In the PDA variant, a successful sign-in starts PdaScanActivity rather than
        // MainTabActivity.
        assertEquals(PdaScanActivity.class.getName(), next.getComponent().getClassName());
        PdaScanActivity scan = Robolectric.buildActivity(PdaScanActivity.class, next).setup().get();
        assertEquals("门禁签到", scan.getTitle().toString());
    }
}
