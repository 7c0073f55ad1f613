/*
 * Envelope holding an int "status", a "message" string and the OtpModel under "data".
 */
package com.jalnelio.primefrs.models.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpMasterModel {
    @SerializedName("status")
    @Expose
    public int status;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * otpModel stays null when "data" is absent or null, so check it before reading OTP fields.
     * status is 0 when its key is missing.
     */
    @Expose
    @SerializedName("data")
    public OtpModel otpModel;

    public String getMessage() {
        return message;
    }

    public OtpModel getOtpModel() {
        return otpModel;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOtpModel(OtpModel otpModel) {
        this.otpModel = otpModel;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
