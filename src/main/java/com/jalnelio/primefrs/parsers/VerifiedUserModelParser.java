/*
 * Builds a VerifiedUserModel from a JSON object of user, school and attendance fields, and records
 * location coordinates in shared preferences along the way. parseVerifiedUserModel guards every
 * scalar key with has(), so a key absent from the response leaves that property as it was instead
 * of overwriting it with 0, "" or false. Values are coerced with optInt, optString and optBoolean;
 * then the get_user_locations array becomes MyLocations objects as in LocationsModelParser, except
 * that the list is only attached to the model, not saved to preferences as a whole. The model and
 * list are again instance fields shared across calls.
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

public class VerifiedUserModelParser {
    public VerifiedUserModel verifiedUserModel = new VerifiedUserModel();
    public ArrayList<MyLocations> myLocationsList = new ArrayList<>();

    /**
     * Scalars are read first and locations last, so a JSONException from an unparseable response
     * stops everything, while one from get_user_locations leaves all scalar fields already set;
     * either way it is logged and the model is returned.
     */
    public VerifiedUserModel parseVerifiedUserModel(String response, MySharedPreference mySharedPreference) {
        try {
            JSONObject responseJo = new JSONObject(response);
            if (responseJo.has("sno")) {
                // sno arrives as a number but is stored as text: 42 becomes "42", and a
                // non-numeric value such as "abc" becomes "0" because optInt falls back to 0.
                verifiedUserModel.setSno(String.valueOf(responseJo.optInt("sno")));
            }
            if (responseJo.has("role_id")) {
                // optInt coerces numeric strings too, so "role_id": "3" gives 3 and "3.9" gives 3;
                // a present but non-numeric value still calls the setter with 0.
                verifiedUserModel.setRole_id(responseJo.optInt("role_id"));
            }
            if (responseJo.has("district_id")) {
                verifiedUserModel.setDistrict_id(responseJo.optInt("district_id"));
            }
            if (responseJo.has("user_id")) {
                verifiedUserModel.setUser_id(responseJo.optInt("user_id"));
            }
            if (responseJo.has("school_radius")) {
                verifiedUserModel.setSchool_radius(responseJo.optInt("school_radius"));
            }
            if (responseJo.has("current_time_stamp")) {
                // Timestamps and dates such as current_time_stamp, staff_enrolled_date and
                // last_login_time are copied as raw strings without parsing.
                verifiedUserModel.setCurrent_time_stamp(responseJo.optString("current_time_stamp"));
            }
            if (responseJo.has("district_name")) {
                verifiedUserModel.setDistrict_name(responseJo.optString("district_name"));
            }
            if (responseJo.has("longitude")) {
                // The top-level longitude and latitude become the last-login coordinates, separate
                // from the per-location coordinates read further down.
                verifiedUserModel.setLast_login_longitude(responseJo.optString("longitude"));
            }
            if (responseJo.has("latitude")) {
                verifiedUserModel.setLast_login_latitude(responseJo.optString("latitude"));
            }
            if (responseJo.has("staffrollnumber")) {
                verifiedUserModel.setStaffrollnumber(responseJo.optString("staffrollnumber"));
            }
            if (responseJo.has("is_face_enrolled")) {
                // is_face_enrolled, is_present and enable_head_office_cards are read as integers,
                // not booleans, so the model holds whatever number the JSON gives.
                verifiedUserModel.setIs_face_enrolled(responseJo.optInt("is_face_enrolled"));
            }
            if (responseJo.has("staff_enrolled_date")) {
                verifiedUserModel.setStaff_enrolled_date(responseJo.optString("staff_enrolled_date"));
            }
            if (responseJo.has("staff_uuid")) {
                verifiedUserModel.setStaff_uuid(responseJo.optString("staff_uuid"));
            }
            if (responseJo.has("staff_name")) {
                verifiedUserModel.setStaff_name(responseJo.optString("staff_name"));
            }

            if (responseJo.has("staff_code")) {
                verifiedUserModel.setStaff_code(responseJo.optString("staff_code"));
            }
            if (responseJo.has("cfms_id")) {
                verifiedUserModel.setCfms_id(responseJo.optString("cfms_id"));
            }
            if (responseJo.has("staff_type")) {
                verifiedUserModel.setStaff_type(responseJo.optString("staff_type"));
            }
            if (responseJo.has("school_id")) {
                verifiedUserModel.setSchool_id(responseJo.optString("school_id"));
            }
            if (responseJo.has("is_geofense_enabled")) {
                // optBoolean accepts true or false and their strings in any letter case; any other
                // value becomes false.
                verifiedUserModel.setIs_geofense_enabled(responseJo.optBoolean("is_geofense_enabled"));
            }
            if (responseJo.has("is_deputation_enabled")) {
                verifiedUserModel.setIs_deputation_enabled(responseJo.optBoolean("is_deputation_enabled"));
            }
            if (responseJo.has("last_login_time")) {
                verifiedUserModel.setLast_login_time(responseJo.optString("last_login_time"));
            }
            if (responseJo.has("udise_id")) {
                verifiedUserModel.setUdise_id(responseJo.optString("udise_id"));
            }
            if (responseJo.has("enable_head_office_cards")) {
                verifiedUserModel.setEnable_head_office_cards(responseJo.optInt("enable_head_office_cards"));
            }
            if (responseJo.has("is_present")) {
                verifiedUserModel.setIs_present(responseJo.optInt("is_present"));
            }
            if (responseJo.has("in_time")) {
                verifiedUserModel.setIn_time(responseJo.optString("in_time"));
            }
            if (responseJo.has("out_time_format")) {
                // The key out_time_format, not out_time, feeds setOut_time.
                verifiedUserModel.setOut_time(responseJo.optString("out_time_format"));
            }
            if (responseJo.has("input_bucket_name")) {
                verifiedUserModel.setInput_bucket_name(responseJo.optString("input_bucket_name"));
            }
            if (responseJo.has("MINIO_URL")) {
                verifiedUserModel.setMINIO_URL(responseJo.optString("MINIO_URL"));
            }
            if (responseJo.has("image")) {
                verifiedUserModel.setImage_object(responseJo.optString("image"));
            }
            if (responseJo.has("datfile")) {
                verifiedUserModel.setDatfile_object(responseJo.optString("datfile"));
            }

            if (responseJo.has("mobile")) {
                verifiedUserModel.setMobile(responseJo.optString("mobile"));
            }
            if (responseJo.has("email")) {
                // email and emailid set the same property and emailid runs second, so
                // {"email":"a","emailid":"b"} keeps "b".
                verifiedUserModel.setEmailid(responseJo.optString("email"));
            }
            if (responseJo.has("emailid")) {
                verifiedUserModel.setEmailid(responseJo.optString("emailid"));
            }
            if (responseJo.has("designation")) {
                verifiedUserModel.setDesignation(responseJo.optString("designation"));
            }
            if (responseJo.has("department")) {
                verifiedUserModel.setDepartment(responseJo.optString("department"));
            }
            if (responseJo.has("service_web_view_url")) {
                verifiedUserModel.setService_web_view_url(responseJo.optString("service_web_view_url"));
            }

            if (responseJo.has("get_user_locations")) {
                // getJSONArray throws if the value is not an array, jumping to the catch with the
                // model's scalar fields set but no locations attached.
                JSONArray get_user_locations = responseJo.getJSONArray("get_user_locations");

                if (get_user_locations != null && get_user_locations.length() > 0) {
                    for (int i = 0; i < get_user_locations.length(); i++) {
                        MyLocations myLocations = new MyLocations();
                        JSONObject jo2 = get_user_locations.getJSONObject(i);
                        // Missing keys in an entry give "" or 0 rather than an exception.
                        myLocations.setGeo_location(jo2.optString("geo_location"));
                        myLocations.setGeo_location_id(jo2.optInt("geo_location_id"));
                        myLocations.setLatitude(jo2.optString("latitude"));
                        myLocations.setLongitude(jo2.optString("longitude"));
                        myLocations.setLocation_type(jo2.optString("location_type"));
                        myLocations.setAddress(jo2.optString("address"));
                        myLocations.setRadius(jo2.optInt("radius"));
                        // Same three location types and preference keys as LocationsModelParser;
                        // preferences are written entry by entry, so those written before a
                        // failing entry stay written.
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
                // Only the model receives the list here; nothing saves it under the LOCATIONS key
                // as LocationsModelParser does.
                verifiedUserModel.setMyLocations(myLocationsList);
            }


        } catch (JSONException e) {
            Log.d("--JSONException-- ", "====JSONException == " + e.getMessage());
        }
        return verifiedUserModel;
    }
}
