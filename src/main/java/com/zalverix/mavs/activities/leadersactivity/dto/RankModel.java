/*
 * Holds a player's games played and rank figures as strings exactly as set, with no parsing or
 * range checks; each field stays null until its setter runs.
 */
package com.zalverix.mavs.activities.leadersactivity.dto;

public class RankModel {
    private String gamesPlayed;
    private String rankInNBA;
    private String rankInTeam;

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
