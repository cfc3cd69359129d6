/*
 * Delivers the fans list as a FriendBean and fan search hits as Person entries.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.FriendBean;

import java.util.ArrayList;

import network.user.model.Person;

public interface IFansCallback {
    void onGetFansList(boolean success, FriendBean data, String errorMsg);

    void onGetFansSearchResult(boolean success, ArrayList<Person> data, String errorMsg);
}
