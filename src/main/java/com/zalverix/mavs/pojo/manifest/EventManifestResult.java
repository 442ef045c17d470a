/*
 * Root shape of an event manifest reply, pairing the command1 payload with the header. The
 * sections are reached through getCommand1, then getManifest, then getSections.
 */
package com.zalverix.mavs.pojo.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventManifestResult {

    @SerializedName("command1")
    @Expose
    private EventManifestCommand1 command1;
    @SerializedName("header")
    @Expose
    private EventManifestHeader header;

    public EventManifestCommand1 getCommand1() {
        return command1;
    }

    public void setCommand1(EventManifestCommand1 command1) {
        this.command1 = command1;
    }

    public EventManifestHeader getHeader() {
        return header;
    }

    public void setHeader(EventManifestHeader header) {
        this.header = header;
    }

}
