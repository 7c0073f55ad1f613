package com.jalnelio.primefrs.models.datfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One dat file to download, given by its URL.
 */
public class DatUrl {

    /**
     * null when the reply entry has no "url" key.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
