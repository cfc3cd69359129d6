/*
 * Listener for exhibitor requests, each reporting a success flag and ending with an error message;
 * set and remove contact carry no result.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

public interface IExhibitorCallback {
    void onGetExhibitorList(boolean success, ArrayList<Exhibitor> data, Pagination pagination, String errorMsg);

    /**
     * Reception entries arrive as Person objects with Pagination.
     */
    void onGetExhibitorReceptionList(boolean success, ArrayList<Person> data, Pagination pagination, String errorMsg);

    /**
     * Passes back the exhibitor id with the added reception Person.
     */
    void onAddExhibitorReception(boolean success, String exhibitorId, Person data, String errorMsg);

    void onGetExhibitorContactList(boolean success, ArrayList<Person> data, String errorMsg);

    void onSearchExhibitor(boolean success, ArrayList<Exhibitor> data, Pagination pagination, String errorMsg);

    void onApplyExhibitor(boolean success, Exhibitor data, String errorMsg);

    void onSetExhibitorContact(boolean success, String errorMsg);

    void onRemoveExhibitorContact(boolean success, String errorMsg);
}
