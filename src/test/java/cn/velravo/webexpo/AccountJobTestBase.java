package cn.velravo.webexpo;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.fragment.MineFragment;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the account jobs' tests (A2-A14): the build's variant restored after each test, and the
 * Mine tab of a signed-in user.
 */
public abstract class AccountJobTestBase extends JobTestBase {

    private final FlavorConstants.APP_FLAVOR mFlavor = Constants.APP_FLAVOR_2;
    private final FlavorConstants.APP_STYLE mStyle = Constants.APP_STYLE_2;

    protected ActivityController<MainTabActivity> mMainController;

    @After
    public void restoreVariant() {
        setVariant(mFlavor, mStyle);
    }

    protected static void setVariant(FlavorConstants.APP_FLAVOR flavor, FlavorConstants.APP_STYLE style) {
        Constants.APP_FLAVOR = flavor;
        Constants.APP_FLAVOR_2 = flavor;
        Constants.APP_STYLE = style;
        Constants.APP_STYLE_2 = style;
    }

    /**
     * Signs the user in, opens the main tabs on the Mine tab and waits until it shows the profile.
     */
    protected MineFragment openMine(String userName, String password) throws Exception {
        signIn(userName, password);
        mMainController = Robolectric.buildActivity(MainTabActivity.class).setup();
        final MainTabActivity main = mMainController.get();
        main.findViewById(R.id.tab_4).performClick();
        return await(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MineFragment && fragment.isVisible()
                        && WebExpoApplication.getInstance().mPersonProfile != null
                        && ((MineFragment) fragment).mProfile != null) {
                    return (MineFragment) fragment;
                }
            }
            return null;
        });
    }

    /**
     * The list row (of a ListView or RecyclerView under root) holding a text view of that id and
     * text, or null.
     */
    protected static View row(View root, int id, String text) {
        if (root.getId() == id && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View row = root;
            while (row.getParent() instanceof View && !(row.getParent() instanceof AbsListView)
                    && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row.getParent() instanceof View ? row : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = row(((ViewGroup) root).getChildAt(i), id, text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}
