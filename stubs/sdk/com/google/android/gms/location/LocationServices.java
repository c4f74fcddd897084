// Stand-in for Google Play services location. play-services-location 16.0.0 is served, but it only
// asks the Google Play services app, which the JVM host lacks. Here the position is the device's
// newest last-known fix from Android's LocationManager (or a fix a test or the start command sets,
// which comes first); a connected client reads it, and with none no location is available.
// Test hook: LocationServices.setCurrentFix(Location) (null: no position).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {
    public static final Object API = new Object();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    private static volatile Location currentFix;

    /** Test hook: where the device is, or null for no position. */
    public static void setCurrentFix(Location fix) {
        currentFix = fix;
    }

    /**
     * Location update requests are absent; only these two reads are offered.
     */
    public static class FusedLocationProviderApi {
        public LocationAvailability getLocationAvailability(GoogleApiClient client) {
            return new LocationAvailability(client.isConnected() && fix(client) != null);
        }

        public Location getLastLocation(GoogleApiClient client) {
            Location fix = fix(client);
            // With the client not connected this gives null, where the real API throws
            // IllegalStateException.
            return client.isConnected() && fix != null ? new Location(fix) : null;
        }

        private static Location fix(GoogleApiClient client) {
            if (currentFix != null) return currentFix;
            LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                try {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
                } catch (SecurityException noPermission) {
                    // without a location permission the device tells nothing
                }
            }
            return best;
        }
    }
}
