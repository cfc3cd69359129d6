package com.jalvonex.common.utils;

/**
 * Resource access under the name the library's callers use; the work is done by ResUtil.
 */
public class MResUtil extends ResUtil {
}
