package com.jalnelio.primefrs.models.signup;

import unnamed.g30;
import unnamed.wn1;

/**
 * Reply envelope for the OTP call: status, message and the OtpModel under "data".
 */
public class OtpMasterModel {
    @wn1("status")
    @g30
    public int status;
    @g30
    @wn1("message")
    public String message;
    /**
     * Null when the reply has no "data" object.
     */
    @g30
    @wn1("data")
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
