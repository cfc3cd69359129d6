package cn.velravo.webexpo.butler.model;

/**
 * A banner advertisement of the event: its picture (coverurl) opens linkurl.
 */
public class Advertise {
    public long id;
    public String title;
    public String linkurl;
    public String coverurl;
}
