/*
 * Turns a list of Blocks into JSON text and back with Gson, and passes null through unchanged in
 * both directions. Each call builds its own Gson and keeps no state, so the calls need no set
 * order.
 */
package com.jalnelio.primefrs.models.mylocation;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public class BlocksListConverter implements Serializable {

    /**
     * An empty list yields "[]", a null element is written as null, and inside each Blocks the
     * null fields are left out.
     */
    public String fromOptionValueList(ArrayList<Blocks> optionValues) {
        if (optionValues == null) {
            return (null);
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so parsing yields Blocks
        // objects and not untyped maps.
        Type type = new TypeToken<ArrayList<Blocks>>() {}.getType();
        String json = gson.toJson(optionValues, type);
        return json;
    }

    public ArrayList<Blocks> toOptionValueList(String optionValuesString) {
        if (optionValuesString == null) {
            return (null);
        }
        Gson gson = new Gson();

        Type type = new TypeToken<ArrayList<Blocks>>() {}.getType();
        // Malformed text makes Gson throw JsonSyntaxException, and JSON keys that Blocks does not
        // declare are skipped.
        ArrayList<Blocks> optionValuesList =gson.fromJson(optionValuesString, type);
        return optionValuesList;
    }
}
