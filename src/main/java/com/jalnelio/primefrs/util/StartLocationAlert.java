package com.jalnelio.primefrs.util;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.c;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import unnamed.bu0;
import unnamed.pi1;

/**
 * The constructor builds the client, sends the location settings request and then calls d() on the
 * client.
 */
public class StartLocationAlert implements c.b, c.c_2 {

    public c googleApiClient;
    /**
     * Request code sent with the resolution, so the Activity can identify the reply.
     */
    public static final int REQUEST_CHECK_SETTINGS = 1;
    public Activity context;

    public StartLocationAlert(Activity context) {
        this.context = context;
        googleApiClient = getInstance();
        if (googleApiClient != null){
            settingsrequest();
            googleApiClient.d();
        }
    }

    public c getInstance() {
        return new c.a(context).b(this).c(this).a(bu0.c).d();
    }

    public void settingsrequest() {
        LocationRequest locationRequest = LocationRequest.F0();
        // high accuracy priority
        locationRequest.o1(100);
        locationRequest.O0(30 * 1000);
        locationRequest.M0(5 * 1000);
        LocationSettingsRequest.a builder = new LocationSettingsRequest.a().a(locationRequest);
        builder.c(true);
        bu0.d.a(googleApiClient, builder.b()).e(new pi1<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                Status status = result.J();
                result.F0();
                // resolution required: ask the user to enable location settings
                if (status.F0() == 6) {
                    try {
                        status.m1(context, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        Log.d("Applicationsett", e.toString());
                    }
                }
            }

        });
    }

    /**
     * The connection callbacks are empty, and the settings request is sent before d() is called.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


}
