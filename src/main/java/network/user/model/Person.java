/*
 * Serializable person record with contact, company, scan-count and location fields, which also
 * serves as an AlphabetInfo entry. Sorting code stores the sort letters through the setter, and
 * getName supplies the display name. Equality compares only the id field, so two objects with the
 * same id match even when their other fields differ.
 */
package network.user.model;

import android.pattern.AlphabetInfo;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Person implements AlphabetInfo, Serializable {

    public String avatarurl;
    public long balance;
    public String company;
    public String address;
    public String avatar;
    public boolean checked;
    public String bizcard;
    public long orgid;
    public long uid;
    public String bizcardurl;
    public String encompany;
    public String email;
    public long ctime;
    public String realname;
    public long companyid;
    public String enname;
    public String fileavatar;
    public long birthdate;
    public boolean isUser;
    public String countrycode;
    public String wechat;
    public String exemail;
    public int offlineScanCount;
    public int totalScanCount;
    public String filebizcard;
    public String role;
    public String telephone;
    public ArrayList<String> tags;
    public int status;
    public long cuid;
    public String qr;
    public String cellphone;
    public Admission admission;
    public String fullname;
    public int city;
    public long source;
    public String title;
    public String excellphone;
    public String fax;
    /**
     * extno and memo start as empty strings rather than null.
     */
    public String extno = "";
    public String summary;
    public String lastname;
    public long id;
    public String memo = "";
    public Schedule schedule;
    public long mtime;
    public String rcmdcode;
    public int visible;
    public String url;
    public String zipcode;
    public String qq;
    public int province;
    public int gender;
    public int county;
    public App app;
    public String firstname;
    public String country;

    protected String mSortLetters;  // 显示数据拼音的首字母

    public Person() {
    }

    @Override
    public String getSortLetters() {
        return mSortLetters;
    }

    @Override
    public void setSortLetters(String mSortLetters) {
        this.mSortLetters = mSortLetters;
    }

    @Override
    public String getName() {
        // TextUtils.isEmpty treats both null and "" as empty, so a blank realname falls back to
        // fullname, which may itself be null.
        if (!TextUtils.isEmpty(realname)) {
            return realname;
        } else {
            return fullname;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // This requires an exact class match rather than instanceof, so a Person and an instance
        // of any subclass never compare equal, even with the same id.
        if (!o.getClass().equals(getClass())) {
            return false;
        }
        Person person = (Person) o;
        return this.id == person.id;
    }
}
