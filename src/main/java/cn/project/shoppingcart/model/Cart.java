package cn.project.shoppingcart.model;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The shopping cart held in memory: one cart per kind of saleable, shared by every screen. Each
 * line is a saleable and its quantity; lines keep the order they were first added in. Saleables
 * are matched by equals, so the same product added twice makes one line.
 */
public class Cart<T extends Saleable> {
    private static final Map<Class<?>, Cart<?>> sCarts = new HashMap<>();

    private final Map<T, Integer> mQuantities = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T extends Saleable> Cart<T> getInstance(Class<T> clazz) {
        Cart<T> cart = (Cart<T>) sCarts.get(clazz);
        if (cart == null) {
            cart = new Cart<>();
            sCarts.put(clazz, cart);
        }
        return cart;
    }

    /**
     * Adds quantity units to the product's line, making the line when it is new.
     */
    public synchronized void add(T product, int quantity) {
        if (product == null || quantity <= 0) {
            throw new IllegalArgumentException("product must not be null and quantity must be above 0");
        }
        Integer current = mQuantities.get(product);
        mQuantities.put(product, (current == null ? 0 : current) + quantity);
    }

    /**
     * Sets the product's quantity; 0 removes the line.
     */
    public synchronized void update(T product, int quantity) {
        if (quantity < 0) {
            throw new IllegalArgumentException("quantity must not be negative");
        }
        if (quantity == 0) {
            mQuantities.remove(product);
        } else if (mQuantities.containsKey(product)) {
            mQuantities.put(product, quantity);
        }
    }

    public synchronized void remove(Saleable product) {
        mQuantities.remove(product);
    }

    /**
     * A copy of the products in the cart, in the order they were added.
     */
    public synchronized Set<T> getProducts() {
        return new LinkedHashSet<>(mQuantities.keySet());
    }

    /**
     * 0 for a product that is not in the cart.
     */
    public synchronized int getQuantity(Saleable product) {
        Integer quantity = mQuantities.get(product);
        return quantity == null ? 0 : quantity;
    }

    /**
     * The line's cost: unit price times quantity, 0 for a product that is not in the cart.
     */
    public synchronized BigDecimal getCost(Saleable product) {
        return product.getPrice().multiply(BigDecimal.valueOf(getQuantity(product)));
    }

    public synchronized BigDecimal getTotalPrice() {
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<T, Integer> line : mQuantities.entrySet()) {
            total = total.add(line.getKey().getPrice().multiply(BigDecimal.valueOf(line.getValue())));
        }
        return total;
    }

    public synchronized int getTotalQuantity() {
        int total = 0;
        for (int quantity : mQuantities.values()) {
            total += quantity;
        }
        return total;
    }
}
