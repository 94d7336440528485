// Stand-in for the Baidu Location SDK (not the vendor's code): receives the fixes a LocationClient reports.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
