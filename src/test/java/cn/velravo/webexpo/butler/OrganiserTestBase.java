/*
 * Shared setup and view helpers for the organiser job tests. The fields capture the build flavor
 * and style constants when a test instance is created. @Before switches those constants to the
 * exhibition butler build, makes every media source an empty one and signs in, and @After writes
 * the captured values back. Subclass @Before methods run after this one, so they can call
 * setFlavor and set other styles on top. The helpers open screens from started intents, find
 * fragments, collect visible text for waits and assertions, and pick list rows or popup actions by
 * their text.
 */
package cn.velravo.webexpo.butler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.fragment.BusinessFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Base of the organiser's (style BUTLER) jobs: the organiser build, its user signed in, and the
 * main tabs opened as the sign-in opens them.
 */
public abstract class OrganiserTestBase extends JobTestBase {

    private final FlavorConstants.APP_FLAVOR mFlavor = Constants.APP_FLAVOR;
    private final FlavorConstants.APP_FLAVOR mFlavor2 = Constants.APP_FLAVOR_2;
    private final FlavorConstants.APP_STYLE mStyle = Constants.APP_STYLE;
    private final FlavorConstants.APP_STYLE mStyle2 = Constants.APP_STYLE_2;

    @Before
    public void signInAsOrganiser() throws Exception {
        setFlavor(FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER);
        Constants.APP_STYLE = FlavorConstants.APP_STYLE.BUTLER;
        Constants.APP_STYLE_2 = FlavorConstants.APP_STYLE.BUTLER;
        // The host plays no sound files: every sound is an empty one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        signIn("13800000001", "expo1234");
    }

    @After
    public void restoreVariant() {
        Constants.APP_FLAVOR = mFlavor;
        Constants.APP_FLAVOR_2 = mFlavor2;
        Constants.APP_STYLE = mStyle;
        Constants.APP_STYLE_2 = mStyle2;
    }

    protected static void setFlavor(FlavorConstants.APP_FLAVOR flavor) {
        // Both flavor constants are always set together, so code that reads either of them sees
        // the same build.
        Constants.APP_FLAVOR = flavor;
        Constants.APP_FLAVOR_2 = flavor;
    }

    protected static MainTabActivity openMainTab() {
        return Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)).setup().get();
    }

    /**
     * The business tab's tile at the position, tapped: the screen it starts.
     */
    protected static Intent openBusinessTile(final MainTabActivity main, final int position) throws Exception {
        main.findViewById(R.id.tab_3).performClick();
        // The fragment, its list and the tile at the position may each still be missing. Each step
        // then yields null and the wait tries again.
        RecyclerView.ViewHolder tile = await(() -> {
            BusinessFragment business = fragment(main, BusinessFragment.class);
            RecyclerView tiles = business == null ? null : list(business.getView());
            return tiles == null ? null : tiles.findViewHolderForAdapterPosition(position);
        });
        // The click goes to ll_root_container inside the tile, not to the item view itself.
        tile.itemView.findViewById(R.id.ll_root_container).performClick();
        return nextStarted(main);
    }

    /**
     * Opens the screen an intent names, as the app started it.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        // The class is loaded from the intent's component name, so the intent must name a
        // component. The cast to T is unchecked, so a wrong T fails only where the result is used.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type, or null when none is attached yet;
        // openBusinessTile treats that null as not ready.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Every text shown under the view, one per line.
     */
    protected static String shown(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is not VISIBLE is skipped together with its whole subtree. Only each view's
        // own visibility flag is checked.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text is followed by a newline, so the result holds one view's text per line.
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Waits until the activity's screen shows the text.
     */
    protected static void awaitShown(final Activity activity, final String text) throws Exception {
        try {
            // The condition is re-evaluated against the whole window's visible text until it
            // contains the string.
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shown(activity.getWindow().getDecorView()).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; the screen shows:\n"
                    + shown(activity.getWindow().getDecorView()));
        }
    }

    /**
     * The first shown list under the view.
     */
    protected static RecyclerView list(View view) {
        // Searches depth-first in child order and never enters a hidden subtree, so the first
        // visible RecyclerView found is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = list(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    protected static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Taps the action of the open action list (CommonPopupListWindow) that says the text.
     */
    protected static void choose(String action) {
        // The application's latest popup is taken to be the open action list. Adapter items are
        // compared with the text, and the matching row is built through getView so its tv_action
        // can be clicked.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView actions = popup.getContentView().findViewById(R.id.lv_action);
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            if (action.equals(actions.getAdapter().getItem(i))) {
                actions.getAdapter().getView(i, null, actions).findViewById(R.id.tv_action).performClick();
                return;
            }
        }
        // No item equals the text, so the test fails and names the missing action.
        throw new AssertionError("no action \"" + action + "\"");
    }

    /**
     * The shown row of the screen's first list that shows the text.
     */
    protected static View row(Activity activity, String text) throws Exception {
        // Waiting for the text first gives the list time to fill. Only laid-out children are
        // searched, so a matching row outside the list's visible rows is not found.
        awaitShown(activity, text);
        RecyclerView list = list(activity.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows \"" + text + "\"");
    }
}
