package com.jalnelio.primefrs.models.datfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the dat-file list request: the files to fetch and whether ("1") they are to be
 * downloaded.
 */
public class ClassDatfile {

    /**
     * null, not an empty list, when dat_url is absent from the reply.
     */
    @SerializedName("dat_url")
    @Expose
    private List<DatUrl> datUrl;
    /**
     * A string, not a boolean; null when the key is missing.
     */
    @SerializedName("is_download_dat")
    @Expose
    private String isDownloadDat;

    public List<DatUrl> getDatUrl() {
        return datUrl;
    }

    public String getIsDownloadDat() {
        return isDownloadDat;
    }
}
