/*
 * Gson holder for the profileData object of SSOProfile: twelve strings and one Object field, all
 * read by reflection from same-named JSON keys and exposed through getters only.
 */
package com.zalverix.mavs.sso.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's data in the legacy SSO profile.
 */
public class ProfileData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("dob")
    @Expose
    private String dob;
    /**
     * The key here is zipCode, while the create-account body in SSOZalverixModel sends zipcode.
     */
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("barcode")
    @Expose
    private String barcode;
    @SerializedName("skiDataId")
    @Expose
    private String skiDataId;
    /**
     * points is a String, so any arithmetic needs parsing first, and a missing key gives null
     * rather than zero.
     */
    @SerializedName("points")
    @Expose
    private String points;
    /**
     * Typed Object, so Gson keeps whatever JSON type arrives: a string stays String, a number
     * becomes Double, an object becomes a map and null stays null; callers must check the type
     * before casting.
     */
    @SerializedName("TMAccountId")
    @Expose
    private Object tMAccountId;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getCountry() {
        return country;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getSkiDataId() {
        return skiDataId;
    }

    public String getPoints() {
        return points;
    }

    public Object getTMAccountId() {
        return tMAccountId;
    }
}
