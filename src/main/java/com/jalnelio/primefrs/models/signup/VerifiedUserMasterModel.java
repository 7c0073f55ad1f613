package com.jalnelio.primefrs.models.signup;

import unnamed.g30;
import unnamed.wn1;

/**
 * Reply envelope for a verified user; "data" is bound to verifiedUserModel.
 */
public class VerifiedUserMasterModel {

    @wn1("status")
    @g30
    public int status;
    @g30
    @wn1("message")
    public String message;
    /**
     * Unlike status and message this field has no g30, only its wn1 name.
     */
    @wn1("data")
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
