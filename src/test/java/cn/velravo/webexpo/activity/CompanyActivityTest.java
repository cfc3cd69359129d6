/*
 * Builds an exhibitor the way an exhibitor row hands it on. The record from sStandIn is read into
 * an Exhibitor with Gson, passed through Utils.assembleCompanyInfo and put back as JSON in the
 * "exhibitor" extra. The header fields are checked as soon as CompanyActivity is set up. The
 * product list is waited for before its first row is checked and clicked.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * X3: an exhibitor's page, opened from an exhibitor row: company, address, booth and the
 * exhibitor's products; a product opens its detail.
 */
@Config(qualifiers = "w360dp-h760dp")
public class CompanyActivityTest extends JobTestBase {

    @Test
    public void exhibitorPageShowsBoothAndProducts() throws Exception {
        // The row hands on the exhibitor as the exhibitor listing gave it.
        Exhibitor exhibitor = new Gson().fromJson(sStandIn.getRecords().find("exhibitor", "1"), Exhibitor.class);
        // Called before the object is turned back into JSON, so the extra carries whatever fields
        // this call sets.
        Utils.assembleCompanyInfo(exhibitor);
        Intent intent = new Intent().putExtra("exhibitor", new Gson().toJson(exhibitor));
        final CompanyActivity company = Robolectric.buildActivity(CompanyActivity.class, intent).setup().get();

        assertEquals("杭州会展服务有限公司", text(company, R.id.tv_company));
        assertEquals("地址: 杭州市滨江区", text(company, R.id.tv_company_address));
        assertEquals("A-101", text(company, R.id.tv_booth_no));

        final RecyclerView products = (RecyclerView) company.findViewById(R.id.rv_product);
        // The product list is not filled when setup returns, so the test waits for a first child
        // before reading row 0.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return products.getChildCount() > 0;
            }
        });
        assertEquals("展位搭建套餐", ((TextView) products.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
        // The price shows a full-width yen sign and one decimal place.
        assertEquals("￥1200.0", ((TextView) products.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());

        products.getChildAt(0).findViewById(R.id.root_container).performClick();
        assertEquals(ProductDetailActivity.class.getName(), nextStarted(company).getComponent().getClassName());
    }

    /**
     * Reads the text of the view with this id; it throws if the view is missing or is not a
     * TextView.
     */
    private static String text(CompanyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
