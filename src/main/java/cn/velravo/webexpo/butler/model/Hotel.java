package cn.velravo.webexpo.butler.model;

import java.io.Serializable;

/**
 * A bookable hotel room type; saleprice is per night in hundredths of a yuan.
 */
public class Hotel implements Serializable {
    public long id;
    public String title;
    public String breakfast;
    public String area;
    public String bed;
    public String floor;
    public String coverurl;
    public long saleprice;
}
