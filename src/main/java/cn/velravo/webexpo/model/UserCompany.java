/*
 * Serializable record of a user's verified company. It holds the company id and name, the user's
 * name, title and contact details, begin and over times, business card values and status.
 */
package cn.velravo.webexpo.model;

import java.io.Serializable;

/**
 * 用户认证的企业
 */
public class UserCompany implements Serializable {
    public long id;
    public long ctime;
    public long cuid;
    public long mtime;
    public long uid;
    public long companyid;
    public String corpname;
    public String realname;
    public long begintime;
    public long overtime;
    public String filebizcard;
    public String bizcard;
    public String bizcardurl;
    public String title;
    public String cellphone;
    public String email;
    public String fax;
    public String telephone;
    public String address;
    public String summary;
    public int status;

}
