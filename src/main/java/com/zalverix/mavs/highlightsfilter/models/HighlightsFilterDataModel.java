/*
 * Gson reads both string lists straight from the JSON. A missing key leaves its getter returning
 * null rather than an empty list, so callers check before iterating.
 */
package com.zalverix.mavs.highlightsfilter.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The highlight filters offered: play types and players.
 */
public class HighlightsFilterDataModel {

    @SerializedName("actionTypes")
    @Expose
    private List<String> actionTypes;
    @SerializedName("players")
    @Expose
    private List<String> players;

    public List<String> getActionTypes() {
        return actionTypes;
    }

    public List<String> getPlayers() {
        return players;
    }
}
