package com.jalvonex.common.data;

/**
 * The key-value store of com.jalvonex's callers. It is common.exhibition's store (the same
 * preferences), read here as strings.
 */
public class MDataAccess extends common.exhibition.data.MDataAccess {

    /**
     * A missing key reads as "".
     */
    public static String getStringValueByKey(String key) {
        return getValueByKey(key);
    }

    public static String getStringValueByKey(String key, String defValue) {
        return getValueByKey(key, defValue);
    }
}
