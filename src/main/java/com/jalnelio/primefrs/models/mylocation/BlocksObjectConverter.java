/*
 * Converts one Blocks to JSON text and back with a fresh plain Gson per call, and returns null for
 * null input either way.
 */
package com.jalnelio.primefrs.models.mylocation;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public class BlocksObjectConverter implements Serializable {

    public String fromOptionValuesList(Blocks optionValues) {
        if (optionValues == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Blocks>() {}.getType();
        String json = gson.toJson(optionValues, type);
        return json;
    }

    public Blocks toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return (null);
        }
        Gson gson = new Gson();

        Type type = new TypeToken<Blocks>() {}.getType();
        // Plain Gson does not consult @Expose, so every non-static, non-transient field of Blocks
        // is bound. Malformed text throws JsonSyntaxException.
        Blocks optionValuesList =gson.fromJson(optionValuesString, type);
        return optionValuesList;
    }
}
