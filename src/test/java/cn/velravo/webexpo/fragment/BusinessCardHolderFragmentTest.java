/*
 * Checks the business-card holder tab in the community build. The static flavor constants are
 * switched, the user signs in, and the holder fragment on the third tab starts
 * BusinessCardActivity. A province and then a city are picked in CityActivity, and name, company
 * and phone are typed in and saved. The single roledex record is then checked. The card's result
 * goes back to the main tab, its row in the holder list opens RoledexDetailActivity, and the
 * delete there must empty the records. The flavor fields are static, so the value captured when
 * the test object is built is put back after the test.
 */
package cn.velravo.webexpo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.BusinessCardActivity;
import cn.velravo.webexpo.activity.CityActivity;
import cn.velravo.webexpo.activity.ContactActivityTest;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.RoledexDetailActivity;

import com.google.gson.JsonObject;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * C7: the business-card holder tab of the community build: a card typed in by hand, with its
 * city picked, is stored and listed; opened from the list it can be deleted.
 */
public class BusinessCardHolderFragmentTest extends JobTestBase {

    /**
     * JUnit builds a fresh test object for each test, so this holds the flavor as it was before
     * the test body changes it.
     */
    private final FlavorConstants.APP_FLAVOR mFlavor = Constants.APP_FLAVOR;

    @After
    public void restoreVariant() {
        Constants.APP_FLAVOR = mFlavor;
        // APP_FLAVOR_2 is restored to the captured APP_FLAVOR value, not to a value of its own.
        Constants.APP_FLAVOR_2 = mFlavor;
    }

    @Test
    public void addACardByHandThenDeleteIt() throws Exception {
        // Both flavor fields are set before signIn and before the main activity is built, so both
        // see the community build.
        Constants.APP_FLAVOR = FlavorConstants.APP_FLAVOR.EXHIBITION_COMMUNITY;
        Constants.APP_FLAVOR_2 = FlavorConstants.APP_FLAVOR.EXHIBITION_COMMUNITY;
        signIn("13800000001", "expo1234");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_2).performClick();
        // The loop keeps the last matching fragment. If none is attached, holder stays null and
        // the click below throws, which fails the test.
        BusinessCardHolderFragment holder = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BusinessCardHolderFragment) {
                holder = (BusinessCardHolderFragment) fragment;
            }
        }
        holder.getView().findViewById(R.id.capture_business_card).performClick();
        Intent cardIntent = nextStarted(main);
        assertEquals(BusinessCardActivity.class.getName(), cardIntent.getComponent().getClassName());

        BusinessCardActivity card = Robolectric.buildActivity(BusinessCardActivity.class, cardIntent).setup().get();
        card.findViewById(R.id.tv_city).performClick();
        Intent cityIntent = nextStarted(card);
        assertEquals(CityActivity.class.getName(), cityIntent.getComponent().getClassName());
        CityActivity city = Robolectric.buildActivity(CityActivity.class, cityIntent).setup().get();
        ListView areas = (ListView) city.findViewById(R.id.lv_area);
        // The same ListView is searched twice: after the province is tapped, the city is looked up
        // by its text in that list.
        ContactActivityTest.row(areas, R.id.tv_area, "浙江省").findViewById(R.id.tv_area).performClick();
        ContactActivityTest.row(areas, R.id.tv_area, "杭州市").findViewById(R.id.tv_area).performClick();
        shadowOf(card).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(city).getResultIntent());

        ((EditText) card.findViewById(R.id.et_name)).setText("赵磊");
        ((EditText) card.findViewById(R.id.et_company)).setText("嘉兴纺织");
        ((EditText) card.findViewById(R.id.et_cellphone)).setText("13900000009");
        card.findViewById(R.id.tv_right_0).performClick();
        awaitToast("名片已上传");
        List<JsonObject> cards = sStandIn.getRecords().all("roledex");
        assertEquals(1, cards.size());
        assertEquals("赵磊", cards.get(0).get("fullname").getAsString());
        // The card is stored under the user with id 1 in the records.
        assertEquals("1", cards.get(0).get("uid").getAsString());
        // Only a positive city id is required, which shows that the picked city was resolved to a
        // numeric id; the exact value is not checked.
        assertTrue(cards.get(0).get("city").getAsInt() > 0);

        // Passing the card screen's result to the main tab lets the holder list show the new card
        // before its row is looked up by name.
        shadowOf(main).receiveResult(cardIntent, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        ContactActivityTest.row((ListView) holder.getView().findViewById(R.id.list), R.id.tv_name, "赵磊")
                .findViewById(R.id.root_container).performClick();
        Intent detailIntent = nextStarted(main);
        assertEquals(RoledexDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        RoledexDetailActivity detail = Robolectric.buildActivity(RoledexDetailActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.tv_delete_contact).performClick();
        awaitToast("您已成功删除此联系人");
        assertTrue(sStandIn.getRecords().all("roledex").isEmpty());
    }
}
