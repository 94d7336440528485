/*
 * Two callbacks bracket each map status change, one when it begins and one when it ends.
 */
package com.jallerio.yongche.interfaces;

import com.baidu.mapapi.map.MapStatus;

/**
 * 地图状态改变监听 (forwarded by MapController)
 */
public interface IOnMapStatusListener {

    void onMapStatusChangeStart(MapStatus status);

    void onMapStatusChangeFinish(MapStatus status);
}
