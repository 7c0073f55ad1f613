/*
 * Asks the user to turn on device location through Google Play services. The constructor creates a
 * GoogleApiClient with the location API and sends a high-accuracy settings check. If the settings
 * need changing, the result callback starts the system resolution dialog on the given Activity.
 * The result of that dialog goes to the Activity under REQUEST_CHECK_SETTINGS.
 */
package com.jalnelio.primefrs.util;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.common.api.ResultCallback;

/**
 * The constructor builds the client, sends the location settings request and then calls connect() on the
 * client.
 */
public class StartLocationAlert implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public GoogleApiClient googleApiClient;
    /**
     * The Activity receives the user's answer in onActivityResult under this request code.
     */
    public static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Must be an Activity, because startResolutionForResult launches the dialog from it.
     */
    public Activity context;

    public StartLocationAlert(Activity context) {
        this.context = context;
        googleApiClient = getInstance();
        if (googleApiClient != null){
            settingsrequest();
            googleApiClient.connect();
        }
    }

    public GoogleApiClient getInstance() {
        return new GoogleApiClient.Builder(context).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    }

    public void settingsrequest() {
        LocationRequest locationRequest = LocationRequest.create();
        // high accuracy priority
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The 30 s and 5 s intervals only describe the request checked against the settings; this
        // class never requests location updates.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                Status status = result.getStatus();
                result.getLocationSettingsStates();
                // resolution required: ask the user to enable location settings
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        status.startResolutionForResult(context, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        // If the resolution intent cannot be sent, the failure is only logged and
                        // the user sees no prompt.
                        Log.d("Applicationsett", e.toString());
                    }
                }
            }

        });
    }

    /**
     * The connection callbacks are empty, and the settings request is sent before connect() is called.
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
