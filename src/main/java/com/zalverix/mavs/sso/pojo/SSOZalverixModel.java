/*
 * Write-only Gson model: screens fill it through setters, and Gson reads the private fields by
 * reflection to build the request JSON under the keys shown.
 */
package com.zalverix.mavs.sso.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of the legacy SSO create-account request; Gson turns it into JSON.
 */
public class SSOZalverixModel {

    /**
     * Fields never set stay null, and by default Gson leaves null fields out of the JSON entirely
     * unless the Gson instance enables serializeNulls.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("zipcode")
    @Expose
    private String zipcode;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("email")
    @Expose
    private String email;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * setDOB writes the dob key; the date string goes out exactly as given.
     */
    public void setDOB(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
