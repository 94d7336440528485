// Stand-in for the Baidu Map search SDK (not the vendor's code): a result type the app only names.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {

    IndoorRouteResult(ERRORNO error) {
        super(error);
    }
}
