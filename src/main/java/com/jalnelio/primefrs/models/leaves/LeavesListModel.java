/*
 * Gson fills it from the leaves-list JSON by the @SerializedName keys. There are only getters, so
 * any key missing from an entry leaves its field null.
 */
package com.jalnelio.primefrs.models.leaves;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One applied leave in the leaves list; dates are kept as the raw strings from the JSON.
 */
public class LeavesListModel {

    /**
     * Boxed, so an entry without "leave_id" gives null, and unboxing that null into an int would
     * throw.
     */
    @SerializedName("leave_id")
    @Expose
    private Integer leaveId;
    @SerializedName("leave_type")
    @Expose
    private String leaveType;
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    @SerializedName("to_date")
    @Expose
    private String toDate;
    /**
     * Kept as text, so any arithmetic on the day count needs a parse first.
     */
    @SerializedName("no_of_days")
    @Expose
    private String no_of_days;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("roll_number")
    @Expose
    private String rollNumber;
    /**
     * The status is the server's raw word, with no mapping to an enum.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("file_path")
    @Expose
    private String filePath;

    public Integer getLeaveId() {
        return leaveId;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getNo_of_days() {
        return no_of_days;
    }

    public String getName() {
        return name;
    }

    public String getRollNumber() {
        return rollNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }
}
