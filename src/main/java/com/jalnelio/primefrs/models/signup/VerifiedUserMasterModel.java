/*
 * Wraps a VerifiedUserModel under "data" together with an int "status" and a "message" string.
 */
package com.jalnelio.primefrs.models.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifiedUserMasterModel {

    @SerializedName("status")
    @Expose
    public int status;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Unlike status and message this field has no @Expose, only its @SerializedName.
     */
    @SerializedName("data")
    public VerifiedUserModel verifiedUserModel;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public VerifiedUserModel getVerifiedUserModel() {
        return verifiedUserModel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVerifiedUserModel(VerifiedUserModel verifiedUserModel) {
        this.verifiedUserModel = verifiedUserModel;
    }
}
