package cn.project.shoppingcart.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product category as the expo API sends it, with its sub-categories. Serializable, because a
 * chosen category travels to the product list in an intent.
 */
public class ProductCategory implements Serializable {
    public long id;
    public String name;
    public ArrayList<ProductCategory> children;
}
