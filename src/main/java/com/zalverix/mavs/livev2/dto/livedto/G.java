/*
 * Gson fills each field from the JSON key in its @SerializedName, and the getters return the
 * fields unchanged, so absent keys read as null. The keys are the same as the older feed's G,
 * except that this one has no lpla.
 */
package com.zalverix.mavs.livev2.dto.livedto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The live game: ids, clock, status and the two sides.
 */
public class G {

    /**
     * All six scalar fields stay strings as the feed sends them; nothing here parses dates or
     * times.
     */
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
}
