/*
 * Serializable record of one admission, with contact, location, ticket and check-in fields, plus
 * named status values. The nested Ticket holds the ticket's own data, and Certno pairs an integer
 * value with a domain. toPerson copies the shared fields into a new Profile and points that
 * Profile back at this admission, so code holding the Profile can still reach the full record.
 */
package network.user.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Admission implements Serializable {

    /**
     * Named status values 0, 1, -1 and -2; toPerson copies status unchanged, so a Profile built
     * from this record carries the same value.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_USED = 1;
    public static final int STATUS_INVALID = -1;
    public static final int STATUS_INACTIVATED = -2;

    public long id;

    public String extno;

    public long ctime;//创建时间(报名时间)

    public long uid;

    public String realname;

    public String company;

    public String cellphone;

    public String email;

    public String title;

    public long mtime;

    public long cuid;

    public int chkin;//是否已经签到

    public long chkintime;

    public int status;

    public long source;

    public String country;

    public int province;

    public int county;

    public int city;

    public String avatar;

    public String from;

    public String address;

    public String qr;

    public String bizcard;

    public String avatarurl;

    public String bizcardurl;

    public String extdata;

    public String telephone;

    public ArrayList<Long> eventids;

    public Ticket ticket;

    public long ticketid;

    public long ticketno;

    public String countrycode;

    public String firstname;

    public String lastname;

    public long birthdate;

    public int gender;

    public long orderid;

    public String certno;

    public Ticket getTicket() {
        return ticket;
    }

    public static class Ticket implements Serializable {

        public long id;

        public String name;

        public String summary;

        /**
         * memo starts as an empty string rather than null, so a new Ticket never has a null memo
         * until one is assigned.
         */
        public String memo = "";

        public long price;

        public long maxnum;

        public long usenum;

        public long effectdate;

        public long expiredate;

        public String currency;

        public long cuid;

        public long ctime;

        public long mtime;

        public String coupon;

        public long rebate;

        public long reward;

        public int type;

        public int status;

        public long source;

        public String frontcover;

        public String backcover;

        public int visible;
    }

    public static class Certno {

        public int value;

        public String domain;
    }

    /**
     * Builds a new Profile on each call. uid fills both id and uid, so the Profile's id is the
     * user id and not this admission's id. Fields such as ticket, gender, birthdate and eventids
     * are not copied, but they stay reachable through the admission reference set below.
     */
    public Profile toPerson() {

        Profile person = new Profile();
        person.id = uid;
        person.uid = uid;
        person.email = email;
        person.realname = realname;
        person.title = title;
        person.company = company;
        person.address = address;
        person.cellphone = cellphone;
        person.avatarurl = avatarurl;
        person.city = city;
        person.ctime = ctime;
        person.admission = this;
        person.status = status;
        person.cuid = cuid;
        person.source = source;
        return person;
    }
}
