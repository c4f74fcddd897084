// Stand-in for Google Maps (needs the Google Play services app the JVM host lacks).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
