// Stand-in for the AMap (Gaode) 3D map SDK (its map engine is native code): marker icons. Nothing
// is drawn here, so an icon is the bitmap itself.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    public static Bitmap fromBitmap(Bitmap bitmap) {
        return bitmap;
    }
}
