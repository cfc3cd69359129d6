package cn.velravo.webexpo.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.ProductActivity;
import cn.velravo.webexpo.activity.ProductDetailActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;

import com.google.gson.JsonObject;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * P4: a product is added to the booth company's exhibits, listed, and edited from its detail
 * keeping its price.
 */
public class AddProductActivityTest extends OrganiserTestBase {

    @Test
    public void productIsAddedListedAndEdited() throws Exception {
        // The flavor and both style fields are set before any screen is built, so every screen
        // here is created as the assistant PDA build.
        setFlavor(FlavorConstants.APP_FLAVOR.REFRIGERATION_ASSISTANT_PDA);
        Constants.APP_STYLE = FlavorConstants.APP_STYLE.ASSISTANT;
        Constants.APP_STYLE_2 = FlavorConstants.APP_STYLE.ASSISTANT;
        // The event and company statics give the context in which the product is added and listed.
        MainTabActivity.sEvent.id = 1;
        MainTabActivity.sCompanyId = 1;

        // The company's exhibits, opened as the company's menu ("展商产品") opens them.
        Intent exhibits = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("title", "展品").putExtra("is_grid", false).putExtra("add_product", true)
                .putExtra("company_id", 1L);
        // The extras mirror how the company's menu opens its exhibits: a list, not a grid, with
        // adding enabled, for company 1.
        ProductActivity products = Robolectric.buildActivity(ProductActivity.class, exhibits).setup().get();
        // tv_right_0 is the title bar's right action. It opens the add screen on the list, saves
        // on the add screen and starts editing on the detail.
        products.findViewById(R.id.tv_right_0).performClick();
        Intent addIntent = nextStarted(products);
        AddProductActivity add = open(addIntent);
        add.findViewById(R.id.tv_right_0).performClick();
        // Saving with an empty name is refused, so no product record exists yet.
        awaitToast("产品名称不能为空");
        ((EditText) add.findViewById(R.id.et_product_name)).setText("工业冷水机");
        ((EditText) add.findViewById(R.id.et_brand)).setText("冰峰");
        ((EditText) add.findViewById(R.id.et_price)).setText("25");
        ((EditText) add.findViewById(R.id.et_summary)).setText("节能型冷水机组");
        add.findViewById(R.id.tv_right_0).performClick();
        awaitToast("添加产品成功！");
        JsonObject product = sStandIn.getRecords().find("product", "工业冷水机", "name");
        // The price typed as 25 is stored multiplied by 100, as 2500.
        assertEquals(2500, product.get("price").getAsInt());
        assertEquals(1, product.get("companyid").getAsInt());
        // Passing the add screen's result back makes the exhibits list reload and show the new
        // product.
        shadowOf(products).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        awaitShown(products, "工业冷水机");

        // The booth's product list shows it too.
        awaitShown(Robolectric.buildActivity(ProductListActivity.class).setup().get(), "品牌：冰峰");

        // The organiser edits it from its detail; the price shown is the one entered.
        Constants.APP_STYLE = FlavorConstants.APP_STYLE.BUTLER;
        Constants.APP_STYLE_2 = FlavorConstants.APP_STYLE.BUTLER;
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("product_id", product.get("id").getAsLong());
        // The style fields were switched to organiser before this detail was built, so it opens as
        // the organiser sees it.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, detailIntent).setup().get();
        awaitShown(detail, "工业冷水机");
        detail.findViewById(R.id.tv_right_0).performClick();
        AddProductActivity edit = open(nextStarted(detail));
        // The edit screen divides the stored 2500 back down to 25.
        assertEquals("25", ((EditText) edit.findViewById(R.id.et_price)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_product_name)).setText("工业冷水机 Pro");
        edit.findViewById(R.id.tv_right_0).performClick();
        awaitToast("编辑产品成功！");
        assertEquals("工业冷水机 Pro", product.get("name").getAsString());
        assertEquals(2500, product.get("price").getAsInt());
    }
}
