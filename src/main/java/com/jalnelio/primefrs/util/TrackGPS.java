package com.jalnelio.primefrs.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, read once when built: from the GPS provider, else from the
 * network provider. canGetLocation() is false when neither has a position or the location
 * permission is missing.
 */
public class TrackGPS {

    private Location location;

    public TrackGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // GPS is tried first; the network provider is asked only when GPS is off or has no
            // fix.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            location = null;
        }
    }

    /**
     * The position is read once in the constructor and never refreshed.
     */
    public boolean canGetLocation() {
        return location != null;
    }

    /**
     * Call only after canGetLocation() returns true; otherwise location is null and this throws.
     */
    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }
}
