/*
 * Delivers the project list as a ConcurrentHashMap from String keys to Organization, with a
 * success flag and message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Organization;

import java.util.concurrent.ConcurrentHashMap;

public interface IProjectCallback {

    void onGetProjectList(boolean isOK, ConcurrentHashMap<String, Organization> oMap, String message);
}
