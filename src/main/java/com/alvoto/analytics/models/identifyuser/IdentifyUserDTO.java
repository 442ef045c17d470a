/*
 * Gson wrapper pairing an Integer status with a Body, read from the keys "status" and "body"; a
 * missing key leaves its field null, and the accessors only read or replace the two fields.
 */
package com.alvoto.analytics.models.identifyuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdentifyUserDTO {
    @SerializedName("body")
    @Expose
    public Body body;
    @SerializedName("status")
    @Expose
    public Integer status;

    public Body getBody() {
        return body;
    }

    public Integer getStatus() {
        return status;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
