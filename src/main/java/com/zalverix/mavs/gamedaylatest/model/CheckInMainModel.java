package com.zalverix.mavs.gamedaylatest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The check-in service's answer: an error flag and a message.
 */
public class CheckInMainModel {

    @SerializedName("hasError")
    @Expose
    private Boolean hasError;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getHasError() {
        return hasError;
    }

    public String getMessage() {
        return message;
    }
}
