/*
 * Checks the on-site services of the venue build. Before each test, the flavor is set to
 * HZEXHIBITION and a user signs in. Each test reaches its screens through tile, which builds the
 * main activity once per test, opens the service tab and taps a grid tile. Then open checks that
 * the intended screen was started and builds it. The helper item finds a list row by its text, and
 * order finds a stored order by type. The tests cover booking a hotel room, ordering food, binding
 * a plate and paying the parking fee, and the venue, VR, exhibitor-service and travel screens.
 */
package cn.velravo.webexpo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.BindPlateNumberActivity;
import cn.velravo.webexpo.activity.BuyFoodActivity;
import cn.velravo.webexpo.activity.CarParkActivity;
import cn.velravo.webexpo.activity.ContactActivityTest;
import cn.velravo.webexpo.activity.ExhibitorServiceActivity;
import cn.velravo.webexpo.activity.FieldBookActivity;
import cn.velravo.webexpo.activity.FloorDetailInfoActivity;
import cn.velravo.webexpo.activity.HotelActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PayActivity;
import cn.velravo.webexpo.activity.PoolCostActivity;
import cn.velravo.webexpo.activity.TrafficTravelActivity;
import cn.velravo.webexpo.activity.VrNavigationActivity;
import cn.velravo.webexpo.butler.activity.BookHotelActivity;
import cn.velravo.webexpo.butler.activity.FoodOrderActivity;
import cn.velravo.webexpo.butler.activity.RemarkActivity;

import com.google.gson.JsonObject;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * H1-H4: the on-site services of the venue build (HZEXHIBITION), from the grid on its service
 * tab: book a hotel room, order food, pay for parking, and the venue, exhibitor-service, travel
 * and VR screens.
 */
public class ServiceFragmentTest extends JobTestBase {

    private final FlavorConstants.APP_FLAVOR mFlavor = Constants.APP_FLAVOR;
    /**
     * It is built on the first tile call and reused by later calls in the same test. A fresh test
     * object starts with it null.
     */
    private MainTabActivity mMain;

    @Before
    public void venueBuild() throws Exception {
        // Both flavor fields are set before signIn, so the sign-in and every screen built
        // afterwards run as the venue build.
        Constants.APP_FLAVOR = FlavorConstants.APP_FLAVOR.HZEXHIBITION;
        Constants.APP_FLAVOR_2 = FlavorConstants.APP_FLAVOR.HZEXHIBITION;
        signIn("13800000001", "expo1234");
    }

    @After
    public void restoreVariant() {
        // APP_FLAVOR_2 is restored to the captured APP_FLAVOR value, not to a value of its own.
        Constants.APP_FLAVOR = mFlavor;
        Constants.APP_FLAVOR_2 = mFlavor;
    }

