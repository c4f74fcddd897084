// Stand-in for the AMap (Gaode) 3D map SDK (its map engine is native code): camera moves for
// AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * These return a CameraPosition, not the SDK's CameraUpdate.
 */
public class CameraUpdateFactory {
    public static CameraPosition zoomTo(float zoom) {
        return new CameraPosition(null, zoom);
    }

    public static CameraPosition newLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }
}
