// Stand-in for Baidu Map SDK (com.baidu.mapapi.search.core.SearchResult): a search answer's error code.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD,
        KEY_ERROR,
        NETWORK_ERROR,
        NETWORK_TIME_OUT,
        SEARCH_OPTION_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
