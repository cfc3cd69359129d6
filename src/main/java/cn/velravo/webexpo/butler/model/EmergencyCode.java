package cn.velravo.webexpo.butler.model;

import network.user.model.Person;

/**
 * An emergency code handed out at the gate instead of a ticket, with the person it is bound to
 * (if any) and how often it was checked in.
 */
public class EmergencyCode {
    private String qrcode;
    public int chkin;
    public Person person;

    public String getQrcode() {
        return qrcode;
    }
}
