package com.jalvonex.common.data;

/**
 * The global data cache under the name com.jalvonex's callers use; it is
 * common.exhibition.data.MGlobalDataCache, the same map.
 */
public class MGlobalDataCache extends common.exhibition.data.MGlobalDataCache {
}
