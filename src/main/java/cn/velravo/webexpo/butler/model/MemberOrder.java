package cn.velravo.webexpo.butler.model;

import network.user.model.Person;

/**
 * A membership order. It carries the member's own person fields (the order's id is the member's
 * id), the membership type (1-based), its expiry in seconds and the money in hundredths.
 */
public class MemberOrder extends Person {
    public long type;
    public String sn;
    public long expires;
    /**
     * 1 when the membership has expired.
     */
    public int expired;
    public String currency = "CNY";
    public long amount;
    public long payamount;
    public long dealamount;
    public long deduction;
    public long discount;
    public long salesuid;
    public long assistuid;
    public Person sales;
    public Person assistant;

    public MemberOrder() {
    }

    /**
     * A new order for the given member, carrying the member's contact fields.
     */
    public MemberOrder(Person member) {
        id = member.id;
        uid = member.uid;
        realname = member.realname;
        fullname = member.fullname;
        gender = member.gender;
        avatarurl = member.avatarurl;
        company = member.company;
        companyid = member.companyid;
        title = member.title;
        cellphone = member.cellphone;
        email = member.email;
    }
}
