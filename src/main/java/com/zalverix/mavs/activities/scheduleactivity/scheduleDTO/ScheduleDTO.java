/*
 * Gson reads the feed's data array into a list of ScheduleData in feed order; a missing key leaves
 * it null.
 */
package com.zalverix.mavs.activities.scheduleactivity.scheduleDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The season schedule feed.
 */
public class ScheduleDTO {

    @SerializedName("data")
    @Expose
    private List<ScheduleData> data;

    public List<ScheduleData> getData() {
        return data;
    }
}
