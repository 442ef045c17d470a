/*
 * Gson model for cookie consent: a consented value plus four per-category Boolean flags, each
 * boxed so an absent key stays null rather than false.
 */
package com.alvoto.analytics.models.pjusersmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cookies {
    /**
     * consented is a String while the categories are Boolean, so its value is held as text and
     * never interpreted by this class.
     */
    @SerializedName("consented")
    @Expose
    public String consented;
    @SerializedName("marketing")
    @Expose
    public Boolean marketing;
    @SerializedName("necessary")
    @Expose
    public Boolean necessary;
    @SerializedName("preferences")
    @Expose
    public Boolean preferences;
    @SerializedName("statistics")
    @Expose
    public Boolean statistics;

    /**
     * Unboxing a null flag, as in if (getStatistics()), throws NullPointerException, so a null
     * check is needed before treating these values as boolean.
     */
    public String getConsented() {
        return consented;
    }

    public Boolean getMarketing() {
        return marketing;
    }

    public Boolean getNecessary() {
        return necessary;
    }

    public Boolean getPreferences() {
        return preferences;
    }

    public Boolean getStatistics() {
        return statistics;
    }

    public void setConsented(String consented) {
        this.consented = consented;
    }

    public void setMarketing(Boolean marketing) {
        this.marketing = marketing;
    }

    public void setNecessary(Boolean necessary) {
        this.necessary = necessary;
    }

    public void setPreferences(Boolean preferences) {
        this.preferences = preferences;
    }

    public void setStatistics(Boolean statistics) {
        this.statistics = statistics;
    }
}
