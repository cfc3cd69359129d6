package cn.velravo.webexpo.model;

import network.user.model.Person;

/**
 * A person taking part in an event (guest, speaker or visitor with an admission).
 */
public class Attendee extends Person {

    /**
     * The event the attendee belongs to; 0 when the admission was voided.
     */
    public long eventid;

    /**
     * How many badges were collected for the admission; above 0 means already collected.
     */
    public int badge;
}
