// Stand-in for the Baidu Map SDK (not the vendor's code): coordinate systems.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
