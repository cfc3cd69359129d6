/*
 * Contact built from a CompanyFavBean by copying its fields onto inherited Person fields. Equality
 * depends only on id and the exact class.
 */
package cn.velravo.webexpo.model;

import com.jalvonex.exhibition.favorites.CompanyFavBean;

import network.user.model.Person;

/**
 * 联系人
 */
public class Roledex extends Person {

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (!object.getClass().equals(this.getClass())) {
            return false;
        }

        Roledex entity = (Roledex) object;

        return this.id == entity.id;
    }

    /**
     * CName fills both realname and fullname. The bean's values are assigned by reference, and a
     * null bean throws NullPointerException on the first read.
     */
    public Roledex(CompanyFavBean bean) {
        company = bean.CompanyName;
        realname = bean.CName;
        fullname = bean.CName;
        title = bean.Rank;
        cellphone = bean.Mobile;
        telephone = bean.CompanyTel;
        fax = bean.CompanyFax;
        email = bean.Email;
        address = bean.CompanyAddress;
        summary = bean.Description;
        bizcardurl = bean.BusinessCardImagePath;
        avatarurl = bean.filePhoto;
        country = bean.Country;
        url = bean.CompanyWebUrl;
    }
}
