// Stand-in for Google Maps (needs the Google Play services app the JVM host lacks): a camera move,
// which the stand-in map drops.
package com.google.android.gms.maps;

public class CameraUpdate {
    CameraUpdate() {
    }
}
