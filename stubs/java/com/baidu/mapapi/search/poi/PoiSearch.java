// Stand-in for the Baidu Map search SDK (not the vendor's code): finds a few places named after the keyword, near the device position setting (baidu.location.lat / baidu.location.lng).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A keyword matches three places: the keyword itself, then "keyword(2)" and "keyword(3)", each a
 * little further north-east of the device position. Results arrive on the main thread.
 */
public class PoiSearch {
    private static final int PLACES_PER_KEYWORD = 3;

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.keyword == null) {
            return false;
        }
        final PoiResult result = search(option);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static PoiResult search(PoiCitySearchOption option) {
        String keyword = option.keyword.trim();
        double lat = Double.parseDouble(System.getProperty("baidu.location.lat", "39.915"));
        double lng = Double.parseDouble(System.getProperty("baidu.location.lng", "116.404"));
        String city = option.city == null ? "" : option.city;
        List<PoiInfo> places = new ArrayList<>();
        int first = option.pageNum * option.pageCapacity;
        for (int i = first; !keyword.isEmpty() && i < PLACES_PER_KEYWORD && i < first + option.pageCapacity; i++) {
            PoiInfo info = new PoiInfo();
            info.name = i == 0 ? keyword : keyword + "(" + (i + 1) + ")";
            info.address = city + info.name;
            info.location = new LatLng(lat + 0.002 * (i + 1), lng + 0.002 * (i + 1));
            places.add(info);
        }
        if (places.isEmpty()) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        return new PoiResult(SearchResult.ERRORNO.NO_ERROR, places);
    }
}
