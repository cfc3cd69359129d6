package network.user.model;

import android.pattern.bean.BaseUser;

/**
 * Extends BaseUser with a rongToken string, a user id, a name, a mobile number, an age, a trade
 * and a gender.
 */
public class User extends BaseUser {

    public String rongToken;

    public String userid;

    public String name;

    public String mobile;

    public int age;

    public String trade;

    public int gender;


}
