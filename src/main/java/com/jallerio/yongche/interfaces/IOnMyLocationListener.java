package com.jallerio.yongche.interfaces;

import com.baidu.location.BDLocation;

/**
 * 定位结果监听 (forwarded by MapController; the location may be null)
 */
public interface IOnMyLocationListener {

    void onReceiveMyLocation(BDLocation location);
}
