// Stand-in for com.baidu.mapapi.search.geocode.GeoCodeResult (the map SDK is not served): the
// answer to an address lookup. The plain geocoder looks up points only, so none is ever made.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    private String mAddress;

    public String getAddress() {
        return mAddress;
    }
}
