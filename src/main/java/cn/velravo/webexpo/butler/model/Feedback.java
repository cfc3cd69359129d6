package cn.velravo.webexpo.butler.model;

import network.user.model.Person;

/**
 * Feedback a user sent.
 */
public class Feedback {
    public Person user;
    public String summary;
    public long ctime;
}
