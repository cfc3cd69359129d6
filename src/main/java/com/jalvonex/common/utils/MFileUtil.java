package com.jalvonex.common.utils;

/**
 * File helpers under the name com.jalvonex's callers use; the work is done by
 * common.exhibition.utils.MFileUtil.
 */
public class MFileUtil extends common.exhibition.utils.MFileUtil {
}
