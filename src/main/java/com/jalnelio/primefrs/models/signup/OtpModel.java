/*
 * Carries the OTP record found under "data" of OtpMasterModel, which OtpTypeObjectConverter turns
 * into JSON text and back.
 */
package com.jalnelio.primefrs.models.signup;

import com.google.gson.annotations.SerializedName;

/**
 * Fields here carry @SerializedName names but no @Expose, unlike the envelope classes; OTP is kept as text.
 */
public class OtpModel {

    @SerializedName("sno")
    public int sno;

    @SerializedName("district_id")
    public String district_id;
    @SerializedName("role_id")
    public String role_id;
    /**
     * Text keeps leading zeros, as in "0427", that an int field would drop, and the upper-case key
     * "OTP" must match exactly.
     */
    @SerializedName("OTP")
    public String OTP;

    @SerializedName("audit_id")
    public int audit_id;

    public int getAudit_id() {
        return audit_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getOTP() {
        return OTP;
    }

    public String getRole_id() {
        return role_id;
    }

    public int getSno() {
        return sno;
    }

    public void setAudit_id(int audit_id) {
        this.audit_id = audit_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }
}
