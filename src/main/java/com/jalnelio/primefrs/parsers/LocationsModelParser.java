/*
 * Turns a JSON response into the user's list of locations, stored both in shared preferences and
 * on a VerifiedUserModel. parseLocationsModel builds one MyLocations per get_user_locations entry,
 * copies coordinates of three recognized location types into their own preference keys, then saves
 * the whole list and attaches it to the returned model. The model and list are instance fields, so
 * a second call on one parser appends to the first call's entries.
 */
package com.jalnelio.primefrs.parsers;

import android.util.Log;

import com.jalnelio.primefrs.models.mylocation.MyLocations;
import com.jalnelio.primefrs.models.signup.VerifiedUserModel;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.util.MySharedPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationsModelParser {
    public VerifiedUserModel verifiedUserModel = new VerifiedUserModel();
    public ArrayList<MyLocations> myLocationsList = new ArrayList<>();

    /**
     * Always returns the same model object; invalid JSON or a non-object array entry throws
     * JSONException, which is only logged, leaving whatever was set before the throw.
     */
    public VerifiedUserModel parseLocationsModel(String response, MySharedPreference mySharedPreference) {
        try {
            JSONObject responseJo = new JSONObject(response);
            if (responseJo.has("get_user_locations")) {
                JSONArray get_user_locations = responseJo.getJSONArray("get_user_locations");

                if (get_user_locations != null && get_user_locations.length() > 0) {
                    for (int i = 0; i < get_user_locations.length(); i++) {
                        MyLocations myLocations = new MyLocations();
                        JSONObject jo2 = get_user_locations.getJSONObject(i);
                        // optString and optInt return "" and 0 for missing keys rather than
                        // throwing, so a sparse entry still yields a MyLocations.
                        myLocations.setGeo_location(jo2.optString("geo_location"));
                        myLocations.setGeo_location_id(jo2.optInt("geo_location_id"));
                        myLocations.setLatitude(jo2.optString("latitude"));
                        myLocations.setLongitude(jo2.optString("longitude"));
                        myLocations.setLocation_type(jo2.optString("location_type"));
                        myLocations.setAddress(jo2.optString("address"));
                        myLocations.setRadius(jo2.optInt("radius"));
                        // Each recognized type writes its own key pair; a later entry of the same
                        // type writes those keys again, and any other type writes none.
                        if (myLocations.getLocation_type().equals(Helper.location_typecm)) {
                            mySharedPreference.setPref("LATITUDE_CM", myLocations.getLatitude());
                            mySharedPreference.setPref("LONGITUDE_CM", myLocations.getLongitude());
                        } else if (myLocations.getLocation_type().equals(Helper.location_typeblock)) {
                            mySharedPreference.setPref("LATITUDE_BLC", myLocations.getLatitude());
                            mySharedPreference.setPref("LONGITUDE_BLC", myLocations.getLongitude());
                        } else if (myLocations.getLocation_type().equals(Helper.location_typemylocation)) {
                            mySharedPreference.setPref("LATITUDE_MYLC", myLocations.getLatitude());
                            mySharedPreference.setPref("LONGITUDE_MYLC", myLocations.getLongitude());
                        }
                        myLocationsList.add(myLocations);
                    }
                }
                // Runs whenever the key exists, even for an empty array, but is skipped if the
                // loop threw.
                mySharedPreference.saveArrayLocList(myLocationsList, "LOCATIONS");

                verifiedUserModel.setMyLocations(myLocationsList);

            }

        } catch (JSONException e) {
            Log.d("--JSONException-- ", "====JSONException == " + e.getMessage());
        }
        return verifiedUserModel;
    }
}
