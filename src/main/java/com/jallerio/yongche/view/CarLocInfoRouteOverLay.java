/*
 * Driving-route overlay whose start and terminal markers are resource icons when constructed with
 * useDefaultIcon true, and null otherwise.
 */
package com.jallerio.yongche.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.jallerio.yongche.R;

public class CarLocInfoRouteOverLay extends BDDrivingRouteOverlay {

    /**
     * Set only at construction; there is no setter.
     */
    private boolean mUseDefaultIcon = false;

    public CarLocInfoRouteOverLay(BaiduMap baiduMap, boolean useDefaultIcon) {
        super(baiduMap);
        this.mUseDefaultIcon = useDefaultIcon;
    }

    @Override
    public BitmapDescriptor getStartMarker() {
        if (mUseDefaultIcon) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_clock_gray);
        } else {
            return null;
        }
    }

    @Override
    public BitmapDescriptor getTerminalMarker() {
        if (mUseDefaultIcon) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.start);
        } else {
            return null;
        }
    }
}
