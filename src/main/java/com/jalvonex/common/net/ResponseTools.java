/*
 * Static front for one shared Persister; both methods print any exception and return null, so
 * callers see null for every failure.
 */
package com.jalvonex.common.net;

/**
 * 服务器数据解析类
 * 
 */
public class ResponseTools {
	private static Persister persister = new Persister();

	public static Object readResult(Class clazz, String source) {
		try {
			return persister.read(clazz, source);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static ErrorModule readError(String source) {
		try {
			return (ErrorModule) persister.read(ErrorModule.class, source);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
