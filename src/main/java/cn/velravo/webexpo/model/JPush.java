/*
 * Push message record. company, name and title default to empty strings, while the other fields
 * start null or zero.
 */
package cn.velravo.webexpo.model;

public class JPush {
    public String capImgUrl;
    public String ftImgUrl;
    public long alarmTime;
    public String position;
    public String sex;
    public String company="";
    public String name="";
    public String title="";
}
