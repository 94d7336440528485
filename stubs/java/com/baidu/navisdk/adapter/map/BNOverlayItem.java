// Stand-in for the Baidu Navi SDK (not the vendor's code): a point for the guidance map.
package com.baidu.navisdk.adapter.map;

public class BNOverlayItem {
    public enum CoordinateType {
        BD09LL
    }

    final double latitude;
    final double longitude;
    final CoordinateType coordinateType;

    public BNOverlayItem(double latitude, double longitude, CoordinateType coordinateType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordinateType = coordinateType;
    }
}
