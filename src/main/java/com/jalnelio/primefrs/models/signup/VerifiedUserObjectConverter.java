/*
 * Converts one VerifiedUserModel, with its nested locations, to JSON text and back with a fresh
 * plain Gson per call, and returns null for null input either way.
 */
package com.jalnelio.primefrs.models.signup;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public class VerifiedUserObjectConverter implements Serializable {

    public String fromOptionValuesList(VerifiedUserModel optionValues) {
        if (optionValues == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<VerifiedUserModel>() {}.getType();
        String json = gson.toJson(optionValues, type);
        return json;
    }

    public VerifiedUserModel toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return (null);
        }
        Gson gson = new Gson();

        Type type = new TypeToken<VerifiedUserModel>() {}.getType();
        // Gson uses the public no-arg constructor of VerifiedUserModel, so uuid starts from its
        // initializer. Unknown keys are skipped, and malformed text throws JsonSyntaxException.
        VerifiedUserModel optionValuesList =gson.fromJson(optionValuesString, type);
        return optionValuesList;
    }
}
