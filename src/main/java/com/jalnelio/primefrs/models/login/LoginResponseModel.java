package com.jalnelio.primefrs.models.login;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the login request: status "success" with the access token and the user's details, or
 * "failure" with a message.
 */
public class LoginResponseModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    /**
     * A Gson JsonObject that LoginActivity turns to text and reparses with org.json. Read it only
     * after status is "success".
     */
    @SerializedName("userinfo")
    @Expose
    private JsonObject userinfo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public JsonObject getUserinfo() {
        return userinfo;
    }
}
