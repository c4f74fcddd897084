// Stand-in for the AMap (Gaode) 3D map SDK (its map engine is native code): how the own position is
// shown (kept; nothing is drawn here).
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType = 4;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }
}
