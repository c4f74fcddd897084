// Stand-in for the AMap (Gaode) 3D map SDK (its map engine is native code): where the map looks.
// A position without a target (from CameraUpdateFactory.zoomTo) changes the zoom only.
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    /**
     * No tilt or bearing here, and the target may be null.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "target=" + target + ",zoom=" + zoom;
    }
}
