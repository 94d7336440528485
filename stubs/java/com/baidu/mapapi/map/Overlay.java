// Stand-in for the Baidu Map SDK (not the vendor's code): something a BaiduMap holds.
package com.baidu.mapapi.map;

public class Overlay {

    Overlay() {
    }
}
