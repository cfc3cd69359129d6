/*
 * Holds a long url, its short form and a type value.
 */
package cn.velravo.webexpo.model;

/**
 * link转短链接
 */
public class ShortLink {
    public String url_long;
    public String url_short;
    public int type;
}
