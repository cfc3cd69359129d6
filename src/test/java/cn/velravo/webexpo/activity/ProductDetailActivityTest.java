/*
 * Opens a product's detail screen as a signed-in user and checks its name and price, then taps
 * favourite, share and the company link in turn. Before the detail screen is built, the test signs
 * in, builds MainTabActivity and waits for its static sProfile to be set, so the actions below run
 * with a loaded profile. Results are read back from the records held by sStandIn and from the list
 * kept by ShareUtils.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import cn.project.shoppingcart.model.Product;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * X5: a product opened from a product row, by a signed-in visitor: name and price, favourite
 * (stored), share (the link handed to the share stand-in) and the exhibitor's page.
 */
@Config(qualifiers = "w360dp-h760dp")
public class ProductDetailActivityTest extends JobTestBase {

    @Test
    public void favouriteShareAndOpenTheCompany() throws Exception {
        signIn("13800000001", "expo1234");
        Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainTabActivity.sProfile != null;
            }
        });

        // The record with id "1" is parsed into Product and serialised again, so the extra holds
        // the JSON shape Product produces rather than the raw record.
        Product product = new Gson().fromJson(sStandIn.getRecords().find("product", "1"), Product.class);
        Intent intent = new Intent().putExtra("product", new Gson().toJson(product));
        final ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertEquals("展位搭建套餐", ((TextView) detail.findViewById(R.id.tv_product)).getText().toString());
        // The price shows as "¥ " followed by a decimal value with one fractional digit, e.g.
        // 1200.0.
        assertEquals("¥ 1200.0", ((TextView) detail.findViewById(R.id.tv_total_price)).getText().toString());

        final TextView favorite = (TextView) detail.findViewById(R.id.tv_favorite);
        favorite.performClick();
        // The label changes only after the favourite request completes, so the test polls for it
        // rather than asserting at once.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return favorite.getText().toString().equals("已收藏");
            }
        });
        // Only the first favourites record is read, so the records must hold no favourites
        // beforehand. objid must be the product id and type must be "3".
        JsonObject stored = sStandIn.getRecords().all("favorites").get(0);
        assertEquals("1", stored.get("objid").getAsString());
        assertEquals("3", stored.get("type").getAsString());

        detail.findViewById(R.id.tv_share).performClick();
        List<ShareUtils.Share> shares = ShareUtils.getShares();
        // The newest entry, the last one in the list, is the share this click produced.
        ShareUtils.Share share = shares.get(shares.size() - 1);
        // The URL doubles as the failure message so a wrong link is visible. The link must end
        // with the product id and a u parameter.
        assertTrue(share.url, share.url.endsWith("product/item?id=1&u=U1001"));
        assertEquals("展位搭建套餐", share.title);

        detail.findViewById(R.id.tv_check_company).performClick();
        Intent company = nextStarted(detail);
        assertEquals(CompanyActivity.class.getName(), company.getComponent().getClassName());
        // getLongExtra falls back to 0 when the extra is missing, so 1L proves that companyid was
        // set.
        assertEquals(1L, company.getLongExtra("companyid", 0));
    }
}
