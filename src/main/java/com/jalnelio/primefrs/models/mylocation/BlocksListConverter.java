package com.jalnelio.primefrs.models.mylocation;

import com.google.gson.b;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.v12;

/**
 * Turns a Blocks list into a single JSON string and back again, so that it fits in one text
 * column.
 */
public class BlocksListConverter implements Serializable {

    public String fromOptionValueList(ArrayList<Blocks> optionValues) {
        if (optionValues == null) {
            return (null);
        }
        b gson = new b();
        // The anonymous v12 subclass keeps the generic element type, so parsing yields Blocks
        // objects and not untyped maps.
        Type type = new v12<ArrayList<Blocks>>() {}.getType();
        String json = gson.r(optionValues, type);
        return json;
    }

    public ArrayList<Blocks> toOptionValueList(String optionValuesString) {
        // Null passes through both ways; the empty string reaches the gson call.
        if (optionValuesString == null) {
            return (null);
        }
        b gson = new b();

        Type type = new v12<ArrayList<Blocks>>() {}.getType();
        ArrayList<Blocks> optionValuesList =gson.i(optionValuesString, type);
        return optionValuesList;
    }
}
