// Stand-in for the Baidu Map SDK (not the vendor's code): a marker held by a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;
    final float rotate;
    final float alpha;

    Marker(LatLng position, BitmapDescriptor icon, float rotate, float alpha) {
        this.position = position;
        this.icon = icon;
        this.rotate = rotate;
        this.alpha = alpha;
    }
}
