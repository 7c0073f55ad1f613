/*
 * Converts a list of MyLocations, each with its nested Blocks list, to JSON text and back using a
 * new plain Gson per call; null input gives null output both ways.
 */
package com.jalnelio.primefrs.models.signup;

import com.google.gson.Gson;
import com.jalnelio.primefrs.models.mylocation.MyLocations;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public class MyLocationListObjectConverter implements Serializable {

    public String fromOptionValuesList(ArrayList<MyLocations> optionValues) {
        if (optionValues == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<MyLocations>>() {}.getType();
        String json = gson.toJson(optionValues, type);
        return json;
    }

    public ArrayList<MyLocations> toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return (null);
        }
        Gson gson = new Gson();

        Type type = new TypeToken<ArrayList<MyLocations>>() {}.getType();
        // Each element is created through the MyLocations no-arg constructor, so an element
        // lacking "location_type" comes back as "Location".
        ArrayList<MyLocations> optionValuesList =gson.fromJson(optionValuesString, type);
        return optionValuesList;
    }
}
