// Stand-in for the Baidu Map SDK (not the vendor's code): the map's area on screen, in pixels.
package com.baidu.mapapi.map;

public class WinRound {
    public int left;
    public int right;
    public int bottom;
}
