/*
 * Gson holder for the t object of the roster response: the strings tid and ta plus the pl list,
 * each taken from the JSON key of the same name and null when that key is absent.
 */
package com.zalverix.mavs.pojo.Team.Players;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The team and its players.
 */
public class T {

    @SerializedName("tid")
    @Expose
    private String tid;
    @SerializedName("ta")
    @Expose
    private String ta;
    @SerializedName("pl")
    @Expose
    private List<Pl> pl;

    public String getTid() {
        return tid;
    }

    public String getTa() {
        return ta;
    }

    public List<Pl> getPl() {
        return pl;
    }
}
