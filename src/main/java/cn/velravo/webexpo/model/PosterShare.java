/*
 * Per-user share counters for an event (orders, reads, shares) with the linked Person. ctime and
 * mtime are ints here.
 */
package cn.velravo.webexpo.model;

import network.user.model.Person;

public class PosterShare {
    public long uid;
    public long eventid;
    public int ctime;
    public long openid;
    public int ordernum;
    public int readnum;
    public int type;
    public int mtime;
    public int status;
    public int sharenum;

    public Person person;
}
