/*
 * Plain record of an application's settings: identity, owning organisation, icon and latest
 * version, plus mail, SMS, messaging and payment configuration and a raw extdata string. ctime and
 * mtime are int here.
 */
package cn.velravo.webexpo.model;

public class AppInfo {
    public int id;
    public String name;
    public int orgid;
    public String summary;
    public int ctime;
    public int mtime;
    public String bundleid;
    public String secret;
    public int status;
    public String icon;
    public String iconurl;
    public String latestver;
    public int type;
    public String memo;
    public String smtphost;
    public String smtpuser;
    public String smtppass;
    public String smssign;
    public String smskey;
    public String imkey;
    public String imsecret;
    public String url;
    public String paykey;
    public String paysecret;
    public String paycert;
    public String payid;
    public String assistant;
    public String extdata;
}
