package cn.project.shoppingcart.model;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A product (exhibit) as the expo API sends it (v1/product...). Prices are in cents. Two
 * products with the same id are the same product, so a product fetched again matches its line in
 * the cart and its row in a list.
 */
public class Product implements Saleable {
    public long id;
    public String name;
    public String brand;
    /**
     * Specification, e.g. size or weight.
     */
    public String scale;
    /**
     * Price in cents.
     */
    public long price;
    /**
     * Original price in cents.
     */
    public long oprice;
    /**
     * Unit the price is for, e.g. "件".
     */
    public String pcs;
    public int stock;
    public String summary;
    /**
     * Detail text (HTML).
     */
    public String content;
    public String coverurl;
    public ArrayList<String> sliderurls = new ArrayList<>();
    public long cateid;
    /**
     * The category: a JSON object with id and name when the server expands it.
     */
    public JsonElement category;
    public long companyid;
    /**
     * Booth number(s) of the exhibitor, comma-separated when there are two.
     */
    public String boothid;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLogoUrl() {
        return coverurl;
    }

    @Override
    public BigDecimal getPrice() {
        return BigDecimal.valueOf(price).movePointLeft(2);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Product && ((Product) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
