package com.zalverix.mavs.signupactivity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One country of the country list: name and dialling code.
 */
public class CountriesModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("dial_code")
    @Expose
    private String dialCode;

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return dialCode;
    }
}
