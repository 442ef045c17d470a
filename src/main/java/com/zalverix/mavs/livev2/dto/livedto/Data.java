/*
 * Gson-mapped payload made of an object at "g", lists at "Ag" and "lg", and a WinLoss at
 * "winLoss".
 */
package com.zalverix.mavs.livev2.dto.livedto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("g")
    @Expose
    private G g;
    /**
     * Key matching is case-sensitive, so this list fills only from "Ag". Both lists stay null
     * rather than empty when their keys are absent.
     */
    @SerializedName("Ag")
    @Expose
    private List<Ag> ag = null;
    @SerializedName("lg")
    @Expose
    private List<Lg> lg = null;

    @SerializedName("winLoss")
    @Expose
    private WinLoss winLoss;

    public G getG() {
        return g;
    }

    public void setG(G g) {
        this.g = g;
    }

    public List<Ag> getAg() {
        return ag;
    }

    public void setAg(List<Ag> ag) {
        this.ag = ag;
    }

    public List<Lg> getLg() {
        return lg;
    }

    public void setLg(List<Lg> lg) {
        this.lg = lg;
    }

    public WinLoss getWinLoss() {
        return winLoss;
    }

    public void setWinLoss(WinLoss winLoss) {
        this.winLoss = winLoss;
    }

}
