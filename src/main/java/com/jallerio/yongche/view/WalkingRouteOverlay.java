package com.jallerio.yongche.view;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线图层. Draws one walking route on the map as the line from its starting node to its
 * terminal node.
 */
public class WalkingRouteOverlay {

    private static final int ROUTE_COLOR = Color.argb(178, 88, 208, 0);
    private static final int ROUTE_WIDTH = 10;

    private final BaiduMap mBaiduMap;
    private WalkingRouteLine mRouteLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    /**
     * 设置路线数据
     */
    public void setData(WalkingRouteLine routeLine) {
        this.mRouteLine = routeLine;
    }

    /**
     * 将路线添加到地图上. Nothing happens before setData.
     */
    public void addToMap() {
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        points.add(mRouteLine.getStarting().getLocation());
        points.add(mRouteLine.getTerminal().getLocation());
        mBaiduMap.addOverlay(new PolylineOptions().points(points).color(ROUTE_COLOR).width(ROUTE_WIDTH));
    }
}
