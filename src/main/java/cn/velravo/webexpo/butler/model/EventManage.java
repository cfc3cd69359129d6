package cn.velravo.webexpo.butler.model;

/**
 * An event that a user manages.
 */
public class EventManage {
    public long eventid;
}
