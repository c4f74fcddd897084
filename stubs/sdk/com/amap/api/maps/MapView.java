// Stand-in for the AMap (Gaode) 3D map SDK (its map engine is native code): the map view. It draws
// nothing; its AMap keeps camera and markers.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) {
        super(context);
        map = new AMap(context);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Lifecycle calls do nothing here; the SDK needs them to run its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
