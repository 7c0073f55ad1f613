/*
 * Converts one OtpModel to JSON text and back with a fresh plain Gson per call, and returns null
 * for null input either way.
 */
package com.jalnelio.primefrs.models.signup;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public class OtpTypeObjectConverter implements Serializable {

    public String fromOptionValuesList(OtpModel optionValues) {
        if (optionValues == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<OtpModel>() {}.getType();
        String json = gson.toJson(optionValues, type);
        return json;
    }

    public OtpModel toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return (null);
        }
        Gson gson = new Gson();

        // Malformed text throws JsonSyntaxException, and keys that OtpModel lacks are skipped.
        Type type = new TypeToken<OtpModel>() {}.getType();
        OtpModel optionValuesList =gson.fromJson(optionValuesString, type);
        return optionValuesList;
    }
}
