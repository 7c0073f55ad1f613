/*
 * Describes a saved location with coordinates, a radius and sync values, plus a nested list of
 * Blocks, and Gson binds all of it by field names. MyLocationListObjectConverter turns lists of it
 * into JSON text and back, and VerifiedUserModel nests such a list.
 */
package com.jalnelio.primefrs.models.mylocation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Location record with its own fields plus a nested blocks list; none of its fields has a @SerializedName
 * name, so JSON keys match field names exactly.
 */
public class MyLocations implements Serializable {

    /**
     * An int key: a quoted number such as "7" still parses, but text that is not a number fails
     * the whole parse.
     */
    private int geo_location_id;

    private String date;
    private String actionType;
    /**
     * synced starts false and, being primitive, is always written to JSON, so it is never left
     * out.
     */
    private boolean synced;
    /**
     * blocks stays null when the key is absent, and each element is read with the Blocks keys.
     */
    public ArrayList<Blocks> blocks;

    public ArrayList<Blocks> getBlocks() {
        return blocks;
    }

    public void setBlocks(ArrayList<Blocks> blocks) {
        this.blocks = blocks;
    }

    public String getActionType() {
        return actionType;
    }

    public String getDate() {
        return date;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    private String geo_location;
    /**
     * Gson builds each instance through the implicit no-arg constructor, so "Location" survives a
     * record that lacks "location_type", while an explicit JSON null replaces it.
     */
    private String location_type = "Location";
    private int radius;
    private String address;
    private String latitude;
    private String longitude;

    public String getAddress() {
        return address;
    }

    public String getGeo_location() {
        return geo_location;
    }

    public int getGeo_location_id() {
        return geo_location_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation_type() {
        return location_type;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGeo_location(String geo_location) {
        this.geo_location = geo_location;
    }

    public void setGeo_location_id(int geo_location_id) {
        this.geo_location_id = geo_location_id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation_type(String location_type) {
        this.location_type = location_type;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
