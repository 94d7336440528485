// Stand-in for the Baidu Map SDK (not the vendor's code): a custom map style; it is kept, not drawn.
package com.baidu.mapapi.map;

public class MapCustomStyleOptions {
    private String localCustomStylePath;
    private String customStyleId;

    public MapCustomStyleOptions localCustomStylePath(String path) {
        this.localCustomStylePath = path;
        return this;
    }

    public MapCustomStyleOptions customStyleId(String id) {
        this.customStyleId = id;
        return this;
    }
}
