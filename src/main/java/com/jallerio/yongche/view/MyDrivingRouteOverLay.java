/*
 * Driving-route overlay that supplies the app's start and end marker images when built with
 * useDefaultIcon true, and returns null for both markers otherwise.
 */
package com.jallerio.yongche.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.jallerio.yongche.R;

public class MyDrivingRouteOverLay extends BDDrivingRouteOverlay {
    /**
     * Set once in the constructor and read by both marker getters.
     */
    private boolean mUseDefaultIcon = false;

    public MyDrivingRouteOverLay(BaiduMap baiduMap, boolean useDefaultIcon) {
        super(baiduMap);
        mUseDefaultIcon = useDefaultIcon;
    }

    @Override
    public BitmapDescriptor getStartMarker() {
        if (mUseDefaultIcon) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
        }
        return null;
    }

    @Override
    public BitmapDescriptor getTerminalMarker() {
        if (mUseDefaultIcon) {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);
        }
        return null;
    }
}
