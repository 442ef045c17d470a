/*
 * Maps the command1 object of an event manifest JSON reply through Gson, with each field bound to
 * the snake_case key in its SerializedName. It carries the event name, a retrieval date kept as
 * raw text, an integer result, a command string and the nested EventManifestManifest. Keys missing
 * from the JSON leave their fields null.
 */
package com.zalverix.mavs.pojo.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventManifestCommand1 {


    /**
     * Expose only matters when Gson is built with excludeFieldsWithoutExposeAnnotation. All five
     * fields here carry it, so every one is read and written either way.
     */
    @SerializedName("manifest_retrieval_date")
    @Expose
    private String manifestRetrievalDate;
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("manifest")
    @Expose
    private EventManifestManifest manifest;
    @SerializedName("cmd")
    @Expose
    private String cmd;

    public String getManifestRetrievalDate() {
        return manifestRetrievalDate;
    }

    public void setManifestRetrievalDate(String manifestRetrievalDate) {
        this.manifestRetrievalDate = manifestRetrievalDate;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public EventManifestManifest getManifest() {
        return manifest;
    }

    public void setManifest(EventManifestManifest manifest) {
        this.manifest = manifest;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

}
