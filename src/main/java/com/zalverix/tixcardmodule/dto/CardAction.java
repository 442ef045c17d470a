package com.zalverix.tixcardmodule.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardAction {
    /**
     * One of "WEB_VIEW", "SCREEN" or "NO_ACTION".
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The URL for WEB_VIEW, the screen name for SCREEN.
     */
    @SerializedName("data")
    @Expose
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
