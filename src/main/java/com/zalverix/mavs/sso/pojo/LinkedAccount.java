/*
 * Gson holder for one entry of SSOProfile's linkedAccounts list; its four string fields come only
 * from same-named JSON keys, as there are no setters.
 */
package com.zalverix.mavs.sso.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A social account linked to the legacy SSO profile.
 */
public class LinkedAccount {

    /**
     * accountType is a free string; no fixed set of values is enforced here.
     */
    @SerializedName("accountType")
    @Expose
    private String accountType;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("profileId")
    @Expose
    private String profileId;

    public String getAccountType() {
        return accountType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfileId() {
        return profileId;
    }
}
