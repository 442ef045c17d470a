/*
 * Gson fills every field from the key named in @SerializedName, and the getters return the fields
 * unchanged. All nine fields, the counting ones and number included, are Strings as sent. Callers
 * therefore show them as text and must parse them for arithmetic, and a key the feed leaves out
 * reads as null.
 */
package com.zalverix.mavs.livev2.dto.matchupdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The game's leading player of one side, as the match-up feed lists it.
 */
public class Leader {

    /**
     * type is a plain string; this class puts no limit on its values.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("pts")
    @Expose
    private String pts;
    @SerializedName("reb")
    @Expose
    private String reb;
    @SerializedName("ast")
    @Expose
    private String ast;
    @SerializedName("stl")
    @Expose
    private String stl;
    @SerializedName("blk")
    @Expose
    private String blk;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("playerId")
    @Expose
    private String playerId;

    public String getType() {
        return type;
    }

    public String getPts() {
        return pts;
    }

    public String getReb() {
        return reb;
    }

    public String getAst() {
        return ast;
    }

    public String getStl() {
        return stl;
    }

    public String getBlk() {
        return blk;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNumber() {
        return number;
    }

    public String getPlayerId() {
        return playerId;
    }
}
