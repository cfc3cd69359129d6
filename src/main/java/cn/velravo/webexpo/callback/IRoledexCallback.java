/*
 * Listener for Roledex requests, each reporting a success flag and ending with an error message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Roledex;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

public interface IRoledexCallback {
    void onGetRoledexList(boolean success, ArrayList<Roledex> data, String errorMsg);

    /**
     * User lists come as Profile entries with Pagination.
     */
    void onGetUserList(boolean success, ArrayList<Profile> data, Pagination pagination, String errorMsg);

    void onSetRoledex(boolean success, Roledex data, String errorMsg);

    void onUpdateBusinessCard(boolean success, Roledex data, String errorMsg);

    void onDeleteRoledex(boolean success, String errorMsg);

    /**
     * Organisation Roledex entries are Profile objects, paged; the search call below returns them
     * unpaged.
     */
    void onGetOrganizationRoledexList(boolean success, ArrayList<Profile> data, Pagination pagination, String errorMsg);

    void onSearchOrganizationRoledex(boolean success, ArrayList<Profile> data, String errorMsg);
}
