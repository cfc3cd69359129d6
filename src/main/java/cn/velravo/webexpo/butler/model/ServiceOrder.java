package cn.velravo.webexpo.butler.model;

import android.pattern.AlphabetInfo;

import cn.velravo.webexpo.model.Order;

import network.user.model.Person;

/**
 * A service order of an exhibitor, with its sales person.
 */
public class ServiceOrder extends Order implements AlphabetInfo {
    public Person sales;

    private String mSortLetters;

    /**
     * Listed under the exhibitor's company name.
     */
    @Override
    public String getName() {
        return company != null ? company.fullname : realname;
    }

    @Override
    public String getSortLetters() {
        return mSortLetters;
    }

    @Override
    public void setSortLetters(String sortLetters) {
        mSortLetters = sortLetters;
    }
}
