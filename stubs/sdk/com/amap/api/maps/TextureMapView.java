// Stand-in for the AMap (Gaode) 3D map SDK (its map engine is native code): the map view drawn on a
// texture; here the same as MapView.
package com.amap.api.maps;

import android.content.Context;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }
}
