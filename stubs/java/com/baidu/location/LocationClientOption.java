// Stand-in for the Baidu Location SDK (not the vendor's code): what a LocationClient is asked for.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType;
    boolean needAddress;
    boolean needLocationDescribe;
    boolean needDeviceDirect;
    boolean needLocationPoiList;
    boolean onceLocation;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * Only stored in this stub, so fixes keep their configured coordinates; the Baidu SDK converts
     * to the requested system.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
        this.needLocationPoiList = needLocationPoiList;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }
}
