/*
 * Carries a service answer's error flag and message, filled by Gson through the serialized names;
 * the setters let callers build or change one.
 */
package com.zalverix.mavs.accountflow.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plain service answer: an error flag and a message.
 */
public class BaseNetworkModel {

    /**
     * Primitive, so a missing key leaves it false.
     */
    @SerializedName("hasError")
    @Expose
    private boolean hasError;
    @SerializedName("message")
    @Expose
    private String message;

    public boolean isHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
