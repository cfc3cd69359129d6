/*
 * Plain holder of ticketid, idno, mobile and name values, with no behaviour.
 */
package cn.velravo.webexpo.model;

public class ExtData {
    public long ticketid;
    public String idno;
    public String mobile;
    public String name;
}
