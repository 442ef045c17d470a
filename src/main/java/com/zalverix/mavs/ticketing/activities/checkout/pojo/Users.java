/*
 * Carries the buyer's account id, first and last name, email, country and cell number as plain
 * fields that Gson reads from and writes to JSON under the keys given in each @SerializedName. All
 * six fields carry @Expose, so a Gson built to skip fields without that annotation still maps
 * every one of them.
 */
package com.zalverix.mavs.ticketing.activities.checkout.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The ticketing account of the buyer, passed between the checkout screens.
 */
public class Users implements Serializable {

    @SerializedName("acct_id")
    @Expose
    private String acct_id;
    @SerializedName("name_first")
    @Expose
    private String name_first;
    @SerializedName("name_last")
    @Expose
    private String name_last;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * This key alone is camelCase, and the field has no setter here, so it gets a value only when
     * Gson or Java deserialization writes the field.
     */
    @SerializedName("cellNumber")
    @Expose
    private String cellNumber;

    public String getAcct_id() {
        return acct_id;
    }

    public void setAcct_id(String acct_id) {
        this.acct_id = acct_id;
    }

    public String getName_first() {
        return name_first;
    }

    public void setName_first(String name_first) {
        this.name_first = name_first;
    }

    public String getName_last() {
        return name_last;
    }

    public void setName_last(String name_last) {
        this.name_last = name_last;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCellNumber() {
        return cellNumber;
    }
}
