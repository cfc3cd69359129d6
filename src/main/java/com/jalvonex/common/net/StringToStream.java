/*
 * Wraps a string's UTF-8 bytes in an in-memory stream; if anything throws, including on a null
 * input, the exception is printed and null is returned.
 */
package com.jalvonex.common.net;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class StringToStream {
	/**
	 * 将String转换成InputStream
	 */
	public static InputStream transformInputStream(String in) {
		ByteArrayInputStream is = null;
		try {
			is = new ByteArrayInputStream(in.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}
}
