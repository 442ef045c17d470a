/*
 * Gson target for a JSON object with seven keys, each copied through @SerializedName into the
 * field of the same name. Every field carries @Expose, so a Gson set to handle only exposed fields
 * still reads and writes all of them.
 */
package com.zalverix.mavs.activities.playerprofile.models.statsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ng {
    /**
     * Every string is stored exactly as received; nothing here parses or checks it.
     */
    @SerializedName("gid")
    @Expose
    private String gid;
    @SerializedName("gdte")
    @Expose
    private String gdte;
    @SerializedName("etm")
    @Expose
    private String etm;
    /**
     * otid is the only non-string field. JSON numbers land as Integer, and an absent key leaves
     * null, which throws if unboxed to int.
     */
    @SerializedName("otid")
    @Expose
    private Integer otid;
    @SerializedName("ota")
    @Expose
    private String ota;
    @SerializedName("otn")
    @Expose
    private String otn;
    @SerializedName("otc")
    @Expose
    private String otc;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGdte() {
        return gdte;
    }

    public void setGdte(String gdte) {
        this.gdte = gdte;
    }

    public String getEtm() {
        return etm;
    }

    public void setEtm(String etm) {
        this.etm = etm;
    }

    public Integer getOtid() {
        return otid;
    }

    public void setOtid(Integer otid) {
        this.otid = otid;
    }

    public String getOta() {
        return ota;
    }

    public void setOta(String ota) {
        this.ota = ota;
    }

    public String getOtn() {
        return otn;
    }

    public void setOtn(String otn) {
        this.otn = otn;
    }

    public String getOtc() {
        return otc;
    }

    public void setOtc(String otc) {
        this.otc = otc;
    }
}
