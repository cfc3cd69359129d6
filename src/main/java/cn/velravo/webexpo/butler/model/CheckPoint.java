package cn.velravo.webexpo.butler.model;

/**
 * A check-in point (gate) of an event.
 */
public class CheckPoint {
    public long id;
    public String name;
}
