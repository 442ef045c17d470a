/*
 * Gson model gathering consent settings: nested Cookies and Marketing objects plus doNotSell and
 * doNotTrack flags. A missing nested key leaves its object null, and getCookies or getMarketing
 * return the stored instance itself, so changes made through them alter this Permissions.
 */
package com.alvoto.analytics.models.pjusersmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Permissions {
    @SerializedName("cookies")
    @Expose
    public Cookies cookies;
    /**
     * Both flags are boxed, so null means the key was absent rather than false.
     */
    @SerializedName("do_not_sell")
    @Expose
    public Boolean doNotSell;
    @SerializedName("do_not_track")
    @Expose
    public Boolean doNotTrack;
    @SerializedName("marketing")
    @Expose
    public Marketing marketing;

    public Cookies getCookies() {
        return cookies;
    }

    public Boolean getDoNotSell() {
        return doNotSell;
    }

    public Boolean getDoNotTrack() {
        return doNotTrack;
    }

    public Marketing getMarketing() {
        return marketing;
    }

    public void setCookies(Cookies cookies) {
        this.cookies = cookies;
    }

    public void setDoNotSell(Boolean doNotSell) {
        this.doNotSell = doNotSell;
    }

    public void setDoNotTrack(Boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }

    public void setMarketing(Marketing marketing) {
        this.marketing = marketing;
    }
}
