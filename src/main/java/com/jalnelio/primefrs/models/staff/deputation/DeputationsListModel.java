/*
 * Holds one deputation entry that Gson maps from JSON: the applied date, the from and to dates,
 * the school name, a status, and an attached file's path and type. Each value is kept as the raw
 * string from the JSON, and a key missing from the JSON leaves its field null.
 */
package com.jalnelio.primefrs.models.staff.deputation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeputationsListModel {

    @SerializedName("applied_date")
    @Expose
    private String appliedDate;
    @SerializedName("file_path")
    @Expose
    private String filePath;
    @SerializedName("file_type")
    @Expose
    private String fileType;
    /**
     * Dates stay as text in whatever format the JSON uses; nothing here parses them or checks that
     * from_date precedes to_date.
     */
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    @SerializedName("school_name")
    @Expose
    private String schoolName;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("to_date")
    @Expose
    private String toDate;

    public String getAppliedDate() {
        return appliedDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStatus() {
        return status;
    }

    public String getToDate() {
        return toDate;
    }

    public void setAppliedDate(String appliedDate) {
        this.appliedDate = appliedDate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
