// Stand-in for com.baidu.mapapi.search.core.SearchResult (the map SDK is not served): the outcome
// of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
