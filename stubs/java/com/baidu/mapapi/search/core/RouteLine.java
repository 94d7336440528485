// Stand-in for the Baidu Map search SDK (not the vendor's code): a route from one node to another.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;
    private final int duration;

    /** distance in metres, duration in seconds */
    protected RouteLine(LatLng from, LatLng to, int distance, int duration) {
        this.starting = new RouteNode(from);
        this.terminal = new RouteNode(to);
        this.distance = distance;
        this.duration = duration;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
