package cn.project.shoppingcart.model;

import java.math.BigDecimal;

/**
 * Anything the cart can hold: it is told apart by its id and sold at its unit price.
 */
public interface Saleable {
    long getId();

    String getName();

    String getLogoUrl();

    /**
     * Unit price in yuan.
     */
    BigDecimal getPrice();
}
