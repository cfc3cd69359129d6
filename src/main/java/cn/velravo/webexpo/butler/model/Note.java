package cn.velravo.webexpo.butler.model;

import java.util.ArrayList;

import network.user.model.Person;

/**
 * A note about a customer (person), written by a user, with an optional photo or photo slider.
 * objid is the id of the object the note belongs to; ctime is in seconds.
 */
public class Note {
    public long objid;
    public Person person;
    public Person user;
    public String summary;
    public String photourl;
    public ArrayList<String> sliderurls;
    public long ctime;
}
