/*
 * Serializable holder of the entered card and address: setters fill it, getters read it back, and
 * Serializable lets it travel in an Intent extra. No serialVersionUID is declared, so Java derives
 * one from the class structure, and adding or removing a field changes it.
 */
package com.zalverix.mavs.ticketing.activities.checkout.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The card the buyer entered, passed to the final checkout screen.
 */
public class CreditCardDetails implements Serializable {

    /**
     * Every field is a String, so card number, expiry, CVV and zip keep leading zeros and whatever
     * separators were typed; no check or formatting happens here.
     */
    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("nameOnCard")
    @Expose
    private String nameOnCard;
    @SerializedName("expDate")
    @Expose
    private String expDate;
    @SerializedName("cvvCode")
    @Expose
    private String cvvCode;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    @SerializedName("cardName")
    @Expose
    private String cardName;

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Setters store values as given, including null or empty strings.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getCvvCode() {
        return cvvCode;
    }

    public void setCvvCode(String cvvCode) {
        this.cvvCode = cvvCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
