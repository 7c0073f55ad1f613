/*
 * Mutable holder pairing a message string with its activity; opendialog compares the message and
 * builds its alert on that activity.
 */
package com.jalnelio.primefrs.Network_Utills;

import android.app.Activity;

public class error_msg {
    public Activity activity;
    public error_msg() {
    }
    public Activity getActivity() {
        return activity;
    }
    public String getResponse() {
        return response;
    }
    public String response;
    public void setActivity(Activity activity){
        this.activity = activity;
    }
    public void setResponse(String response) {
        this.response = response;
    }
}
