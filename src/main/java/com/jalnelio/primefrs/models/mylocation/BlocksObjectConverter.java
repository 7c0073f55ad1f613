package com.jalnelio.primefrs.models.mylocation;

import com.google.gson.b;

import java.io.Serializable;
import java.lang.reflect.Type;

import unnamed.v12;

/**
 * Same round trip as the list converter, but for a single Blocks.
 */
public class BlocksObjectConverter implements Serializable {

    public String fromOptionValuesList(Blocks optionValues) {
        if (optionValues == null) {
            return (null);
        }
        b gson = new b();
        Type type = new v12<Blocks>() {}.getType();
        String json = gson.r(optionValues, type);
        return json;
    }

    public Blocks toOptionValuesList(String optionValuesString) {
        // Null in gives null out; any other text reaches the gson call.
        if (optionValuesString == null) {
            return (null);
        }
        b gson = new b();

        Type type = new v12<Blocks>() {}.getType();
        Blocks optionValuesList =gson.i(optionValuesString, type);
        return optionValuesList;
    }
}
