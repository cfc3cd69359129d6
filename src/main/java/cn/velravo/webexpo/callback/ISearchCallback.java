/*
 * Receives user search results as Person entries, or an error message.
 */
package cn.velravo.webexpo.callback;

import java.util.ArrayList;

import network.user.model.Person;

public interface ISearchCallback {
    void onGetUserSearchResult(boolean success, ArrayList<Person> data, String errorMsg);
}
