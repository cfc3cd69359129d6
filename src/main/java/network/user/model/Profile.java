package network.user.model;

import java.io.Serializable;

/**
 * A user's profile as /v1/user/profile and the user searches return it: a Person plus the
 * user's own fields.
 */
public class Profile extends Person implements Serializable {

    /**
     * The user's app id; the personal QR code encodes it.
     */
    public String appuid;

    /**
     * Set on the client once the profile is found among the user's friends.
     */
    public boolean isFriend;
}
