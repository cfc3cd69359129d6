/*
 * Region entry with string id and pid and an integer lvl, holding data only.
 */
package cn.velravo.webexpo.model;

public class Area {
    public String id;
    public String name;
    public String pid;
    public int lvl;
}
