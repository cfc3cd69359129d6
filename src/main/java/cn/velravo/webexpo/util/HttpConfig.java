package cn.velravo.webexpo.util;

import network.user.util.NetworkConfig;

/**
 * The app's API settings. Request parameters, reply checks and messages are NetworkConfig's; this
 * class adds the base addresses, which are settings: the system properties webexpo.api.url (the
 * expo API) and webexpo.share.url (the pages that shared links open).
 */
public class HttpConfig extends NetworkConfig {

    private static final String DEFAULT_API_URL = "http://127.0.0.1:8080/";
    private static final String DEFAULT_SHARE_URL = "http://share.example/";

    public static String getBaseAppUrl() {
        return System.getProperty("webexpo.api.url", DEFAULT_API_URL);
    }

    public static String getBaseShareUrl() {
        return System.getProperty("webexpo.share.url", DEFAULT_SHARE_URL);
    }
}
