/*
 * Gson fills the five string fields from the keys named in @SerializedName. With no setters, a
 * parsed highlight cannot change. Being Serializable with only String fields, it passes whole
 * through an Intent extra. No serialVersionUID is declared, so Java derives one from the class's
 * shape.
 */
package com.zalverix.mavs.livev2.dto.livedto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One highlight video of the live game; passed between screens as a Serializable extra.
 */
public class Lg implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;
    @SerializedName("videoID")
    @Expose
    private String videoID;

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoID() {
        return videoID;
    }
}
