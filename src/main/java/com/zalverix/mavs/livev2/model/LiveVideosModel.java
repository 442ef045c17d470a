/*
 * A plain holder that callers fill through setters. Nothing is computed or checked, so each field
 * is null until set. Not every field can be read back: backgroundImage, context and propertyName
 * have setters only, and imageBitmap has only a getter.
 */
package com.zalverix.mavs.livev2.model;

import android.graphics.Bitmap;

/**
 * One video row of the video lists and of the live game's highlights.
 */
public class LiveVideosModel {

    /**
     * The strings are stored exactly as given; videoURL is not checked to be a URL, and date is
     * not parsed.
     */
    private String title;
    private String videoURL;
    private String backgroundImage;
    private String thumbnailImage;
    private String date;
    private String videoType;
    /**
     * A plain String field, unrelated to android.content.Context.
     */
    private String context;
    private String propertyName;
    /**
     * Holds a reference to a decoded image, not a URL like thumbnailImage.
     */
    private Bitmap imageBitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * Nothing sets a bitmap; the lists load the thumbnail from its URL.
     */
    public Bitmap getImageBitmap() {
        return imageBitmap;
    }
}
