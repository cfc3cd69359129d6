package cn.project.shoppingcart.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import cn.project.shoppingcart.model.Cart;
import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The cart screen: a line's buttons change its quantity (down to one unit) or delete it, and the
 * total follows; products no longer on sale leave the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseShoppingCartActivityTest {

    /**
     * Fills the list from the cart, as the app's cart screen does.
     */
    public static class CartScreen extends BaseShoppingCartActivity {
        @Override
        protected void initEvents() {
            super.initEvents();
            mAdapter.addAll(new ArrayList<Product>(mCart.getProducts()));
            updateTotalPriceView();
        }
    }

    private static Product product(long id, String name, long priceInCents, int stock) {
        Product product = new Product();
        product.id = id;
        product.name = name;
        product.price = priceInCents;
        product.stock = stock;
        return product;
    }

    @After
    public void emptyCart() {
        Cart<Product> cart = Cart.getInstance(Product.class);
        for (Product product : cart.getProducts()) {
            cart.remove(product);
        }
    }

    @Test
    public void buttonsChangeTheLinesAndTheTotal() {
        Cart<Product> cart = Cart.getInstance(Product.class);
        cart.add(product(1, "茶具", 2000, 2), 1);
        cart.add(product(2, "丝巾", 550, 5), 2);
        CartScreen screen = Robolectric.buildActivity(CartScreen.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_cart);
        TextView total = (TextView) screen.findViewById(R.id.tv_cart_total_price);
        assertEquals("¥31.0", total.getText().toString());

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cart_plus).performClick();
        assertEquals(2, cart.getQuantity(product(1, "茶具", 2000, 2)));
        assertEquals("¥51.0", total.getText().toString());
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cart_minus).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cart_minus).performClick();
        assertEquals(1, cart.getQuantity(product(1, "茶具", 2000, 2)));
        assertEquals("¥31.0", total.getText().toString());

        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_cart_delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("¥20.0", total.getText().toString());

        // The first product is no longer on sale, so it leaves the cart too.
        screen.mProductList = new ArrayList<>();
        screen.mProductList.add(product(2, "丝巾", 550, 5));
        screen.removeExpiredOrder();
        assertEquals(0, cart.getTotalQuantity());
        assertEquals(0, list.getAdapter().getCount());
    }
}
