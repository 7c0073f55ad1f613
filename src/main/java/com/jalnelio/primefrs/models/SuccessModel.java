/*
 * Holds the common status reply. Gson fills it by the @SerializedName keys. It has no setters, so
 * only deserialization sets values, and any key a reply lacks stays null.
 */
package com.jalnelio.primefrs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common reply of the plain status endpoints (base URL, face key, password, leave update); each
 * reply fills only the fields it carries.
 */
public class SuccessModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The replies use either "message" or "msg", so callers that need the text may have to check
     * both getters.
     */
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("base_url")
    @Expose
    private String base_url;
    /**
     * Kept as the raw string from the reply, with no parsing into a time.
     */
    @SerializedName("frkey_timestamp")
    @Expose
    private String frkey_timestamp;
    @SerializedName("help_url")
    @Expose
    private String helpUrl;
    @SerializedName("service_code")
    @Expose
    private String serviceCode;
    @SerializedName("fr_key")
    @Expose
    private String fr_key;
    @SerializedName("privacy_policy")
    @Expose
    private String privacyPolicy;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getBase_url() {
        return base_url;
    }

    public String getFrkey_timestamp() {
        return frkey_timestamp;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getFr_key() {
        return fr_key;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }
}
