/*
 * Flat record with public fields and no methods. It mixes location and scheduling fields with
 * goods fields (from abbrname on) and exhibition fields (cover and slider lists).
 */
package cn.velravo.webexpo.model;

import java.util.ArrayList;

import network.user.model.Gps;

public class Favorite {
    public long id;
    public long cuid;
    public long mtime;
    public long ctime;
    public long orgid;
    public String name;
    public int industry;
    public long opentime;
    public long closetime;
    public long term;
    public int pid;
    public int level;
    public String path;
    public int status;
    public String address;
    public Gps gps;
    public int type;
    public String i18n;
    public String memo;
    public int province;
    public long city;
    public int county;
    public String country;
    public int projectid;

    /**
     * 商品
      */
    public String abbrname;
    public String fullname;
    public String summary;
    public String content;
    public String logo;
    public String logourl;

    // 展览
    public String coverurl;
    /**
     * sliders has package access, unlike every other field, so only code in this package can read
     * it directly.
     */
    ArrayList<String> sliders;
    public ArrayList<String> sliderurls;
}
