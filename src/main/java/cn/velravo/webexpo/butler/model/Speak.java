package cn.velravo.webexpo.butler.model;

import network.user.model.Person;

/**
 * An application to speak at the event; the applicant's English summary is ensummary.
 */
public class Speak extends Person {
    public String ensummary;
}
