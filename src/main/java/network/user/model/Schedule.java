/*
 * Schedule record that links a contact and an assisting person, with times, tags and a Profile.
 * toPerson returns that same Profile object, not a copy, after pointing its schedule field back at
 * this record.
 */
package network.user.model;

import java.util.List;

public class Schedule {

    public long starttime;

    public Person assist;

    public String photo;

    public String memo;

    public String photourl;

    public String extdata;

    public long closetime;

    public long orgid;

    public List<String> tags;

    public long contactuid;

    public long assistuid;

    public long id;

    public long cuid;

    public long mtime;

    public long ctime;

    public long uid;

    public Person contact;

    public Profile person;

    public int type;

    public long refeventid;

    public int status;

    public String summary;

    public String topic;

    public Profile toPerson() {
        Profile person = this.person;
        person.schedule = this;
        return person;
    }
}
