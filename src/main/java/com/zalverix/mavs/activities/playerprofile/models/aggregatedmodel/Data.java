/*
 * Gson fills ten String fields of one feed entry from the JSON keys of the same names, with no
 * conversion. Any key that an entry lacks leaves its field null, so readers should null-check each
 * getter rather than assume a field is present.
 */
package com.zalverix.mavs.activities.playerprofile.models.aggregatedmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The content of one player feed entry.
 */
public class Data {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("authorName")
    @Expose
    private String authorName;
    /**
     * The URL fields are kept as raw text and nothing here parses or checks them, so a caller that
     * builds a Uri must handle a null or malformed value.
     */
    @SerializedName("imageURL")
    @Expose
    private String imageURL;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("newsId")
    @Expose
    private String newsId;
    @SerializedName("mp4")
    @Expose
    private String mp4;
    @SerializedName("fullText")
    @Expose
    private String fullText;
    @SerializedName("screenName")
    @Expose
    private String screenName;
    @SerializedName("mediaURL")
    @Expose
    private String mediaURL;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLink() {
        return link;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getMp4() {
        return mp4;
    }

    public String getFullText() {
        return fullText;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getMediaURL() {
        return mediaURL;
    }
}
