/*
 * Shares objects between parts of the app through one static map keyed by string; entries stay
 * until removed or cleared.
 */
package common.exhibition.data;

import java.util.HashMap;

/**
 * Global data transfer cache by hash map
 * 
 * 全局数据传输缓存
 * 
 *
 */
public class MGlobalDataCache {
	private static HashMap<String, Object> globalDataShareMap = new HashMap<String, Object>();

	public static void putShare(String key, Object data) {
		globalDataShareMap.put(key, data);
	}

	public static Object getShare(String key) {
		// HashMap returns null both for a missing key and for a key stored with a null value.
		return globalDataShareMap.get(key);
	}

	public static void removeShare(String key) {
		globalDataShareMap.remove(key);
	}

	public static void clearData() {
		globalDataShareMap.clear();
	}
}
