package cn.project.shoppingcart.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.math.BigDecimal;

/**
 * The cart keeps one line per product with its quantity, and its totals in yuan from prices in
 * cents.
 */
public class CartTest {

    private static Product product(long id, long priceInCents) {
        Product product = new Product();
        product.id = id;
        product.price = priceInCents;
        product.stock = 10;
        return product;
    }

    @Test
    public void linesQuantitiesTotalsAndRemoval() {
        Cart<Product> cart = new Cart<>();
        cart.add(product(1, 1999), 1);
        // The same product fetched again is the same line.
        cart.add(product(1, 1999), 2);
        cart.add(product(2, 500), 1);

        assertEquals(2, cart.getProducts().size());
        assertEquals(3, cart.getQuantity(product(1, 1999)));
        assertEquals(4, cart.getTotalQuantity());
        assertEquals(0, new BigDecimal("59.97").compareTo(cart.getCost(product(1, 1999))));
        assertEquals(0, new BigDecimal("64.97").compareTo(cart.getTotalPrice()));

        cart.update(product(1, 1999), 1);
        assertEquals(0, new BigDecimal("24.99").compareTo(cart.getTotalPrice()));

        cart.update(product(2, 500), 0);
        cart.remove(product(1, 1999));
        assertTrue(cart.getProducts().isEmpty());
        assertEquals(0, cart.getTotalQuantity());
        assertEquals(0, BigDecimal.ZERO.compareTo(cart.getTotalPrice()));
    }
}
