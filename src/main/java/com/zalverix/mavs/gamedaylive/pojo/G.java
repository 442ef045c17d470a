/*
 * Gson fills each field from the JSON key in its @SerializedName, and the getters only return the
 * fields. A key missing from the feed leaves its field null. The scalar values stay strings
 * exactly as sent, while hls, vls and lpla are nested objects of their own types.
 */
package com.zalverix.mavs.gamedaylive.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The game inside the older live feed (GameDayModel.g).
 */
public class G {

    @SerializedName("gid")
    @Expose
    private String gid;
    @SerializedName("stt")
    @Expose
    private String stt;
    @SerializedName("cl")
    @Expose
    private String cl;
    @SerializedName("gdte")
    @Expose
    private String gdte;
    @SerializedName("gdtutc")
    @Expose
    private String gdtutc;
    @SerializedName("utctm")
    @Expose
    private String utctm;
    @SerializedName("hls")
    @Expose
    private Hls hls;
    @SerializedName("vls")
    @Expose
    private Vls vls;
    /**
     * lpla is the one key this game has beyond the newer live feed's G, which otherwise has the
     * same keys.
     */
    @SerializedName("lpla")
    @Expose
    private Lpla lpla;

    public String getGid() {
        return gid;
    }

    public String getStt() {
        return stt;
    }

    public String getCl() {
        return cl;
    }

    public String getGdte() {
        return gdte;
    }

    public String getGdtutc() {
        return gdtutc;
    }

    public String getUtctm() {
        return utctm;
    }

    public Hls getHls() {
        return hls;
    }

    public Vls getVls() {
        return vls;
    }

    public Lpla getLpla() {
        return lpla;
    }
}
