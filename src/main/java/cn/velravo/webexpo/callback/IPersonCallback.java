/*
 * Each method reports the outcome of one request as a success flag, its payload and a message.
 */
package cn.velravo.webexpo.callback;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

/**
 * Results of PersonController's requests: success flag, data and the server's message.
 */
public interface IPersonCallback {

    void onGetPersonProfile(boolean success, Profile profile, String message);

    void onFeedback(boolean success, String message);

    /**
     * The two list results also pass a Pagination alongside the profiles of the returned page.
     */
    void onGetPersonList(boolean success, ArrayList<Profile> profiles, Pagination pagination, String message);

    void onSearchPerson(boolean success, ArrayList<Profile> profiles, Pagination pagination, String message);

    void onSetPerson(boolean success, Person person, String message);

    void onGetPersonDetail(boolean success, Person person, String message);
}
