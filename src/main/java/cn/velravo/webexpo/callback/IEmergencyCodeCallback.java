/*
 * Reports guard and reception emergency-code check-ins, each with a Person, code string and error.
 */
package cn.velravo.webexpo.callback;

import network.user.model.Person;

public interface IEmergencyCodeCallback {
    void onCheckinGuardEmergencyCode(boolean success, Person data, String code, String errorMsg);

    void onCheckinReceptionEmergencyCode(boolean success, Person data, String code, String errorMsg);
}