    /** Opens the service tab and taps the grid's tile at position; gives the screen started. */
    private Intent tile(final int position) throws Exception {
        // Only the first call builds the activity, waits for the static profile and switches to
        // the service tab. Later calls tap tiles in that same activity.
        if (mMain == null) {
            mMain = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return MainTabActivity.sProfile != null;
                }
            });
            mMain.findViewById(R.id.tab_1).performClick();
        }
        Fragment service = null;
        // The loop keeps the last ServiceFragment found. If there is none, service stays null and
        // the next line throws.
        for (Fragment fragment : mMain.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ServiceFragment) {
                service = fragment;
            }
        }
        final RecyclerView grid = (RecyclerView) service.getView().findViewById(R.id.rv_home_girdview);
        View word = await(new Callable<View>() {
            @Override
            public View call() {
                // Polls until the grid has more than position children; tile 3 needs four laid-out
                // tiles.
                return grid.getChildCount() > position ? grid.getChildAt(position).findViewById(R.id.tv_word) : null;
            }
        });
        word.performClick();
        // The result is the intent the tap started, and open uses it to build the next screen.
        return nextStarted(mMain);
    }

    /**
     * Polls until a view with the text is found and has the expected id, then climbs to the
     * ancestor whose parent is a RecyclerView, which is the whole row, so that buttons in that row
     * can be reached.
     */
    private static View item(final View root, final int textId, final String text) throws Exception {
        return await(new Callable<View>() {
            @Override
            public View call() {
                View found = ContactActivityTest.row(root, text);
                if (found == null || found.getId() != textId) {
                    return null;
                }
                View row = found;
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        });
    }

    /**
     * Returns the first stored order with the given type, or null if there is none. The hotel test
     * asks for type 5 and the food test for type 6.
     */
    private static JsonObject order(int type) {
        for (JsonObject order : sStandIn.getRecords().all("order")) {
            if (order.get("type").getAsInt() == type) {
                return order;
            }
        }
        return null;
    }

    /**
     * Checking the intent's target before building it makes a wrong tile fail at the assertion
     * rather than later.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void bookAHotelRoom() throws Exception {
        // The room's saleprice of 52800 is shown as "¥528.0", which means the price is divided by
        // 100 for display.
        sStandIn.getRecords().insert("room", ContactActivityTest.json("{\"id\":11,\"poiid\":1521565585,\"title\":\"高级大床房\","
                + "\"breakfast\":\"含早\",\"area\":\"30㎡\",\"bed\":\"1.8米大床\",\"floor\":\"8层\",\"saleprice\":52800}"));
        HotelActivity hotel = open(HotelActivity.class, tile(1));
        item(hotel.findViewById(R.id.rv_hotel), R.id.tv_name, "高级大床房").findViewById(R.id.tv_book).performClick();

        BookHotelActivity book = open(BookHotelActivity.class, nextStarted(hotel));
        assertEquals("¥528.0", ((TextView) book.findViewById(R.id.tv_price)).getText().toString());
        // Settling without any guest name is refused with a toast asking for one name per room.
        // Once the first name row is filled in, the second tap goes on to payment.
        book.findViewById(R.id.tv_settlement).performClick();
        assertEquals("每间需填1人姓名", latestToast());
        ListView names = (ListView) book.findViewById(R.id.lv_name);
        ((EditText) names.getChildAt(0).findViewById(R.id.et_name)).setText("张晓明");
        book.findViewById(R.id.tv_settlement).performClick();

        // Payment starts only after an order of type 5 is stored with the signed-in phone, and its
        // goods hold the room title and the typed guest name.
        assertEquals(PayActivity.class.getName(), nextStarted(book).getComponent().getClassName());
        JsonObject order = order(5);
        assertEquals("13800000001", order.get("cellphone").getAsString());
        assertTrue(order.get("goods").toString().contains("高级大床房"));
        assertTrue(order.get("goods").toString().contains("张晓明"));
    }

    @Test
    public void orderFood() throws Exception {
        // Two foods are added in different categories, priced 1200 and 2800 in the same units as
        // the room's saleprice.
        sStandIn.getRecords().insert("food", ContactActivityTest.json("{\"id\":21,\"poiid\":1521565584,\"title\":\"牛角面包\",\"catename\":\"面包\",\"saleprice\":1200,\"stock\":10}"));
        sStandIn.getRecords().insert("food", ContactActivityTest.json("{\"id\":22,\"poiid\":1521565584,\"title\":\"拿铁\",\"catename\":\"咖啡\",\"saleprice\":2800,\"stock\":5}"));
        BuyFoodActivity food = open(BuyFoodActivity.class, tile(2));
        View foods = food.findViewById(R.id.rv_product);
        item(foods, R.id.tv_name, "牛角面包").findViewById(R.id.iv_add).performClick();
        item(foods, R.id.tv_name, "牛角面包").findViewById(R.id.iv_add).performClick();
        // Tapping the coffee category in the left list brings its item into the product list, so
        // the latte row can be found.
        ContactActivityTest.row((ListView) food.findViewById(R.id.lv_product_type), R.id.tv_product_name, "咖啡")
                .findViewById(R.id.tv_product_name).performClick();
        item(foods, R.id.tv_name, "拿铁").findViewById(R.id.iv_add).performClick();
        // The price and count are read from the settlement button's parent, the cart bar. Two
        // croissants and one latte give 2 × 1200 + 2800 = 5200, shown as "¥52.0" with a count of
        // 3.
        View cart = (View) food.findViewById(R.id.tv_settlement).getParent();
        assertEquals("¥52.0", ((TextView) cart.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("3", ((TextView) cart.findViewById(R.id.tv_count)).getText().toString());
        food.findViewById(R.id.tv_settlement).performClick();

        FoodOrderActivity order = open(FoodOrderActivity.class, nextStarted(food));
        View total = (View) order.findViewById(R.id.tv_settlement).getParent();
        assertEquals("¥52.0", ((TextView) total.findViewById(R.id.tv_price)).getText().toString());
        order.findViewById(R.id.rl_remark_container).performClick();
        Intent remarkIntent = nextStarted(order);
        // The remark screen returns its text as the "result" extra, which is handed back to the
        // order screen before settling.
        RemarkActivity remark = open(RemarkActivity.class, remarkIntent);
        ((EditText) remark.findViewById(R.id.et_content)).setText("少糖");
        remark.findViewById(R.id.btn_submit).performClick();
        assertEquals("少糖", shadowOf(remark).getResultIntent().getStringExtra("result"));
        shadowOf(order).receiveResult(remarkIntent, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        order.findViewById(R.id.tv_settlement).performClick();

        assertEquals(PayActivity.class.getName(), nextStarted(order).getComponent().getClassName());
        JsonObject stored = order(6);
        // The stored order's usermemo must be the pickup text, and its goods must list id 21 with
        // num 2 and id 22 with num 1.
        assertEquals("窗口自取", stored.get("usermemo").getAsString());
        assertTrue(stored.get("goods").toString().contains("{\"id\":21,\"num\":2}"));
        assertTrue(stored.get("goods").toString().contains("{\"id\":22,\"num\":1}"));
    }

    @Test
    public void bindAPlateThenSeeAndPayTheFee() throws Exception {
        // Tile 3 opens the car park screen while no plate is bound. After binding, the same tile
        // opens the fee screen.
        CarParkActivity park = open(CarParkActivity.class, tile(3));
        park.findViewById(R.id.btn_bind_now).performClick();
        BindPlateNumberActivity bind = open(BindPlateNumberActivity.class, nextStarted(park));
        // An empty plate is refused with a toast.
        bind.findViewById(R.id.btn_bind_now).performClick();
        assertEquals("请输入正确车牌号", latestToast());
        View keyboard = bind.findViewById(R.id.main_rl_container);
        // Tapping the plate view brings up the keyboard. Each key is then found by its text within
        // the keyboard container and tapped in order.
        bind.findViewById(R.id.activity_lpv).performClick();
        for (String key : new String[]{"浙", "A", "1", "2", "3", "4", "5"}) {
            ContactActivityTest.row(keyboard, key).performClick();
        }
        bind.findViewById(R.id.btn_bind_now).performClick();
        awaitToast("您已成功绑定车牌号");
        // The bound plate is stored in the "qq" field of user 1's record.
        assertEquals("浙A12345", sStandIn.getRecords().find("user", "1", "id").get("qq").getAsString());

        final PoolCostActivity fee = open(PoolCostActivity.class, tile(3));
        // Polls until the fee text starts with the currency sign. A fee of 1500 is shown as
        // "¥15.0" and stored as the order amount.
        assertEquals("¥15.0", await(new Callable<String>() {
            @Override
            public String call() {
                String text = ((TextView) fee.findViewById(R.id.tv_cost)).getText().toString();
                return text.startsWith("¥") ? text : null;
            }
        }));
        fee.findViewById(R.id.tv_pay).performClick();
        assertEquals(PayActivity.class.getName(), nextStarted(fee).getComponent().getClassName());
        // The first order record is taken, since this test stores only the parking order.
        JsonObject stored = sStandIn.getRecords().all("order").get(0);
        assertEquals("停车缴费", stored.get("subject").getAsString());
        assertEquals(1500, stored.get("amount").getAsInt());
    }

    @Test
    public void venueServiceTravelAndVrScreens() throws Exception {
        FieldBookActivity field = open(FieldBookActivity.class, tile(0));
        // The floor row's detail button starts FloorDetailInfoActivity with the floor's name as
        // its title.
        item(field.findViewById(R.id.rv_floor), R.id.tv_floor, "展厅一层").findViewById(R.id.tv_floor_detail).performClick();
        Intent detail = nextStarted(field);
        assertEquals(FloorDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("展厅一层", detail.getStringExtra("title"));
        // Switching to the conference centre shows the conference list and hides the floor list.
        field.findViewById(R.id.tv_conference_center).performClick();
        assertEquals(View.VISIBLE, field.findViewById(R.id.rv_conference).getVisibility());
        assertEquals(View.GONE, field.findViewById(R.id.rv_floor).getVisibility());

        VrNavigationActivity vr = open(VrNavigationActivity.class, tile(5));
        String url = shadowOf((WebView) vr.findViewById(R.id.webview)).getLastLoadedUrl();
        // The VR page URL must end with the event/vr path and the id of the static event. The URL
        // itself is the failure message.
        assertTrue(url, url.endsWith("event/vr?id=" + MainTabActivity.sEvent.id));

        ExhibitorServiceActivity service = open(ExhibitorServiceActivity.class, tile(6));
        // Only a change in visibility is required, so the test holds whichever way the banner
        // starts.
        int shown = service.findViewById(R.id.service_content1).getVisibility();
        service.findViewById(R.id.service_banner1).performClick();
        assertTrue(shown != service.findViewById(R.id.service_content1).getVisibility());

        TrafficTravelActivity travel = open(TrafficTravelActivity.class, tile(7));
        assertEquals("交通出行", ((TextView) travel.findViewById(R.id.top_bar_title)).getText().toString());
        // The travel screen must carry its title and include the map view.
        assertNotNull(travel.findViewById(R.id.bmapView));
    }
}
