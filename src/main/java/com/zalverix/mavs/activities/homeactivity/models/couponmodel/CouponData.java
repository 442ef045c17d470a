/*
 * Carries one coupon's data as Gson reads it from JSON, with every field except
 * isNotificationCoupon bound by @SerializedName and @Expose to a key of the same name. All values
 * except the geo flag stay as raw strings, including the expiry time, so any parsing or formatting
 * happens in callers. Implementing Serializable lets an instance go through Java serialization as
 * a whole, the local notification flag included.
 */
package com.zalverix.mavs.activities.homeactivity.models.couponmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponData implements Serializable {

    @SerializedName("couponId")
    @Expose
    private String couponId;
    @SerializedName("couponImg")
    @Expose
    private String couponImg;
    @SerializedName("couponTitle")
    @Expose
    private String couponTitle;
    @SerializedName("couponDescription")
    @Expose
    private String couponDescription;
    @SerializedName("couponTextCode")
    @Expose
    private String couponTextCode;
    @SerializedName("couponRedeemCode")
    @Expose
    private String couponRedeemCode;

    /**
     * Kept as text exactly as received; nothing here checks its format or compares it with the
     * current time.
     */
    @SerializedName("couponExpiryTime")
    @Expose
    private String couponExpiryTime;
    @SerializedName("couponLogo")
    @Expose
    private String couponLogo;
    @SerializedName("couponBrandName")
    @Expose
    private String couponBrandName;

    /**
     * A boxed Boolean, so a missing key leaves it null rather than false, and callers that unbox
     * it must handle that case.
     */
    @SerializedName("couponGeoEnabled")
    @Expose
    private Boolean couponGeoEnabled;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("alertTitle")
    @Expose
    private String alertTitle;

    private boolean isNotificationCoupon;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponImg() {
        return couponImg;
    }

    public void setCouponImg(String couponImg) {
        this.couponImg = couponImg;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public String getCouponTextCode() {
        return couponTextCode;
    }

    public void setCouponTextCode(String couponTextCode) {
        this.couponTextCode = couponTextCode;
    }

    public String getCouponRedeemCode() {
        return couponRedeemCode;
    }

    public void setCouponRedeemCode(String couponRedeemCode) {
        this.couponRedeemCode = couponRedeemCode;
    }

    public Boolean getCouponGeoEnabled() {
        return couponGeoEnabled;
    }

    public void setCouponGeoEnabled(Boolean couponGeoEnabled) {
        this.couponGeoEnabled = couponGeoEnabled;
    }

    public String getCouponExpiryTime() {
        return couponExpiryTime;
    }

    public void setCouponExpiryTime(String couponExpiryTime) {
        this.couponExpiryTime = couponExpiryTime;
    }

    public String getCouponLogo() {
        return couponLogo;
    }

    public void setCouponLogo(String couponLogo) {
        this.couponLogo = couponLogo;
    }

    public String getCouponBrandName() {
        return couponBrandName;
    }

    public void setCouponBrandName(String couponBrandName) {
        this.couponBrandName = couponBrandName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    /**
     * The getter and setter follow the JavaBeans boolean pattern, so the property name is
     * notificationCoupon while the field keeps the is prefix.
     */
    public boolean isNotificationCoupon() {
        return isNotificationCoupon;
    }

    public void setNotificationCoupon(boolean notificationCoupon) {
        isNotificationCoupon = notificationCoupon;
    }
}
