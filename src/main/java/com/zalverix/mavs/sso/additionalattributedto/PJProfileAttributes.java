package com.zalverix.mavs.sso.additionalattributedto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's additional profile attributes (avatar, gender, phone, date of birth) and the
 * service's success flag.
 */
public class PJProfileAttributes {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("data")
    @Expose
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }
}
