package com.jalnelio.primefrs.models.leaves;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the leave-type master list (reply of Apis_latest.getLeavesMaster), shown in
 * CreateLeavesActivity's leave-type choice.
 */
public class LeavesListMasterModel {

    /**
     * An Integer, so a missing leave_type_id stays null; unboxing it to int throws.
     */
    @SerializedName("leave_type_id")
    @Expose
    private Integer leaveTypeId;
    @SerializedName("leave_type")
    @Expose
    private String leaveType;

    public Integer getLeaveTypeId() {
        return leaveTypeId;
    }

    public String getLeaveType() {
        return leaveType;
    }
}
