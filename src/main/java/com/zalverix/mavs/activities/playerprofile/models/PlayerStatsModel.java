/*
 * A plain mutable holder with no Gson annotations: callers fill it through the setters and read it
 * back through the getters. Every field is a String, so a rank or count is held as text and any
 * arithmetic on it must parse it first. Any field that was never set reads as null.
 */
package com.zalverix.mavs.activities.playerprofile.models;

/**
 * One cell of the player's stats grid: label, value, ranks and games played.
 */
public class PlayerStatsModel {

    private String label;
    private String data;
    private String rankInNBA;
    private String rankInTeam;
    private String gamesPlayed;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRankInNBA() {
        return rankInNBA;
    }

    public void setRankInNBA(String rankInNBA) {
        this.rankInNBA = rankInNBA;
    }

    public String getRankInTeam() {
        return rankInTeam;
    }

    public void setRankInTeam(String rankInTeam) {
        this.rankInTeam = rankInTeam;
    }

    public String getGamesPlayed() {
        return gamesPlayed;
    }

    public void setGamesPlayed(String gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }
}
