/*
 * Keeps at most ten responses keyed by URL and evicts in insertion order once the history passes
 * the limit.
 */
package com.jalvonex.common.net;

import java.util.Hashtable;
import java.util.LinkedList;

public class RequestCache {

	private static int CACHE_LIMIT = 10;

	private LinkedList history = new LinkedList();

	private Hashtable<String, Object> cache = new Hashtable<String, Object>();

	public void put(String url, Object responseObject) {
		// A repeated URL is queued again, so evicting its older copy also removes the current
		// entry.
		history.add(url);
		if (history.size() > CACHE_LIMIT) {
			String oldestMapEntry = (String) history.poll();
			cache.remove(oldestMapEntry);
		}
		cache.put(url, responseObject);
	}
	
	public Object get(String url) {
		return cache.get(url);
	}
	
	
}
