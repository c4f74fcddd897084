// Stand-in for Google Play services location. play-services-location 16.0.0 is served, but it only
// asks the Google Play services app, which the JVM host lacks. Here the device's position is a fix a
// test or the start command sets; a connected client reads it, and with none set no location is
// available.
// Test hook: LocationServices.setCurrentFix(Location) (null: no position).
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {
    public static final Object API = new Object();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    private static volatile Location currentFix;

    /** Test hook: where the device is, or null for no position. */
    public static void setCurrentFix(Location fix) {
        currentFix = fix;
    }

    public static class FusedLocationProviderApi {
        public LocationAvailability getLocationAvailability(GoogleApiClient client) {
            return new LocationAvailability(client.isConnected() && currentFix != null);
        }

        public Location getLastLocation(GoogleApiClient client) {
            Location fix = currentFix;
            return client.isConnected() && fix != null ? new Location(fix) : null;
        }
    }
}
