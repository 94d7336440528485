package com.jallerio.yongche.interfaces;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 定位后地址反查监听 (reverse geocode result, forwarded by MapController)
 */
public interface IOnGeoRevertListener {

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
