// Stand-in for Google Play services location (needs the Google Play services app the JVM host
// lacks): whether a position is known.
package com.google.android.gms.location;

public class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
