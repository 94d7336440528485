// Stand-in for the Baidu Map search SDK (not the vendor's code): reverse geocoding answers the address setting (baidu.location.addr / baidu.location.describe) for the point it is given.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/** Results arrive on the main thread; none after destroy(). */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result;
        if (option == null || option.location == null) {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null, null);
        } else {
            String addr = System.getProperty("baidu.location.addr", "北京市东城区");
            String describe = System.getProperty("baidu.location.describe", addr);
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, addr, describe, option.location);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
