/*
 * Runs two cart flows on product 1 from the records held by sStandIn. Each screen is built from
 * the intent its predecessor started via nextStarted. Cart lines are read by calling the list
 * adapter's getView directly, not through child views that have been laid out. The order and the
 * charge that the flows create are checked in the records afterwards.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * X6: a signed-in visitor puts a product into the cart, settles it, submits the order and pays;
 * the order is stored and the payment stand-in leaves it unpaid, which the app shows. A line
 * holds no more than the stock and no less than one unit; an empty cart is not settled.
 */
@Config(qualifiers = "w360dp-h760dp")
public class ShoppingCartActivityTest extends JobTestBase {

    @Test
    public void cartKeepsToTheStockAndSettlesNothingEmpty() throws Exception {
        JsonObject product = sStandIn.getRecords().find("product", "1");
        // Stock is set to 1 on the JSON handed to the detail screen as its extra.
        product.addProperty("stock", 1);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("product", product.toString())).setup().get();
        // Buy-now opens the cart with one line of one unit, as the settlement label "结算(1)" shows.
        detail.findViewById(R.id.tv_buy_now).performClick();

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, nextStarted(detail)).setup().get();
        ListView lines = (ListView) cart.findViewById(R.id.lv_cart);
        // getView with a null convertView builds a fresh row bound to the line's current state, so
        // a new row view is fetched before every click.
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.tv_cart_plus).performClick();
        // With stock 1 and one unit in the line, plus shows the out-of-stock toast and the count
        // stays at 1.
        assertEquals("库存不足", latestToast());
        assertEquals("结算(1)", ((TextView) cart.findViewById(R.id.tv_cart_settlement)).getText().toString());
        // Minus at one unit leaves the line at one unit instead of going to zero.
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.tv_cart_minus).performClick();
        assertEquals("结算(1)", ((TextView) cart.findViewById(R.id.tv_cart_settlement)).getText().toString());

        lines.getAdapter().getView(0, null, lines).findViewById(R.id.tv_cart_delete).performClick();
        assertEquals(0, lines.getAdapter().getCount());
        // An empty cart shows the empty-cart toast on settling and starts no activity.
        cart.findViewById(R.id.tv_cart_settlement).performClick();
        assertEquals("购物车是空的", latestToast());
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void fillTheCartOrderAndPay() throws Exception {
        signIn("13800000001", "expo1234");
        // As in the detail-screen test, the test waits for the profile so the later screens run
        // with a loaded user.
        Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainTabActivity.sProfile != null;
            }
        });

        Product product = new Gson().fromJson(sStandIn.getRecords().find("product", "1"), Product.class);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("product", new Gson().toJson(product))).setup().get();
        detail.findViewById(R.id.tv_add_to_shopping_cart).performClick();
        detail.findViewById(R.id.cart_img).performClick();

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, nextStarted(detail)).setup().get();
        ListView lines = (ListView) cart.findViewById(R.id.lv_cart);
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.tv_cart_plus).performClick();
        // Plus raises the quantity to 2. Product 1 costs 1200.0, so the total is 2 × 1200.0 =
        // ¥2400.0 and the settlement label counts 2.
        assertEquals("¥2400.0", ((TextView) cart.findViewById(R.id.tv_cart_total_price)).getText().toString());
        assertEquals("结算(2)", ((TextView) cart.findViewById(R.id.tv_cart_settlement)).getText().toString());
        cart.findViewById(R.id.tv_cart_settlement).performClick();

        SubmitProductOrderActivity submit = Robolectric.buildActivity(SubmitProductOrderActivity.class,
                nextStarted(cart)).setup().get();
        // The submit screen prefills the signed-in user's name.
        assertEquals("张晓明", ((TextView) submit.findViewById(R.id.et_name)).getText().toString());
        submit.findViewById(R.id.tv_settlement).performClick();

        Intent payIntent = nextStarted(submit);
        // The first order record is read, so the records must start with no orders. Type 1 and a
        // first goods line of quantity 2 match the cart.
        JsonObject order = sStandIn.getRecords().all("order").get(0);
        assertEquals(1, order.get("type").getAsInt());
        assertEquals(2, order.getAsJsonArray("goods").get(0).getAsJsonObject().get("num").getAsInt());
        assertEquals("张晓明", order.get("realname").getAsString());

        final PayProductOrderActivity pay = Robolectric.buildActivity(PayProductOrderActivity.class, payIntent).setup().get();
        // The pay screen shows the stored order's id.
        assertEquals("订单号: " + order.get("id").getAsLong(), ((TextView) pay.findViewById(R.id.tv_order_no)).getText().toString());
        // Picking the wx option before settling puts channel "wx" into the charge extra that
        // PaymentActivity receives.
        pay.findViewById(R.id.tv_wx_pay).performClick();
        pay.findViewById(R.id.tv_settlement).performClick();
        Intent payment = nextStarted(pay);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertTrue(payment.getStringExtra("charge").contains("\"channel\":\"wx\""));

        // The payment stand-in answers, and the answer goes back to the order's payment screen.
        ActivityController<PaymentActivity> paying = Robolectric.buildActivity(PaymentActivity.class, payment).setup();
        // After the result is delivered, the pay screen shows the cancelled toast and stays open,
        // and the stored charge must have paid set to false.
        shadowOf(pay).receiveResult(payment, Activity.RESULT_OK, shadowOf(paying.get()).getResultIntent());
        assertEquals("支付已取消", latestToast());
        assertFalse(pay.isFinishing());
        JsonObject charge = sStandIn.getRecords().all("charge").get(0);
        assertFalse(charge.get("paid").getAsBoolean());
    }
}
