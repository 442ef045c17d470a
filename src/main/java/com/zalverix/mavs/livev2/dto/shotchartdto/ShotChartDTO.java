/*
 * Gson fills only data. dataParsedSuccessfully has no annotation and defaults to false, so a DTO
 * reads as failed until setDataParsedSuccessfully(true) is called.
 */
package com.zalverix.mavs.livev2.dto.shotchartdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The shot-chart feed. dataParsedSuccessfully is set by LiveViewModel, false when the feed failed.
 */
public class ShotChartDTO {

    /**
     * Null when the key is absent, which is not the same as an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<ShotChartData> data;
    private boolean dataParsedSuccessfully;

    public List<ShotChartData> getData() {
        return data;
    }

    public boolean isDataParsedSuccessfully() {
        return dataParsedSuccessfully;
    }

    public void setDataParsedSuccessfully(boolean dataParsedSuccessfully) {
        this.dataParsedSuccessfully = dataParsedSuccessfully;
    }
}
