package com.jalvonex.exhibition.login;

import java.io.Serializable;

/**
 * The signed-in user of the legacy server, kept in a file by UserAPI.saveUser.
 */
public class UserInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
