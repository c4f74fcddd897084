// Stand-in for Google Maps (needs the Google Play services app the JVM host lacks): a marker to add.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class MarkerOptions {
    private LatLng position;
    private Bitmap icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * Title and snippet are dropped, and no getter returns them.
     */
    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions icon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
