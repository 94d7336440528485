// Stand-in for the Baidu Map SDK (not the vendor's code): what to put on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
