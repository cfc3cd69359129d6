package cn.velravo.webexpo.butler.model;

import network.user.model.Person;

/**
 * A colleague a customer can be shared with; selected is the tick on the picking screen.
 */
public class Staff extends Person {
    public boolean selected;
}
