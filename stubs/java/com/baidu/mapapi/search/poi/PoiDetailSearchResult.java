// Stand-in for the Baidu Map search SDK (not the vendor's code): a result type the app only names.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {

    PoiDetailSearchResult(ERRORNO error) {
        super(error);
    }
}
