package cn.velravo.webexpo.butler.model;

import java.io.Serializable;

/**
 * Reply of the legacy expo server's Login method: the account and the expo it belongs to.
 */
public class LoginModule implements Serializable {

    private static final long serialVersionUID = 1L;

    public String userId;
    public String token;
    public String expoId;
    public String ExpoNameCn;
    public String ExpoNameEn;

    @Override
    public String toString() {
        return "LoginModule [userId=" + userId + ", expoId=" + expoId + ", ExpoNameCn=" + ExpoNameCn
                + ", ExpoNameEn=" + ExpoNameEn + "]";
    }
}
