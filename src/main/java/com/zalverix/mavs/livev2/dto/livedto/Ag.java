/*
 * Gson fills the fields from the keys named in @SerializedName, and absent keys stay null. The
 * three Integer fields are boxed, so a missing number reads as null rather than zero.
 */
package com.zalverix.mavs.livev2.dto.livedto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One play of the live timeline (JSON "Ag"); TimelineFragment also adds rows of its own type.
 */
public class Ag {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("cl")
    @Expose
    private String cl;
    @SerializedName("de")
    @Expose
    private String de;
    @SerializedName("vs")
    @Expose
    private Integer vs;
    @SerializedName("hs")
    @Expose
    private Integer hs;
    @SerializedName("tid")
    @Expose
    private Integer tid;

    public String getType() {
        return type;
    }

    /**
     * The only setter, so type is the one field code can change after parsing. Unboxing getVs,
     * getHs or getTid into an int throws when its key was absent.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public String getCl() {
        return cl;
    }

    public String getDe() {
        return de;
    }

    public Integer getVs() {
        return vs;
    }

    public Integer getHs() {
        return hs;
    }

    public Integer getTid() {
        return tid;
    }
}
