package com.jalnelio.primefrs.models.signup;

import com.google.gson.b;

import java.io.Serializable;
import java.lang.reflect.Type;

import unnamed.v12;

/**
 * Whole VerifiedUserModel to JSON and back, nested myLocations included, so the output also
 * contains accessToken.
 */
public class VerifiedUserObjectConverter implements Serializable {

    public String fromOptionValuesList(VerifiedUserModel optionValues) {
        if (optionValues == null) {
            return (null);
        }
        b gson = new b();
        // Type token fixes VerifiedUserModel as the class to build on parse.
        Type type = new v12<VerifiedUserModel>() {}.getType();
        String json = gson.r(optionValues, type);
        return json;
    }

    public VerifiedUserModel toOptionValuesList(String optionValuesString) {
        // Null in gives null out; empty or malformed text reaches the gson call.
        if (optionValuesString == null) {
            return (null);
        }
        b gson = new b();

        Type type = new v12<VerifiedUserModel>() {}.getType();
        VerifiedUserModel optionValuesList =gson.i(optionValuesString, type);
        return optionValuesList;
    }
}
