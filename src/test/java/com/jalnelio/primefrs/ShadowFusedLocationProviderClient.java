package com.jalnelio.primefrs;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

/**
 * Stand-in for Google Play services' fused location provider (a host service, absent here): a
 * Robolectric shadow of com.google.android.gms.location.FusedLocationProviderClient that answers
 * requestLocationUpdates with the fix given to setFix, delivered through the caller's own
 * LocationCallback on the caller's looper (no fix set: no answer, like a device without one).
 * Installed for every test and the start in src/test/resources/robolectric.properties (one sandbox, so the
 * native keys library is loaded once).
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {
    /**
     * Static, so a fix set by one test still answers requests in later tests. It is null until the
     * first setFix.
     */
    private static Location fix;

    /** The position the next location requests are answered with. */
    public static void setFix(double latitude, double longitude) {
        fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // Read once, so the posted answer keeps the fix from request time even if setFix runs
        // before delivery.
        Location answer = fix;
        if (answer != null) {
            // Posted rather than called, so the callback runs once, after this method returns,
            // when the looper next runs.
            new Handler(looper).post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(answer))));
        }
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        // Removal cancels nothing: an answer already posted is still delivered.
        return Tasks.forResult(null);
    }
}
