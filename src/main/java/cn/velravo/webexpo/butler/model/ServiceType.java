package cn.velravo.webexpo.butler.model;

import java.io.Serializable;

/**
 * A kind of service with its price (in hundredths of currency) per base units of pcs.
 */
public class ServiceType implements Serializable {
    public long id;
    public String name;
    public int price;
    public String currency;
    public int base;
    public String pcs;
    public String summary;
}
