/*
 * Holds an account-service answer as Gson reads it: the error flag and message beside the profile
 * in data, plus isSKIAccountCreated and the linked accounts list. Getters only, so nothing but
 * deserialization fills it.
 */
package com.zalverix.mavs.accountflow.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalverix.mavs.sso.pojo.LinkedAccount;

import java.util.List;

/**
 * An account-service answer (sign-up, sign-in, profile update, ...): error flag, message and the profile.
 */
public class SignupMainModel {

    /**
     * Boxed, unlike the primitive flag in BaseNetworkModel, so an absent key yields null and
     * callers must check before unboxing.
     */
    @SerializedName("hasError")
    @Expose
    private Boolean hasError;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private SignupDataModel data;
    @SerializedName("isSKIAccountCreated")
    @Expose
    private Boolean isSKIAccountCreated;
    @SerializedName("linkedAccounts")
    @Expose
    private List<LinkedAccount> linkedAccounts;

    public Boolean getHasError() {
        return hasError;
    }

    public String getMessage() {
        return message;
    }

    public SignupDataModel getData() {
        return data;
    }

    public Boolean getIsSKIAccountCreated() {
        return isSKIAccountCreated;
    }

    public List<LinkedAccount> getLinkedAccounts() {
        return linkedAccounts;
    }
}
