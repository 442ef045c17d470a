/*
 * Holds one user profile as Gson reads it, with getters only, so nothing here changes a value once
 * read. Every field except isVerifiedEmail is a String, dates and points included, so no format is
 * checked here and any parsing falls to the reader. A key missing from the JSON leaves its field
 * null.
 */
package com.zalverix.mavs.accountflow.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user profile inside an account-service answer (SignupMainModel.data).
 */
public class SignupDataModel {

    /**
     * Gson also accepts a JSON number for a String field and stores its text, so an id may arrive
     * either way.
     */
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
    /**
     * Text as sent; no date format is enforced or parsed here.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("jerseyType")
    @Expose
    private String jerseyType;
    @SerializedName("jerseyNumber")
    @Expose
    private String jerseyNumber;
    @SerializedName("nameOnJersey")
    @Expose
    private String nameOnJersey;
    @SerializedName("tmHandleId")
    @Expose
    private String tmHandleId;
    @SerializedName("tmHandleEmail")
    @Expose
    private String tmHandleEmail;
    /**
     * Boxed Boolean, so an absent key gives null rather than false; unboxing it without a null
     * check throws.
     */
    @SerializedName("isVerifiedEmail")
    @Expose
    private Boolean isVerifiedEmail;
    /**
     * Kept as text; comparing two creation times needs a parse first.
     */
    @SerializedName("accountCreationTimeStamp")
    @Expose
    private String accountCreationTimeStamp;
    @SerializedName("barcode")
    @Expose
    private String barcode;
    @SerializedName("skiDataId")
    @Expose
    private String skiDataId;
    /**
     * Points arrive as text; a JSON number is stored as its digits, so 120 becomes "120" and
     * adding to it needs a parse.
     */
    @SerializedName("points")
    @Expose
    private String points;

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

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getCountry() {
        return country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getJerseyType() {
        return jerseyType;
    }

    public String getJerseyNumber() {
        return jerseyNumber;
    }

    public String getNameOnJersey() {
        return nameOnJersey;
    }

    public String getTmHandleId() {
        return tmHandleId;
    }

    public String getTmHandleEmail() {
        return tmHandleEmail;
    }

    public Boolean getIsVerifiedEmail() {
        return isVerifiedEmail;
    }

    public String getAccountCreationTimeStamp() {
        return accountCreationTimeStamp;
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
}
