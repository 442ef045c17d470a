package com.zalverix.mavs.livev2.dto.matchupdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The match-up feed. dataParsedSuccessfully is set by LiveViewModel, false when the feed failed.
 */
public class MatchUpDTO {

    @SerializedName("data")
    @Expose
    private Data data;
    private boolean dataParsedSuccessfully;

    public Data getData() {
        return data;
    }

    public boolean isDataParsedSuccessfully() {
        return dataParsedSuccessfully;
    }

    public void setDataParsedSuccessfully(boolean dataParsedSuccessfully) {
        this.dataParsedSuccessfully = dataParsedSuccessfully;
    }
}
