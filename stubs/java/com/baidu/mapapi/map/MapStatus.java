// Stand-in for the Baidu Map SDK (not the vendor's code): where the map looks.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;
    final float zoom;
    final Point targetScreen;
    public final WinRound winRound;

    MapStatus(LatLng target, float zoom, Point targetScreen, WinRound winRound) {
        this.target = target;
        this.zoom = zoom;
        this.targetScreen = targetScreen;
        this.winRound = winRound;
    }

    /** Fields left unset (null, NaN zoom) keep the map's current value when the status is applied. */
    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;
        private Point targetScreen;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            this.targetScreen = targetScreen;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, targetScreen, null);
        }
    }
}
