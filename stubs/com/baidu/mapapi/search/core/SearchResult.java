// Stand-in for the Baidu Map SDK's SearchResult: the common part of every search answer, whose
// error tells a found result (NO_ERROR) from the ways a search fails.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_ROURE_ADDR,
        PERMISSION_UNFINISHED,
        NETWORK_ERROR
    }

    public ERRORNO error;

    public SearchResult() {
    }

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
