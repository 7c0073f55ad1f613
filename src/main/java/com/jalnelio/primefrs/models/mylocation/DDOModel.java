/*
 * Wraps a list of DDOLocations under "data" together with an int "status".
 */
package com.jalnelio.primefrs.models.mylocation;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DDOModel {

    @Expose
    @SerializedName("data")
    public List<DDOLocations> ddoLocationsList;

    /**
     * A response without "status" leaves 0 here, and one without "data" leaves the list null
     * rather than empty.
     */
    @Expose
    @SerializedName("status")
    public int status;


    public List<DDOLocations> getDdoLocationsList() {
        return ddoLocationsList;
    }

    public int getStatus() {
        return status;
    }

    public void setDdoLocationsList(List<DDOLocations> ddoLocationsList) {
        this.ddoLocationsList = ddoLocationsList;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
