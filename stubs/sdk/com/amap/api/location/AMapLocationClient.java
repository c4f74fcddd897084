// Stand-in for the AMap (Gaode) location SDK, not served by Maven Central. There is no positioning
// here: the device's position is a fix a test or the start command sets. Each startLocation hands
// the current fix to the listener once, on the main thread (no repeats at the option's interval);
// with no fix set nothing is delivered.
// Test hook: setCurrentFix(latitude, longitude, country) / clearCurrentFix().
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static volatile AMapLocation currentFix;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            AMapLocation fix = currentFix;
            if (fix != null && listener != null) {
                listener.onLocationChanged(new AMapLocation(fix, fix.getCountry()));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Test hook: where the device is, and the country AMap would name for it. */
    public static void setCurrentFix(double latitude, double longitude, String country) {
        Location location = new Location("amap");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        currentFix = new AMapLocation(location, country);
    }

    /** Test hook: the device has no position. */
    public static void clearCurrentFix() {
        currentFix = null;
    }

    /** The fix set by setCurrentFix, or null; the map's my-location layer shows it. */
    public static AMapLocation getCurrentFix() {
        return currentFix;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    public void onDestroy() {
        mainHandler.removeCallbacks(deliver);
        listener = null;
    }
}
