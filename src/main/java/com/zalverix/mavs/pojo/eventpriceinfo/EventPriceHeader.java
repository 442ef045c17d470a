/*
 * Gson target for the header block of an event price response. It holds two version strings, a
 * source system type code, a result code and a version number, each left null when its key is
 * absent.
 */
package com.zalverix.mavs.pojo.eventpriceinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventPriceHeader  {

    @SerializedName("ats_version")
    @Expose
    private String atsVersion;
    @SerializedName("archtics_version")
    @Expose
    private String archticsVersion;
    @SerializedName("src_sys_type")
    @Expose
    private Integer srcSysType;
    /**
     * A separate value from the result in command1; each block is mapped on its own, and nothing
     * here compares them.
     */
    @SerializedName("result")
    @Expose
    private Integer result;
    /**
     * ver is an Integer, unlike the two String version fields above.
     */
    @SerializedName("ver")
    @Expose
    private Integer ver;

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
