package com.jalnelio.primefrs.models.signup;

import com.google.gson.b;

import java.io.Serializable;
import java.lang.reflect.Type;

import unnamed.v12;

/**
 * Single OtpModel to JSON string and back; null gives null both ways.
 */
public class OtpTypeObjectConverter implements Serializable {

    public String fromOptionValuesList(OtpModel optionValues) {
        if (optionValues == null) {
            return (null);
        }
        b gson = new b();
        // Type token keeps OtpModel as the target class for the gson call.
        Type type = new v12<OtpModel>() {}.getType();
        String json = gson.r(optionValues, type);
        return json;
    }

    public OtpModel toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return (null);
        }
        b gson = new b();

        Type type = new v12<OtpModel>() {}.getType();
        OtpModel optionValuesList =gson.i(optionValuesString, type);
        return optionValuesList;
    }
}
