package com.zalverix.mavs.activities.homeactivity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the home feed: its type (VIDEO, NEWS_FEED, TWEET), date and details.
 */
public class HomeData {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("homeDetail")
    @Expose
    private HomeDetail homeDetail;

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public HomeDetail getHomeDetail() {
        return homeDetail;
    }

    public void setHomeDetail(HomeDetail homeDetail) {
        this.homeDetail = homeDetail;
    }
}
