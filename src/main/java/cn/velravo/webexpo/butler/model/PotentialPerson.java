package cn.velravo.webexpo.butler.model;

import network.user.model.Person;

/**
 * A target member: the wrapped person, and the user id the entry is kept under.
 */
public class PotentialPerson {
    public long uid;
    public Person person;
}
