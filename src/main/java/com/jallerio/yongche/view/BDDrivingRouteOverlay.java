package com.jallerio.yongche.view;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层. Draws one driving route on the map: the line from its starting node to its
 * terminal node, and a marker at each end whose icon the subclass gives (no marker where it gives
 * null). As the map's marker click listener it takes the clicks on its own markers.
 */
public abstract class BDDrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private static final int ROUTE_COLOR = Color.argb(178, 0, 78, 255);
    private static final int ROUTE_WIDTH = 10;

    protected BaiduMap mBaiduMap;
    private DrivingRouteLine mRouteLine;
    private final List<Overlay> mOverlayList = new ArrayList<>();

    public BDDrivingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    /**
     * 设置路线数据
     */
    public void setData(DrivingRouteLine routeLine) {
        this.mRouteLine = routeLine;
    }

    /**
     * 起点图标, null for none
     */
    public abstract BitmapDescriptor getStartMarker();

    /**
     * 终点图标, null for none
     */
    public abstract BitmapDescriptor getTerminalMarker();

    /**
     * 将路线添加到地图上. Nothing happens before setData.
     */
    public void addToMap() {
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        LatLng start = mRouteLine.getStarting().getLocation();
        LatLng terminal = mRouteLine.getTerminal().getLocation();
        List<LatLng> points = new ArrayList<>();
        points.add(start);
        points.add(terminal);
        mOverlayList.add(mBaiduMap.addOverlay(new PolylineOptions().points(points)
                .color(ROUTE_COLOR).width(ROUTE_WIDTH)));
        BitmapDescriptor startMarker = getStartMarker();
        if (startMarker != null) {
            mOverlayList.add(mBaiduMap.addOverlay(new MarkerOptions().position(start).icon(startMarker)));
        }
        BitmapDescriptor terminalMarker = getTerminalMarker();
        if (terminalMarker != null) {
            mOverlayList.add(mBaiduMap.addOverlay(new MarkerOptions().position(terminal).icon(terminalMarker)));
        }
    }

    /**
     * 缩放地图，使路线的起终点都在视野内. Nothing happens before setData.
     */
    public void zoomToSpan() {
        if (mBaiduMap == null || mRouteLine == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(mRouteLine.getStarting().getLocation());
        builder.include(mRouteLine.getTerminal().getLocation());
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * A click on one of this overlay's markers is taken (true); any other marker is left to
     * others (false).
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlayList.contains(marker);
    }
}
