/*
 * Holds one entry of the list carried in DDOModel's "data" array, bound by Gson through the
 * @SerializedName keys.
 */
package com.jalnelio.primefrs.models.mylocation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DDOLocations {

    /**
     * ddoId, staffId and ddoCode use keys that differ from their Java names, so renaming these
     * fields leaves the JSON keys unchanged.
     */
    @Expose
    @SerializedName("ddo_id")
    public long ddoId;

    @Expose
    @SerializedName("staff_id")
    public long staffId;

    @Expose
    @SerializedName("ddo_name")
    public String ddo_name;
    @Expose
    @SerializedName("ddo_code")
    public String ddoCode;

    /**
     * Kept as a String: Gson's string adapter also accepts a JSON number here, so 42 is read as
     * "42".
     */
    @Expose
    @SerializedName("geo_location_id")
    public String geo_location_id;

    public String getDdoCode() {
        return ddoCode;
    }

    public long getDdoId() {
        return ddoId;
    }

    public String getDdo_name() {
        return ddo_name;
    }

    public String getGeo_location_id() {
        return geo_location_id;
    }

    public long getStaffId() {
        return staffId;
    }

    public void setDdoCode(String ddoCode) {
        this.ddoCode = ddoCode;
    }

    public void setDdoId(long ddoId) {
        this.ddoId = ddoId;
    }

    public void setDdo_name(String ddo_name) {
        this.ddo_name = ddo_name;
    }

    public void setGeo_location_id(String geo_location_id) {
        this.geo_location_id = geo_location_id;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }
}
