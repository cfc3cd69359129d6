package cn.velravo.webexpo.butler.model;

import java.io.Serializable;

/**
 * A kind of booth with its price (in hundredths of currency) per base units of pcs, e.g. 1000
 * CNY per 9 m2.
 */
public class BoothType implements Serializable {
    /**
     * -1 until the type is created on the server.
     */
    public long id = -1;
    public String name;
    public int price;
    public String currency;
    public int base;
    public String pcs;
    public String summary;
}
