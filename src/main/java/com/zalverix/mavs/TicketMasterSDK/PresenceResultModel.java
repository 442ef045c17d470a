/*
 * Holds a signed-in ticket account's name, birth date, country, email, zip code and member id as
 * plain strings. Being Serializable lets it be put into a Bundle, and each @SerializedName fixes
 * the JSON key Gson reads and writes, so renaming a Java field does not change the exchanged form.
 */
package com.zalverix.mavs.TicketMasterSDK;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The Ticketmaster account the user signed in with, as the sign-up and profile screens use it.
 */
public class PresenceResultModel implements Serializable {

    /**
     * Every field starts null and stays null until its setter runs; no getter supplies a default.
     */
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("birthDate")
    @Expose
    private String birthDate;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    /**
     * The member id is text like the rest; nothing here checks its format or that it is present.
     */
    @SerializedName("memberId")
    @Expose
    private String memberId;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
