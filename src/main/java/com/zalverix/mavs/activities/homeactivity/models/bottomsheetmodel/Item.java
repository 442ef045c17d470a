/*
 * Holds one entry that Gson reads from JSON. Each field maps through @SerializedName to the key of
 * the same name, and @Expose keeps it when Gson is set to skip unmarked fields.
 */
package com.zalverix.mavs.activities.homeactivity.models.bottomsheetmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("iconName")
    @Expose
    private String iconName;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * A boxed Boolean, so it stays null when the key is missing, and unboxing getIsWebView() into
     * a boolean then throws NullPointerException.
     */
    @SerializedName("isWebView")
    @Expose
    private Boolean isWebView;

    @SerializedName("target")
    @Expose
    private String target;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getIsWebView() {
        return isWebView;
    }

    public void setIsWebView(Boolean isWebView) {
        this.isWebView = isWebView;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

}
