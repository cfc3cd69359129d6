/*
 * Drives the product list screen end to end. One product is added to the records held by sStandIn,
 * and the list is opened. A search narrows the list to that product, the row opens the detail
 * screen, and cancelling the search brings back the full list. Every check on the list goes
 * through awaitRows, because the rows fill in asynchronously and an immediate assertion would see
 * an empty or stale list.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;

import com.google.gson.JsonParser;
import com.srx.widget.PullToLoadView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * X4: the event's products, as the exhibitor tab's grid ("新品发布") opens them: browsed, searched
 * and opened.
 */
@Config(qualifiers = "w360dp-h760dp")
public class ProductActivityTest extends JobTestBase {

    @Test
    public void browseSearchAndOpenAProduct() throws Exception {
        // The inserted product joins the products the records already hold. The first wait expects
        // two rows, so exactly one other product must already be there. Only this one has a name
        // that contains the search term used below.
        sStandIn.getRecords().insert("product", JsonParser.parseString("{\"eventid\": 1, \"companyid\": 2,"
                + " \"name\": \"智能传感器\", \"price\": 9900}").getAsJsonObject());
        final ProductActivity products = Robolectric.buildActivity(ProductActivity.class, new Intent()).setup().get();
        final RecyclerView rows = ((PullToLoadView) products.findViewById(R.id.mPullToLoadView)).getRecyclerView();
        awaitRows(rows, 2);

        EditText search = (EditText) products.findViewById(R.id.search);
        search.setText("传感器");
        // Setting the text does not search by itself; the search editor action is what runs the
        // query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(rows, 1);
        assertEquals("智能传感器", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.root_container).performClick();
        // The row click should start the detail screen, with the product handed over as a string
        // extra that contains its name.
        Intent detail = nextStarted(products);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("product").contains("智能传感器"));

        // Cancelling the search must restore both rows.
        products.findViewById(R.id.cancel_search).performClick();
        awaitRows(rows, 2);
    }

    /**
     * Waits until the adapter exists and reports count items, and until the RecyclerView has as
     * many child views as that. Checking the child count as well makes sure getChildAt(0) in the
     * test reads a row that is laid out and bound, not only an updated adapter.
     */
    private static void awaitRows(final RecyclerView rows, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == count
                        && rows.getChildCount() == count;
            }
        });
    }
}
