/*
 * Gson binding for a JSON object whose only mapped key "g" holds a G; if "g" is missing, getG
 * returns null.
 */
package com.zalverix.mavs.gamedaylive.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameDayModel {

    @SerializedName("g")
    @Expose
    private G g;
    public G getG() {
        return g;
    }

    public void setG(G g) {
        this.g = g;
    }
}
