/*
 * Gson data object for the "header" block, holding two version strings, a numeric version, a
 * source system type and a result code.
 */
package com.zalverix.mavs.TicketMasterSDK.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    /**
     * The version values are kept as strings, so forms like "1.2.3" survive intact, while ver is
     * an Integer and would fail to parse a non-integer value.
     */
    @SerializedName("archtics_version")
    @Expose
    private String archticsVersion;
    @SerializedName("src_sys_type")
    @Expose
    private Integer srcSysType;
    @SerializedName("ats_version")
    @Expose
    private String atsVersion;
    @SerializedName("ver")
    @Expose
    private Integer ver;
    /**
     * Boxed so that a missing "result" key reads as null, which can be told apart from an explicit
     * 0.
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
