/*
 * Asks the fused location provider for one high-accuracy fix and passes it to a
 * GetUpdatedLocationListener, or unregisters a callback instead. The constructor used sets the
 * flags that requestNewLocationData reads. When isOnlyForLocation is set, the fix goes only to
 * getUpdatedLocation. Otherwise it goes to both listener methods, with the stored position and
 * dialog. When removeListener is set, the matching callback is removed rather than registered. Two
 * constructors also build a GoogleApiClient that is auto-managed by the calling activity.
 */
package com.jalnelio.primefrs.location;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.FusedLocationProviderClient;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationCallback;

public class LocationUpdate implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    public GoogleApiClient mGoogleApiClient;

    public GetUpdatedLocationListener updateLocationListener;

    public Context mContext;
    private FusedLocationProviderClient mFusedLocationClient;
    public LocationManager locationManager;
    /**
     * When true, requestNewLocationData removes a callback from the fused client instead of
     * registering one.
     */
    public boolean removeListener = false;
    /**
     * Picks mLocationCallbackOnly over mLocationCallback, both when registering and when removing.
     */
    public boolean isOnlyForLocation = false;
    /**
     * Only mLocationCallback reads this, passing it to getUpdatedLocationForTwins; it stays 0
     * unless the four-argument constructor sets it.
     */
    public int position;
    public Dialog dialog;


    /**
     * Builds only the GoogleApiClient; no location request is made.
     */
    public LocationUpdate(Context objContext) {
        this.mContext = objContext;
        connectGoogleClient();
    }

    public LocationUpdate(Context objContext, GetUpdatedLocationListener objLocationUpdateListener, int position, Dialog dialog) {
        this.mContext = objContext;
        this.updateLocationListener = objLocationUpdateListener;
        this.position = position;
        this.dialog = dialog;
        // The fields are assigned before this call because requestNewLocationData reads them. The
        // callback fields are already set, since field initializers run before any constructor
        // body.
        requestNewLocationData(objContext);
    }


    /**
     * isOnlyForLocation is still false here, so with removeListener true this instance's
     * mLocationCallback is what gets removed.
     */
    public LocationUpdate(Context objContext, boolean removeListener) {
        this.mContext = objContext;
        this.removeListener = removeListener;
        requestNewLocationData(objContext);
    }


    public LocationUpdate(Context objContext, GetUpdatedLocationListener objLocationUpdateListener, Dialog dialog) {
        this.mContext = objContext;
        this.updateLocationListener = objLocationUpdateListener;
        this.dialog = dialog;
        requestNewLocationData(objContext);
    }


    public LocationUpdate(Context objContext, GetUpdatedLocationListener objLocationUpdateListener, boolean isOnlyForLocation) {
        this.mContext = objContext;
        this.updateLocationListener = objLocationUpdateListener;
        this.isOnlyForLocation = isOnlyForLocation;
        connectGoogleClient();
        requestNewLocationData(objContext);
    }


    /**
     * enableAutoManage needs mContext to be an AppCompatActivity. If the cast or any builder step
     * throws, the exception is caught and mGoogleApiClient may stay null.
     */
    private void connectGoogleClient() {
        try {

            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .enableAutoManage((AppCompatActivity) mContext, 0, this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        } catch (Exception ex) {
        }
    }


    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Each result calls both listener methods with the same coordinates, so updateLocationListener
     * must be non-null when this is registered.
     */
    public LocationCallback mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    Location mCurrentLocation = locationResult.getLastLocation();
                    updateLocationListener.getUpdatedLocation(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), dialog);
                    Log.d("onLocationResult", "-----lat-long------- : " + mCurrentLocation.getLatitude() + " -- " + mCurrentLocation.getLongitude());
                    updateLocationListener.getUpdatedLocationForTwins(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), position, dialog);

                }
            };

    /**
     * Reports only getUpdatedLocation and ignores position.
     */
    public LocationCallback mLocationCallbackOnly = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location mCurrentLocation = locationResult.getLastLocation();
            Log.d("onLocationResult loc", "-----lat-long------- : " + mCurrentLocation.getLatitude() + " -- " + mCurrentLocation.getLongitude());
            updateLocationListener.getUpdatedLocation(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), dialog);
        }
    };


    private void requestNewLocationData(Context context) {
        LocationRequest mLocationRequest = new LocationRequest();
        // 100 = high accuracy priority
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // An interval and fastest interval of 0 ask for a fix as soon as one is available. Because
        // setNumUpdates(1) ends the request after the first result, each registration fires its
        // callback at most once.
        mLocationRequest.setInterval(0L);
        mLocationRequest.setSmallestDisplacement(0.0F);
        mLocationRequest.setFastestInterval(0L);
        mLocationRequest.setNumUpdates(1);

        // A new client is created on each call, from the context passed in.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

        if (!removeListener) {
            if (isOnlyForLocation) {
                Log.d("onLocationResult", "-----lat-isOnlyForLocation ------- : ");
                // Looper.myLooper() delivers the result on the calling thread's looper.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallbackOnly, Looper.myLooper());
            } else {
                Log.d("onLocationResult", "-----lat-long------- else : ");
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
            }
        } else {
            Log.d("REMOVE LOC", "..");
            if (isOnlyForLocation)
                mFusedLocationClient.removeLocationUpdates(mLocationCallbackOnly);
            else
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }
}
