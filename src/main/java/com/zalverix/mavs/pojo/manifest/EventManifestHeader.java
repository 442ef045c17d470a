/*
 * Maps the header object that sits beside command1 in an event manifest reply. It holds a format
 * version, two version strings, a source system type and a result code, each bound by
 * SerializedName.
 */
package com.zalverix.mavs.pojo.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventManifestHeader {

    /**
     * The numbers are boxed Integer, so an absent key stays null; unbox them only after a null
     * check.
     */
    @SerializedName("ver")
    @Expose
    private Integer ver;
    @SerializedName("archtics_version")
    @Expose
    private String archticsVersion;
    @SerializedName("ats_version")
    @Expose
    private String atsVersion;
    @SerializedName("src_sys_type")
    @Expose
    private Integer srcSysType;
    /**
     * This is separate from the result inside EventManifestCommand1, since the two come from
     * different JSON objects and are read independently.
     */
    @SerializedName("result")
    @Expose
    private Integer result;

    public Integer getVer() {
        return ver;
    }

    public void setVer(Integer ver) {
        this.ver = ver;
    }

    public String getArchticsVersion() {
        return archticsVersion;
    }

    public void setArchticsVersion(String archticsVersion) {
        this.archticsVersion = archticsVersion;
    }

    public String getAtsVersion() {
        return atsVersion;
    }

    public void setAtsVersion(String atsVersion) {
        this.atsVersion = atsVersion;
    }

    public Integer getSrcSysType() {
        return srcSysType;
    }

    public void setSrcSysType(Integer srcSysType) {
        this.srcSysType = srcSysType;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

}
