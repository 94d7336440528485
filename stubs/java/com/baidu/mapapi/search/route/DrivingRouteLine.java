// Stand-in for the Baidu Map search SDK (not the vendor's code): a driving route between two nodes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine {

    DrivingRouteLine(LatLng from, LatLng to, int distance, int duration) {
        super(from, to, distance, duration);
    }

    /** The joined line passes no known traffic lights. */
    public int getLightNum() {
        return 0;
    }
}
