package com.jalnelio.primefrs.models.signup;

import com.google.gson.b;
import com.jalnelio.primefrs.models.mylocation.MyLocations;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.v12;

/**
 * Converts a MyLocations list, nested blocks included, to one JSON string and back.
 */
public class MyLocationListObjectConverter implements Serializable {

    public String fromOptionValuesList(ArrayList<MyLocations> optionValues) {
        if (optionValues == null) {
            return (null);
        }
        b gson = new b();
        // The generic type token is needed, or the elements would not come back as MyLocations.
        Type type = new v12<ArrayList<MyLocations>>() {}.getType();
        String json = gson.r(optionValues, type);
        return json;
    }

    public ArrayList<MyLocations> toOptionValuesList(String optionValuesString) {
        // Null passes through; other text, empty included, reaches the gson call.
        if (optionValuesString == null) {
            return (null);
        }
        b gson = new b();

        Type type = new v12<ArrayList<MyLocations>>() {}.getType();
        ArrayList<MyLocations> optionValuesList =gson.i(optionValuesString, type);
        return optionValuesList;
    }
}
