/*
 * Carries two values to the next sign-up screen. Being Serializable lets it travel in a Bundle,
 * and the Gson names keep the JSON keys fixed even if the field names change.
 */
package com.zalverix.mavs.TicketMasterSDK;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Where the sign-up was started from, handed to SignUpActivityV2.
 */
public class LoginRouteModel implements Serializable {

    @SerializedName("isLaunchedFromQKIT")
    @Expose
    private Boolean isLaunchedFromQKIT;
    /**
     * Kept as the string the caller passed; no date parsing happens here.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    public Boolean getIsLaunchedFromQKIT() {
        return isLaunchedFromQKIT;
    }

    public String getDob() {
        return dob;
    }

    public void setIsLaunchedFromQKIT(Boolean isLaunchedFromQKIT) {
        this.isLaunchedFromQKIT = isLaunchedFromQKIT;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }
}
