package com.jalnelio.primefrs.models.mylocation;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON form of one location entry; only the stated names are bound through @SerializedName, any other field
 * goes by its Java name.
 */
public class Blocks implements Serializable {

    @Expose
    @SerializedName("geo_location")
    private String geo_location;
    @Expose
    @SerializedName("location_type")
    private String location_type;
    /**
     * Unlike its neighbours this field carries no @SerializedName, so its JSON key is the field name
     * "address" as written.
     */
    @Expose
    private String address;
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    /**
     * Stays 0 when the JSON lacks this key, so 0 cannot tell "absent" from a real id of zero.
     */
    @Expose
    @SerializedName("geo_location_id")
    private int geo_location_id;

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
}
