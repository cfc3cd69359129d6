/*
 * Poster design record. Background and logo each come as a stored value plus a url, alongside qr,
 * wxurl, timestamps, status and extdata.
 */
package cn.velravo.webexpo.model;

/**
 * 海报设计
 */
public class Poster {
    public long id;
    public long orgid;
    public long projectid;
    public long eventid;
    public int type;
    public String bgimg;
    public String bgimgurl;
    public String logo;
    public String logourl;
    public String qr;
    public String wxurl;
    public long ctime;
    public long cuid;
    public long mtime;
    public int status;
    public String extdata;
}
