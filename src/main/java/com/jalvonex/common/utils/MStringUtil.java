/*
 * Small string helpers: converting between streams and strings, taking the text after the last
 * match, and treating null or whitespace-only text as blank.
 */
package com.jalvonex.common.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MStringUtil {
    public static String inputStream2String(InputStream is) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        StringBuffer buffer = new StringBuffer();
        String line = "";
        // readLine strips line terminators, so lines are joined with nothing between them: "a\nb"
        // becomes "ab".
        while ((line = in.readLine()) != null) {
            buffer.append(line);
        }
        return buffer.toString();
    }


    public static InputStream String2inputStream(String str) {
        ByteArrayInputStream stream = new ByteArrayInputStream(str.getBytes());
        return stream;
    }

    /**
     * 截取字符串中最后一个匹配字符串后面的字符。
     */
    public static String getLastBySplit(String srcStr, String match) {
        // When match is absent, s is -1 and substring starts at 0, so the whole string is
        // returned.
        int s = srcStr.lastIndexOf(match);

        return srcStr.substring(s + 1, srcStr.length());
    }

    /**
     * Returns str1 if it is non-blank, else str2 if it is non-blank, else "". The chosen value
     * comes back as given, not trimmed.
     */
    public static String getValue(String str1, String str2) {
        String value = "";
        if (isOK(str1)) {
            return str1;
        }
        if (isOK(str2)) {
            return str2;
        }
        return value;

    }

    /**
     * True only for non-null text that is non-empty after trim, so "  " gives false.
     */
    public static boolean isOK(String str) {
        boolean mansibol = false;
        if (str != null) {
            str = str.trim();
            if (!str.equals("")) {
                mansibol = true;
            }
        }
        return mansibol;
    }
}
