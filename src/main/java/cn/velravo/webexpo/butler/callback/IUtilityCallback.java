/*
 * onUid2PersonId carries a pid, a wid and a Person along with a success flag and message.
 * onCheckinEmergencyCode gives a person, a timestamp and a key instead of a message.
 */
package cn.velravo.webexpo.butler.callback;

import network.user.model.Person;

public interface IUtilityCallback {

    void onUid2PersonId(boolean isOK, long pid, String wid, Person person, String message);

    void onCheckinEmergencyCode(boolean isOK, Person person, String timestamp, String key);
}
