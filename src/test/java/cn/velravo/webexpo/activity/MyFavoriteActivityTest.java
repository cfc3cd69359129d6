/*
 * Checks that Mine's favourites screen splits saved items by kind, one tab per kind. Two
 * favourites are written straight into the records with type 1 and type 3. A third is made by
 * tapping the favourite icon on a company page, so the records must hold three before the list
 * opens. Tabs 0, 1 and 2 must each show a single row, and tapping the product row must start the
 * product detail screen.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.Exhibitor;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * E3 (an exhibitor) and E4: what the visitor favoured is listed under Mine's favourites, by kind.
 */
public class MyFavoriteActivityTest extends JobTestBase {

    @Test
    public void favouredEventExhibitorAndProductAreListedByKind() throws Exception {
        signIn("13800000001", "expo1234");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The profile must be loaded first, so that the later favourite tap on the company page is
        // made as the signed-in visitor.
        await(() -> MainTabActivity.sProfile != null);
        // an event and a product favoured before
        sStandIn.getRecords().insert("favorites", JsonParser.parseString("{\"uid\":1,\"objid\":1,\"type\":1}").getAsJsonObject());
        sStandIn.getRecords().insert("favorites", JsonParser.parseString("{\"uid\":1,\"objid\":1,\"type\":3}").getAsJsonObject());
        // the exhibitor, favoured on its page as the exhibitor rows open it
        Exhibitor exhibitor = new Gson().fromJson(sStandIn.getRecords().find("exhibitor", "1"), Exhibitor.class);
        CompanyActivity company = Robolectric.buildActivity(CompanyActivity.class,
                new Intent().putExtra("exhibitor", new Gson().toJson(exhibitor))).setup().get();
        company.findViewById(R.id.iv_favorite).performClick();
        // Waiting for a third favourite confirms the tap was stored before the favourites screen
        // loads its lists.
        await(() -> sStandIn.getRecords().all("favorites").size() == 3);

        main.findViewById(R.id.tab_4).performClick();
        main.findViewById(R.id.my_favorite).performClick();
        Intent next = nextStarted(main);
        assertEquals(MyFavoriteActivity.class.getName(), next.getComponent().getClassName());
        MyFavoriteActivity favorites = Robolectric.buildActivity(MyFavoriteActivity.class, next).setup().get();
        ListView list = (ListView) favorites.findViewById(R.id.lv_favorites);
        assertEquals("2024 智能制造博览会", firstRow(list));
        // Selecting another tab reloads the same ListView, so firstRow is called again to wait for
        // that kind's single row.
        favorites.mTopView.mTabLayout.getTabAt(1).select();
        assertEquals("杭州会展服务有限公司", firstRow(list));
        favorites.mTopView.mTabLayout.getTabAt(2).select();
        assertEquals("展位搭建套餐", firstRow(list));
        list.getChildAt(0).findViewById(R.id.root_container).performClick();
        assertEquals(ProductDetailActivity.class.getName(), nextStarted(favorites).getComponent().getClassName());
    }

    /**
     * Yields the first row's name only when the adapter and the laid-out list both hold exactly
     * one row, and null otherwise. This keeps a stale or still-loading list from being read after
     * a tab switch.
     */
    private static String firstRow(ListView list) throws Exception {
        return await(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1
                ? ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString() : null);
    }
}
