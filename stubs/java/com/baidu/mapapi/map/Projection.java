// Stand-in for the Baidu Map SDK (not the vendor's code): present once the map has loaded.
package com.baidu.mapapi.map;

public class Projection {

    Projection() {
    }
}
