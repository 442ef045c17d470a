/*
 * Top-level Gson holder of the legacy SSO profile response, nesting ProfileData and a list of
 * LinkedAccount.
 */
package com.zalverix.mavs.sso.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The legacy SSO profile: the user's data, linked accounts and the rewards-account flag.
 */
public class SSOProfile {

    @SerializedName("profileData")
    @Expose
    private ProfileData profileData;
    @SerializedName("linkedAccounts")
    @Expose
    private List<LinkedAccount> linkedAccounts;
    /**
     * Boxed Boolean: null when the key is absent, and unboxing that null into boolean throws
     * NullPointerException.
     */
    @SerializedName("isSKIAccountCreated")
    @Expose
    private Boolean isSKIAccountCreated;

    public ProfileData getProfileData() {
        return profileData;
    }

    public List<LinkedAccount> getLinkedAccounts() {
        return linkedAccounts;
    }

    public Boolean getIsSKIAccountCreated() {
        return isSKIAccountCreated;
    }
}
