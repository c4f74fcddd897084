// Stand-in for the AMap (Gaode) location SDK, not served by Maven Central. It hands on to Android's
// LocationManager: the position is the device's newest last-known fix (or a fix a test or the start
// command sets, which comes first). Each startLocation hands it to the listener once, on the main
// thread (no repeats at the option's interval); with no position nothing is delivered.
// Test hook: setCurrentFix(latitude, longitude, country) / clearCurrentFix().
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static volatile AMapLocation currentFix;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private AMapLocationListener listener;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            AMapLocation fix = locate(context);
            if (fix != null && listener != null) {
                listener.onLocationChanged(new AMapLocation(fix, fix.getCountry()));
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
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

    /** The fix set by setCurrentFix, else the device's newest last-known position, or null. */
    public static AMapLocation locate(Context context) {
        if (currentFix != null) return currentFix;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers' cached fixes are read and no new fix is requested, unlike the
        // SDK, which actively locates.
        for (String provider : manager.getProviders(true)) {
            // Without permission the SDK reports an error to the listener; here that provider is
            // skipped, and with none left nothing arrives.
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException noPermission) {
                // without a location permission the device tells nothing
            }
        }
        return best == null ? null : new AMapLocation(best);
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

    public void stopLocation() {
        mainHandler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        mainHandler.removeCallbacks(deliver);
        listener = null;
    }
}
