package com.zalverix.mavs.accountflow.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An account-service answer (sign-up, sign-in, profile update, ...): error flag, message and the profile.
 */
public class SignupMainModel {

    @SerializedName("hasError")
    @Expose
    private Boolean hasError;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private SignupDataModel data;

    public Boolean getHasError() {
        return hasError;
    }

    public String getMessage() {
        return message;
    }

    public SignupDataModel getData() {
        return data;
    }
}
