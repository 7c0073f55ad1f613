package com.jalnelio.primefrs.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnelio.primefrs.models.dashboard.DashboardMenu;
import com.jalnelio.primefrs.models.mylocation.MyLocations;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The app's state: one SharedPreferences file read and written by key. A missing text key reads
 * as "", a missing flag as false and a missing number as 0. Lists are kept as gson JSON text.
 */
public class MySharedPreference {

    /**
     * Every instance opens this same file, so a value written through one instance is read by all
     * the others.
     */
    private static final String PREF_NAME = "primefrs_preferences";
    private SharedPreferences sharedPreferences;

    public MySharedPreference(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getPref(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void setPref(String key, String value) {
        // commit() writes synchronously before returning. Each key must be read with the getter of
        // the type it was written with, or SharedPreferences throws ClassCastException.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public boolean getPrefBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void setPrefBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public int getPrefInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public void setPrefInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public long getPrefLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public void setPrefLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).commit();
    }

    /**
     * Stores the menu list as JSON under key.
     */
    public void saveArrayList(ArrayList<DashboardMenu> list, String key) {
        setPref(key, new Gson().toJson(list));
    }

    /**
     * Reads the menu list stored by saveArrayList; null when nothing is stored under key.
     */
    public ArrayList<DashboardMenu> getArrayList(String key) {
        // The anonymous subclass keeps the generic element type, which a plain class literal would
        // lose to erasure.
        Type type = new TypeToken<ArrayList<DashboardMenu>>() {
        }.getType();
        return new Gson().fromJson(sharedPreferences.getString(key, null), type);
    }

    /**
     * Stores the location list as JSON under key.
     */
    public void saveArrayLocList(ArrayList<MyLocations> list, String key) {
        setPref(key, new Gson().toJson(list));
    }
}
