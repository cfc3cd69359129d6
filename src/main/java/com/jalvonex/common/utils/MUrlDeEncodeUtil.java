/*
 * URL-encodes and decodes strings with the java.net URLEncoder and URLDecoder.
 */
package com.jalvonex.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL的编码解码
 */
public final class MUrlDeEncodeUtil {
    /**
     * 编码字符串，空字符串返回""
     */
    public static String urlEncode(String s) {
        // Null, empty or whitespace-only input returns "" without encoding. Other input uses the
        // one-argument encoder, which applies the platform default charset.
        if(MStringUtil.isOK(s)) {
            return URLEncoder.encode(s);
        } else {
            return "";
        }
    }

    /**
     * 按指定字符集编码字符串，字符集不支持时返回""
     * @param s 被编码的字符串
     * @param charset
     *            编码所使用的char set
     */
    public static String urlEncode(String s, String charset) {
        // An unknown charset name is caught and its stack trace printed, then "" is returned.
        try {
            return URLEncoder.encode(s, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解码字符串
     */
    public static String urlDecode(String s) {
        return URLDecoder.decode(s);
    }
}
