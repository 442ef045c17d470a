/*
 * Gson holder for the data object of PJProfileAttributes: four strings read from same-named JSON
 * keys, each null when its key is missing.
 */
package com.zalverix.mavs.sso.additionalattributedto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The additional profile attributes themselves.
 */
public class Data {

    @SerializedName("avatarPath")
    @Expose
    private String avatarPath;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    /**
     * dob and phoneNumber stay raw strings; no format is checked or parsed here.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getGender() {
        return gender;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDob() {
        return dob;
    }
}
