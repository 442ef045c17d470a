/*
 * Gson data object for the "customer" JSON object nested in Command1, carrying account
 * identifiers, names, contact details, point totals and flags. Values pass through unchanged:
 * dates stay strings, numeric flags stay Integers, and no setter validates or normalizes its
 * input. Each field is boxed, so a key missing from the payload deserializes to null, and unboxing
 * it into an int would throw a NullPointerException. The accessors come in a different order from
 * the fields, which does not affect serialization because Gson binds to fields directly.
 */
package com.zalverix.mavs.TicketMasterSDK.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Customer {

    /**
     * An Integer cannot hold values past 2,147,483,647, so Gson rejects a larger JSON number for
     * this field with a parse error rather than truncating it.
     */
    @SerializedName("acct_id")
    @Expose
    private Integer acctId;
    @SerializedName("acct_access_level")
    @Expose
    private String acctAccessLevel;
    @SerializedName("acct_type")
    @Expose
    private String acctType;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("email_deliv_opt")
    @Expose
    private String emailDelivOpt;
    /**
     * Kept as the raw string from the JSON, with no date format assumed or checked; birth_date and
     * ma_link_datetime are handled the same way.
     */
    @SerializedName("add_date")
    @Expose
    private String addDate;
    @SerializedName("honorary_donor")
    @Expose
    private String honoraryDonor;
    @SerializedName("name_first")
    @Expose
    private String nameFirst;
    @SerializedName("name_last")
    @Expose
    private String nameLast;
    @SerializedName("birth_date")
    @Expose
    private String birthDate;
    /**
     * A separate identifier from acct_id; the class keeps both and never derives one from the
     * other.
     */
    @SerializedName("cust_name_id")
    @Expose
    private Integer custNameId;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The serialized names "points_ITD" and "points_YTD" keep their uppercase suffixes, and Gson
     * matches keys case-sensitively, so a payload using "points_itd" would leave these fields
     * null.
     */
    @SerializedName("points_ITD")
    @Expose
    private Integer pointsITD;
    @SerializedName("points_YTD")
    @Expose
    private Integer pointsYTD;
    /**
     * A string rather than a number, so a code such as "02134" keeps its leading zero.
     */
    @SerializedName("zip")
    @Expose
    private String zip;
    /**
     * Stored as whatever integer the JSON holds; nothing restricts it to 0 or 1 or maps it to a
     * boolean, and email_optout is handled the same way.
     */
    @SerializedName("text_on_mobile_phone")
    @Expose
    private Integer textOnMobilePhone;
    @SerializedName("owner_name")
    @Expose
    private String ownerName;
    /**
     * Names prefixed "ma_" form a second set of name, phone and email fields alongside the
     * account's own name_first, name_last and email; they are independent values, and no link
     * between the two sets is enforced.
     */
    @SerializedName("ma_name_first")
    @Expose
    private String maNameFirst;
    @SerializedName("ma_name_last")
    @Expose
    private String maNameLast;
    @SerializedName("ma_phone")
    @Expose
    private String maPhone;
    @SerializedName("ma_email")
    @Expose
    private String maEmail;
    @SerializedName("ma_link_datetime")
    @Expose
    private String maLinkDatetime;
    /**
     * Because the type is Integer, a fractional amount like 12.5 in the JSON fails deserialization
     * instead of being rounded.
     */
    @SerializedName("qualified_donation_amount")
    @Expose
    private Integer qualifiedDonationAmount;
    @SerializedName("email_optout")
    @Expose
    private Integer emailOptout;
    @SerializedName("name_type")
    @Expose
    private String nameType;

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public Integer getPointsYTD() {
        return pointsYTD;
    }

    public void setPointsYTD(Integer pointsYTD) {
        this.pointsYTD = pointsYTD;
    }

    public Integer getTextOnMobilePhone() {
        return textOnMobilePhone;
    }

    public void setTextOnMobilePhone(Integer textOnMobilePhone) {
        this.textOnMobilePhone = textOnMobilePhone;
    }

    public String getHonoraryDonor() {
        return honoraryDonor;
    }

    public void setHonoraryDonor(String honoraryDonor) {
        this.honoraryDonor = honoraryDonor;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getNameLast() {
        return nameLast;
    }

    public void setNameLast(String nameLast) {
        this.nameLast = nameLast;
    }

    public String getMaEmail() {
        return maEmail;
    }

    public void setMaEmail(String maEmail) {
        this.maEmail = maEmail;
    }

    public Integer getAcctId() {
        return acctId;
    }

    public void setAcctId(Integer acctId) {
        this.acctId = acctId;
    }

    public Integer getQualifiedDonationAmount() {
        return qualifiedDonationAmount;
    }

    public void setQualifiedDonationAmount(Integer qualifiedDonationAmount) {
        this.qualifiedDonationAmount = qualifiedDonationAmount;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public Integer getPointsITD() {
        return pointsITD;
    }

    public void setPointsITD(Integer pointsITD) {
        this.pointsITD = pointsITD;
    }

    public String getAcctAccessLevel() {
        return acctAccessLevel;
    }

    public void setAcctAccessLevel(String acctAccessLevel) {
        this.acctAccessLevel = acctAccessLevel;
    }

    public String getAcctType() {
        return acctType;
    }

    public void setAcctType(String acctType) {
        this.acctType = acctType;
    }

    public String getMaLinkDatetime() {
        return maLinkDatetime;
    }

    public void setMaLinkDatetime(String maLinkDatetime) {
        this.maLinkDatetime = maLinkDatetime;
    }

    public String getMaNameFirst() {
        return maNameFirst;
    }

    public void setMaNameFirst(String maNameFirst) {
        this.maNameFirst = maNameFirst;
    }

    public String getEmailDelivOpt() {
        return emailDelivOpt;
    }

    public void setEmailDelivOpt(String emailDelivOpt) {
        this.emailDelivOpt = emailDelivOpt;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNameFirst() {
        return nameFirst;
    }

    public void setNameFirst(String nameFirst) {
        this.nameFirst = nameFirst;
    }

    public Integer getEmailOptout() {
        return emailOptout;
    }

    public void setEmailOptout(Integer emailOptout) {
        this.emailOptout = emailOptout;
    }

    public Integer getCustNameId() {
        return custNameId;
    }

    public void setCustNameId(Integer custNameId) {
        this.custNameId = custNameId;
    }

    public String getMaPhone() {
        return maPhone;
    }

    public void setMaPhone(String maPhone) {
        this.maPhone = maPhone;
    }

    public String getMaNameLast() {
        return maNameLast;
    }

    public void setMaNameLast(String maNameLast) {
        this.maNameLast = maNameLast;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getEmail() {
        return email;
    }

    /**
     * No format check is applied; any string, including null, is stored as given.
     */
    public void setEmail(String email) {
        this.email = email;
    }

}
