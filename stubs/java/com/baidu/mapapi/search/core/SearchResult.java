// Stand-in for the Baidu Map search SDK (not the vendor's code): the outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    /** NO_ERROR first: status is 0 exactly when error is NO_ERROR. */
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, ST_EN_TOO_NEAR
    }

    public ERRORNO error;
    public int status;

    protected SearchResult(ERRORNO error) {
        this.error = error;
        this.status = error.ordinal();
    }
}
