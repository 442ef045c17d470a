/*
 * Gson model pairing device, app and user details with a list of Event objects, so one shared
 * context travels with many events. Each field maps to the snake_case key in its @SerializedName,
 * and the accessors only read or replace fields, with no defaults, validation or copying.
 */
package com.alvoto.analytics.models.eventsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsModel {
    /**
     * Version strings are stored as given; nothing here parses or compares them.
     */
    @SerializedName("app_version")
    @Expose
    public String appVersion;
    @SerializedName("browser")
    @Expose
    public String browser;
    @SerializedName("browser_version")
    @Expose
    public String browserVersion;
    /**
     * colorDepth is text rather than a number, so a numeric value must be turned into a string by
     * the caller before it is set.
     */
    @SerializedName("color_depth")
    @Expose
    public String colorDepth;
    @SerializedName("connectivity")
    @Expose
    public String connectivity;
    @SerializedName("device_type")
    @Expose
    public String deviceType;
    /**
     * Explicitly null until setEvents runs, so an unfilled model has no list at all rather than an
     * empty one; with Gson's default settings a null field is left out of the JSON.
     */
    @SerializedName("events")
    @Expose
    public List<Event> events = null;
    @SerializedName("fingerprint")
    @Expose
    public String fingerprint;
    @SerializedName("mobile_carrier")
    @Expose
    public String mobileCarrier;
    @SerializedName("platform")
    @Expose
    public String platform;
    @SerializedName("platform_version")
    @Expose
    public String platformVersion;
    @SerializedName("referrer")
    @Expose
    public String referrer;
    /**
     * Height is an Integer but width a Double, so Gson writes a width of 1080 as 1080.0 and a
     * height as 1080; reading a fractional height such as 1080.5 fails to parse.
     */
    @SerializedName("screen_height")
    @Expose
    public Integer screenHeight;
    @SerializedName("screen_width")
    @Expose
    public Double screenWidth;
    @SerializedName("sdk_version")
    @Expose
    public String sdkVersion;
    /**
     * The offset is text, so its sign and unit are whatever the caller stores.
     */
    @SerializedName("timezone_offset")
    @Expose
    public String timezoneOffset;
    /**
     * A null userId is accepted here and, under Gson's defaults, simply omitted from the output.
     */
    @SerializedName("user_id")
    @Expose
    public String userId;

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrowser() {
        return browser;
    }

    public String getBrowserVersion() {
        return browserVersion;
    }

    public String getColorDepth() {
        return colorDepth;
    }

    public String getConnectivity() {
        return connectivity;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Returns the stored list itself, so adding to or clearing it changes this model's events;
     * setEvents likewise keeps the caller's list by reference.
     */
    public List<Event> getEvents() {
        return events;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getMobileCarrier() {
        return mobileCarrier;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public String getReferrer() {
        return referrer;
    }

    public Integer getScreenHeight() {
        return screenHeight;
    }

    public Double getScreenWidth() {
        return screenWidth;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getTimezoneOffset() {
        return timezoneOffset;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public void setBrowserVersion(String browserVersion) {
        this.browserVersion = browserVersion;
    }

    public void setColorDepth(String colorDepth) {
        this.colorDepth = colorDepth;
    }

    public void setConnectivity(String connectivity) {
        this.connectivity = connectivity;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setMobileCarrier(String mobileCarrier) {
        this.mobileCarrier = mobileCarrier;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setScreenHeight(Integer screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(Double screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTimezoneOffset(String timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
