/*
 * Tests MineFragment through AccountJobTestBase: openMine signs in and returns the fragment, and
 * mMainController drives the main activity. The first test checks the summary texts, waits for the
 * balance, and checks that the cart dot appears only after a product is in the Cart singleton and
 * the activity has paused and resumed. The second confirms logout in LogoutActivity, hands its
 * result back, and checks that SignInActivity starts and every stored credential is gone. The last
 * two switch to the IIEE exhibition build and check that only a verified user can turn on showing
 * in extended connections, with the choice kept in Preferences.
 */
package cn.velravo.webexpo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.pattern.activities.LogoutActivity;
import android.pattern.util.Preferences;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import cn.project.shoppingcart.model.Cart;
import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.AccountJobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SignInActivity;

import flavors.FlavorConstants;

import network.user.util.NetworkUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The Mine tab: A7 its summary, A6 logging out, A10 showing or hiding oneself in extended
 * connections.
 */
public class MineFragmentTest extends AccountJobTestBase {

    @Test
    public void summaryShowsNameBalanceAndCartDot() throws Exception {
        MineFragment mine = openMine("13800000001", "expo1234");
        assertEquals("张晓明", text(mine, R.id.name));
        assertEquals("杭州会展服务有限公司 市场经理", text(mine, R.id.job));
        assertEquals("退出登录", text(mine, R.id.mine_logout));
        // The balance arrives after the screen opens, so the test polls until the text starts with
        // the currency sign, for example "¥12.34元".
        assertEquals("¥12.34元", await(() -> text(mine, R.id.tv_balance).startsWith("¥") ? text(mine, R.id.tv_balance) : null));
        // The cart dot is hidden while the cart is empty.
        assertEquals(View.GONE, mine.findViewById(R.id.iv_cart).getVisibility());

        Product product = new Product();
        product.id = 1;
        Cart.getInstance(Product.class).add(product, 1);
        // The dot is checked after a pause and resume, so the fragment picks up the cart's
        // contents when the activity resumes.
        mMainController.pause().resume();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_cart).getVisibility());
    }

    @Test
    public void logoutClearsTheCredentialsAndOpensSignIn() throws Exception {
        MineFragment mine = openMine("13800000001", "expo1234");
        // Credentials are stored right before logout, so the final hasValidAccount check shows
        // that logout removed them.
        NetworkUtils.saveAccountInfo("13800000001", "expo1234");
        MainTabActivity main = mMainController.get();
        mine.findViewById(R.id.mine_logout).performClick();
        Intent confirm = nextStarted(main);
        assertEquals(LogoutActivity.class.getName(), confirm.getComponent().getClassName());
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, confirm).setup().get();
        logout.findViewById(R.id.tv_confirm).performClick();
        // The confirm screen's result is passed to the main activity, which then starts sign-in
        // and finishes itself.
        shadowOf(main).receiveResult(confirm, shadowOf(logout).getResultCode(), shadowOf(logout).getResultIntent());

        assertEquals(SignInActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(WebExpoApplication.getInstance().getUser_2());
        assertEquals("", Preferences.getInstance().getString("key_user"));
        assertFalse(NetworkUtils.hasValidAccount());
    }

    @Test
    public void verifiedUserShowsOrHidesInExtendedConnections() throws Exception {
        setVariant(FlavorConstants.APP_FLAVOR.IIEE, FlavorConstants.APP_STYLE.EXHIBITION);
        // Setting status 100 on user 1's record before sign-in makes the fragment show the
        // verified label.
        sStandIn.getRecords().find("user", "1").addProperty("status", 100);
        MineFragment mine = openMine("13800000001", "expo1234");
        assertEquals("已认证", await(() -> "已认证".equals(text(mine, R.id.tv_authentication_status)) ? "已认证" : null));
        Switch visible = (Switch) mine.findViewById(R.id.s_extend_connection);
        visible.performClick();
        // The default of true means this check passes only if the first click wrote false. The
        // second click below must write true, which is checked against a default of false.
        assertFalse(Preferences.getInstance().getBoolean(MineFragment.KEY_EXTEND_CONNECTION, true));
        visible.performClick();
        assertTrue(visible.isChecked());
        assertTrue(Preferences.getInstance().getBoolean(MineFragment.KEY_EXTEND_CONNECTION, false));
    }

    @Test
    public void unverifiedUserCannotShowInExtendedConnections() throws Exception {
        setVariant(FlavorConstants.APP_FLAVOR.IIEE, FlavorConstants.APP_STYLE.EXHIBITION);
        MineFragment mine = openMine("13800000001", "expo1234");
        assertEquals("未申请", await(() -> "未申请".equals(text(mine, R.id.tv_authentication_status)) ? "未申请" : null));
        Switch visible = (Switch) mine.findViewById(R.id.s_extend_connection);
        // The switch is first set to unchecked, so the click below is always an attempt to turn it
        // on.
        if (visible.isChecked()) {
            visible.performClick();
        }
        visible.performClick();
        // The attempt is refused with a toast, and both the switch and the stored preference stay
        // off.
        assertEquals("您的身份认证尚未审核通过", latestToast());
        assertFalse(visible.isChecked());
        assertFalse(Preferences.getInstance().getBoolean(MineFragment.KEY_EXTEND_CONNECTION, true));
    }

    private static String text(MineFragment mine, int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }
}
