/*
 * Exhibitor record that also acts as an AlphabetInfo entry, supplying a display name and sort
 * letters. getName falls back from the Chinese company to the English company to realname. The
 * sort letters are stored from outside through setSortLetters. Equality depends only on companyid.
 */
package cn.velravo.webexpo.model;

import android.pattern.AlphabetInfo;
import android.text.TextUtils;

import com.google.gson.JsonElement;

import java.io.Serializable;

import network.user.model.Gps;
import network.user.model.Person;

/**
 * 参展商
 */
public class Exhibitor implements AlphabetInfo, Serializable {

    public long id;
    public long eventid;
    public String fullname;
    public String abbrname;
    public long source;
    public String logo;
    public String logourl;
    public int status;

    public long ctime;
    public long cuid;
    public long mtime;
    public long orgid;

    public int type;


    public long uid;
    public long province;
    public long city;
    public long county;
    public String street;
    public String zipcode;
    public String telephone;
    public String fax;
    public Gps gps;
    public String address;
    public int isrcmd;
    public String memo;
    public JsonElement company;

    public Person person;

    public long companyid;
    public Company company_zh;
    public Company company_en;

    public String i18n; // 多语言参展商JSON数据

    public String boothid;
    public String countrycode;

    public String realname;
    public String cellphone;
    public String email;
    public String title;
    public String department;// 部门
    public String credential;// 证件号码
    public String lastname;
    public String firstname;
    public String summary;
    public String companyname;
    public String urlsite;
    public String cert;// 证件类型

    /**
     * Only whether each Company is null is checked, so a non-null company_zh whose fullname is
     * null returns null. The last fallback is a single space, not an empty string.
     */
    @Override
    public String getName() {
        if (company_zh != null) {
            return company_zh.fullname;
        } else if (company_en != null) {
            return company_en.fullname;
        } else if (!TextUtils.isEmpty(realname)) {
            return realname;
        } else {
            return " ";
        }
    }

    /**
     * Stays null until setSortLetters runs; getSortLetters turns null or empty into a single
     * space.
     */
    private String mSortLetters;

    @Override
    public String getSortLetters() {
        if (!TextUtils.isEmpty(mSortLetters)) {
            return mSortLetters;
        } else {
            return " ";
        }
    }

    @Override
    public void setSortLetters(String str) {
        mSortLetters = str;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        // The exact class comparison means a subclass instance never equals an Exhibitor. Two
        // records with different id but the same companyid compare equal.
        if (!object.getClass().equals(this.getClass())) {
            return false;
        }

        Exhibitor entity = (Exhibitor) object;

        return this.companyid == entity.companyid;
    }

}
