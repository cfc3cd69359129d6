package cn.velravo.webexpo.butler.model;

import network.user.model.Person;

/**
 * A membership application: the applicant, the membership type asked for and the company.
 */
public class MemberPerson extends Person {
    public int type;
    public String corpname;
    public String corptype;
}
