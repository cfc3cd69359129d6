package com.jalvonex.exhibition.favorites;

/**
 * An exhibitor company as the legacy server lists it (CompanyFavPullParser). It is the app's
 * cn.velravo.webexpo.model.CompanyFavBean, under the name the library uses.
 */
public class CompanyFavBean extends cn.velravo.webexpo.model.CompanyFavBean {

    private static final long serialVersionUID = 1L;
}
