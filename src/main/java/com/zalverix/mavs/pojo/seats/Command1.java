/*
 * Maps the command1 object of an available-seats reply through Gson. It resembles
 * EventManifestCommand1 but nests the seats Manifest type and adds manifest_retrieval_required.
 * The two classes are not interchangeable, so each reply type needs its own root.
 */
package com.zalverix.mavs.pojo.seats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Command1 {

    @SerializedName("manifest_retrieval_date")
    @Expose
    private String manifestRetrievalDate;
    @SerializedName("manifest")
    @Expose
    private Manifest manifest;
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("cmd")
    @Expose
    private String cmd;
    /**
     * This is kept as a String, not a boolean, so callers read the flag by comparing text; it is
     * null when the key is absent.
     */
    @SerializedName("manifest_retrieval_required")
    @Expose
    private String manifestRetrievalRequired;
    /**
     * Boxed Integer result code for this command, distinct from the result in Header; it is null
     * when absent.
     */
    @SerializedName("result")
    @Expose
    private Integer result;


    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public Manifest getManifest() {
        return manifest;
    }

    public void setManifest(Manifest manifest) {
        this.manifest = manifest;
    }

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

    public String getManifestRetrievalRequired() {
        return manifestRetrievalRequired;
    }

    public void setManifestRetrievalRequired(String manifestRetrievalRequired) {
        this.manifestRetrievalRequired = manifestRetrievalRequired;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

}
