/*
 * Computes an MD5 digest and returns it as lowercase hex text. It returns null for null or empty
 * strings and for any digest failure.
 */
package com.jalvonex.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Util {

    public static String toMd5(String str) {
        if (str == null || str.length() == 0)
            return null;
        try {
            return toMd5(str.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            // cannot reach here!
        }

        return null;
    }

    public static String toMd5(byte[] bytes) {
        String ret = null;
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.reset();
            mdTemp.update(bytes);
            // The empty separator joins the hex pieces with nothing between them.
            ret = toHexString(mdTemp.digest(), "");
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * convert byte to HexString
     */
    private static String toHexString(byte[] b, String separator) {
        StringBuilder sb = new StringBuilder();

        for (byte value : b) {
            // Masking with 0xFF turns the signed byte into 0..255 before conversion, so byte -1
            // yields "ff" rather than a negative value.
            sb.append(Integer.toHexString(value & 0xFF));
            sb.append(separator);
        }
        return sb.toString();
    }
}
