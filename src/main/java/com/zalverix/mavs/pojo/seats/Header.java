/*
 * Maps the header object of an available-seats reply: a version number, two version strings, a
 * source system type and a result code. Its fields and keys match EventManifestHeader field for
 * field, but as a separate class it cannot be used where that type is expected.
 */
package com.zalverix.mavs.pojo.seats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    /**
     * The Integer fields are boxed and stay null when their key is missing, so unboxing them needs
     * a null check first.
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
