/*
 * Shared setup and helpers for the customer-screen tests. Before each test it sets the current
 * event to 1 and inserts person 20. Its static helpers seed and query sStandIn's records and open
 * the detail screen with the extras the person list passes. They also find views in lists and
 * popups. The waiting helpers wrap await, and where await fails with AssertionError they rethrow
 * with the stored records or the actual text. Lists and popup contents are measured and laid out
 * by hand at 720 pixels wide before they are searched, so their rows exist as views.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The organiser's customer screen (PersonDetailActivity, B18) for the jobs on one customer: the
 * customer 王磊 (person 20) of the current event 1, opened as the customer list opens it.
 */
public abstract class PersonDetailTestBase extends OrganiserTestBase {

    @Before
    public void customerOfTheCurrentEvent() throws Exception {
        // sEvent.id is static state read by the screens, so it is set before any of them open.
        MainTabActivity.sEvent.id = 1;
        insert("person", "{\"id\":20,\"uid\":20,\"cuid\":20,\"orgid\":1,\"realname\":\"王磊\",\"cellphone\":\"13900000020\","
                + "\"company\":\"宁波智造科技\",\"title\":\"工程师\",\"email\":\"wang@example.com\",\"tags\":[\"VIP\"]}");
    }

    public static JsonObject insert(String collection, String json) {
        // The string must parse to a JSON object; a JSON array or primitive fails the cast.
        return sStandIn.getRecords().insert(collection, (JsonObject) JsonParser.parseString(json));
    }

    public static List<JsonObject> stored(String collection, String... fieldsAndValues) {
        // Arguments come in field, value pairs; an odd count throws at the unpaired field, and a
        // repeated field keeps its later value.
        Map<String, String> filters = new HashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            filters.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return sStandIn.getRecords().select(collection, filters, true);
    }

    /** The first stored record with these fields, once there is one. */
    public static JsonObject awaitStored(final String collection, final String... fieldsAndValues) throws Exception {
        try {
            return await(new Callable<JsonObject>() {
                @Override
                public JsonObject call() {
                    List<JsonObject> found = stored(collection, fieldsAndValues);
                    // Returning null while nothing matches keeps await polling.
                    return found.isEmpty() ? null : found.get(0);
                }
            });
        } catch (AssertionError e) {
            // The failure is rethrown with the whole collection so a mismatch shows what was
            // stored.
            throw new AssertionError("nothing stored in " + collection + " like that; it holds "
                    + sStandIn.getRecords().all(collection));
        }
    }

    /** The customer screen as the person list opens it (PersonAdapter). */
    public static PersonDetailActivity openCustomer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity.class);
        // The extra is the stored person serialized at call time, so changes to the record before
        // opening, such as the cuid in the unlock test, reach the screen.
        intent.putExtra("key_contact", sStandIn.getRecords().find("person", "20").toString());
        intent.putExtra("event_id", 1L);
        intent.putExtra("show_poster", false);
        // setup drives the activity through create, start, resume and visible, so the views are
        // ready for findViewById.
        return Robolectric.buildActivity(PersonDetailActivity.class, intent).setup().get();
    }

    public static void awaitText(final TextView view, final String expected) throws Exception {
        try {
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return view.getText().toString().equals(expected);
                }
            });
        } catch (AssertionError e) {
            // On timeout, assertEquals reports the expected and the actual text instead of a bare
            // assertion error.
            assertEquals(expected, view.getText().toString());
        }
    }

    /** The row of the newest popup menu with this text is tapped. */
    public static void clickPopupItem(String text) {
        // Idling the main looper runs posted work so the popup is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The content is laid out so its rows exist before the text search.
        layOut(content);
        View item = findText(content, text);
        assertNotNull("no menu item " + text, item);
        item.performClick();
    }

    /** The newest wheel picker is turned to the index and confirmed. */
    public static void pickOnWheel(int index) {
        shadowOf(Looper.getMainLooper()).idle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((AbstractWheel) content.findViewById(R.id.wheel)).setCurrentItem(index);
        // The wheel is set by index and confirmed without scrolling; an index outside the wheel's
        // items is left to AbstractWheel.
        content.findViewById(R.id.wheel_confirm).performClick();
    }

    public static void layOut(View view) {
        // Exactly 720 wide and at most 1280 high; items laid out beyond that height may not be
        // bound or found.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static View findText(View view, String text) {
        // Depth-first search in child order, matching the whole text exactly; the first match
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row showing the text, once shown, as the user taps it (its view of that id). */
    public static View awaitRow(final View list, final String text, final int id) throws Exception {
        return await(new Callable<View>() {
            @Override
            public View call() {
                layOut(list);
                View view = findText(list, text);
                // Walks up from the matched text to the ancestor with the given id, the view to
                // tap; if none has that id the result is null and await keeps polling.
                while (view != null && view.getId() != id) {
                    view = (View) view.getParent();
                }
                return view;
            }
        });
    }

    /** The admission row shown at a position, once listed. */
    public static View admissionRow(final PersonDetailActivity detail, final int position) throws Exception {
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.lv_attend_event_list);
        return await(new Callable<View>() {
            @Override
            public View call() {
                layOut(list);
                // The holder is null until the adapter has bound that position, which keeps await
                // polling.
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                return holder == null ? null : holder.itemView;
            }
        });
    }

    /** A picture file, as the camera or the album leaves one. */
    public static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes an 8x8 RGB PNG to the cache dir, replacing any earlier file of that name.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
