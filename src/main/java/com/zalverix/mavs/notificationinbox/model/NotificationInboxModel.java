/*
 * Top-level Gson holder of the inbox response: the data array becomes a list of InboxData, and
 * that list is null when the key is absent.
 */
package com.zalverix.mavs.notificationinbox.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The notification inbox feed.
 */
public class NotificationInboxModel {

    @SerializedName("data")
    @Expose
    private List<InboxData> data;

    public List<InboxData> getData() {
        return data;
    }
}
