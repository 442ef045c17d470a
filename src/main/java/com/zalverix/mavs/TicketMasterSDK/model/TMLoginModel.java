package com.zalverix.mavs.TicketMasterSDK.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The ticketing account service's answer to the customer query.
 */
public class TMLoginModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
