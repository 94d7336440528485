/*
 * Two callbacks receive route search results: one takes a walking route result, the other a
 * driving route result.
 */
package com.jallerio.yongche.interfaces;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

/**
 * 路线搜索结果监听 (forwarded by MapController)
 */
public interface IOnSearchRouteListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);
}
