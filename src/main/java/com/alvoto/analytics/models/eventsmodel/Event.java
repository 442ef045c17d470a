/*
 * Gson model for one entry of EventsModel's events list, with public fields and plain accessors
 * that neither validate nor copy. Annotated fields map to snake_case JSON keys such as
 * "screen_name"; @Expose only takes effect when Gson is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.alvoto.analytics.models.eventsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class Event {
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("end_time")
    @Expose
    public String endTime;
    @SerializedName("label")
    @Expose
    public String label;
    public HashMap<String, String> meta;
    @SerializedName("screen_name")
    @Expose
    public String screenName;
    /**
     * Start and end times stay strings; no format, and no order between them, is checked here.
     */
    @SerializedName("start_time")
    @Expose
    public String startTime;
    @SerializedName("type")
    @Expose
    public String type;

    public String getCategory() {
        return category;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLabel() {
        return label;
    }

    public HashMap<String, String> getMeta() {
        return meta;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMeta(HashMap<String, String> meta) {
        this.meta = meta;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
