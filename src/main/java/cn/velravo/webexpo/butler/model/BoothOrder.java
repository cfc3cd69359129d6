package cn.velravo.webexpo.butler.model;

import android.pattern.AlphabetInfo;

import cn.velravo.webexpo.model.Order;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

/**
 * A booth order of an exhibitor. The server sends sales as one object or as an array; the
 * controller turns it into saleList.
 */
public class BoothOrder extends Order implements AlphabetInfo {
    public JsonElement sales;
    public List<Person> saleList = new ArrayList<>();
    /**
     * The booths of the order.
     */
    public ArrayList<Catalog> catalog;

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
