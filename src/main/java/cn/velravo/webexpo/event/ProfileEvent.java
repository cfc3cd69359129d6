/*
 * Wraps one Profile in a public field, stored exactly as the constructor receives it.
 */
package cn.velravo.webexpo.event;

import network.user.model.Profile;

public class ProfileEvent {
    public Profile mProfile;

    public ProfileEvent(Profile profile) {
        mProfile = profile;
    }
}
