// Stand-in for the Baidu Map search SDK (not the vendor's code): a city where a search has results.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
