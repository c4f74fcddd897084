// Stand-in for Google Maps (needs the Google Play services app the JVM host lacks): marker icons.
// Nothing is drawn here, so an icon is the bitmap itself.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    /**
     * Gives the Bitmap itself, not the library's BitmapDescriptor.
     */
    public static Bitmap fromBitmap(Bitmap bitmap) {
        return bitmap;
    }
}
