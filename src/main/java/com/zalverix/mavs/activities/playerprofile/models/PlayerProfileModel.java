/*
 * Carries the data a player profile shows and boolean flags naming component kinds: header,
 * fallback header, bio, news, news header, tweet, video and stats. The data are a header item, bio
 * text, stats lists keyed by string, aggregated data and the player name. Every member is a plain
 * field with a getter and setter. Nothing checks that the flags agree with each other or with
 * which data fields are filled.
 */
package com.zalverix.mavs.activities.playerprofile.models;

import com.zalverix.mavs.PlayersAdapter;
import com.zalverix.mavs.activities.playerprofile.models.aggregatedmodel.PlayerAggregatedData;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerProfileModel {
    /**
     * Flags are package-private, so same-package code can read or set them without the accessors.
     * All start false, and nothing here keeps more than one from being true.
     */
    boolean isDefaultHeaderComponent;
    boolean isFallbackHeaderComponent;
    boolean isPlayerBioComponent;
    boolean isNewsComponent;
    boolean isTweetComponent;
    boolean isVideoComponent;
    boolean isNewsHeaderComponent;
    boolean isStatsComponent;

    /**
     * Reference fields start null. Setters store the given reference as is, so later changes to a
     * passed map or list show through the getters.
     */
    private PlayersAdapter.PlayerItem playerHeaderData;
    private String playerBioData;
    /**
     * One field backs two accessor pairs. getPlayerStatsMap and getPlayerStatsArrayList return the
     * same map, and either setter replaces it for both.
     */
    private HashMap<String, ArrayList<PlayerStatsModel>> playerStatsArrayList;
    private PlayerAggregatedData playerAggregatedData;
    private String playerName;

    public boolean isNewsHeaderComponent() {
        return isNewsHeaderComponent;
    }

    public void setNewsHeaderComponent(boolean newsHeaderComponent) {
        isNewsHeaderComponent = newsHeaderComponent;
    }

    /**
     * Like every flag, this reports false until its setter is called with true.
     */
    public boolean isStatsComponent() {
        return isStatsComponent;
    }

    public void setStatsComponent(boolean statsComponent) {
        isStatsComponent = statsComponent;
    }

    public boolean isDefaultHeaderComponent() {
        return isDefaultHeaderComponent;
    }

    public void setDefaultHeaderComponent(boolean defaultHeaderComponent) {
        isDefaultHeaderComponent = defaultHeaderComponent;
    }

    public boolean isFallbackHeaderComponent() {
        return isFallbackHeaderComponent;
    }

    public void setFallbackHeaderComponent(boolean fallbackHeaderComponent) {
        isFallbackHeaderComponent = fallbackHeaderComponent;
    }

    public boolean isPlayerBioComponent() {
        return isPlayerBioComponent;
    }

    public void setPlayerBioComponent(boolean playerBioComponent) {
        isPlayerBioComponent = playerBioComponent;
    }

    public boolean isNewsComponent() {
        return isNewsComponent;
    }

    public void setNewsComponent(boolean newsComponent) {
        isNewsComponent = newsComponent;
    }

    public boolean isTweetComponent() {
        return isTweetComponent;
    }

    public void setTweetComponent(boolean tweetComponent) {
        isTweetComponent = tweetComponent;
    }

    public boolean isVideoComponent() {
        return isVideoComponent;
    }

    public void setVideoComponent(boolean videoComponent) {
        isVideoComponent = videoComponent;
    }

    public PlayersAdapter.PlayerItem getPlayerHeaderData() {
        return playerHeaderData;
    }

    public void setPlayerHeaderData(PlayersAdapter.PlayerItem playerHeaderData) {
        this.playerHeaderData = playerHeaderData;
    }

    public String getPlayerBioData() {
        return playerBioData;
    }

    public void setPlayerBioData(String playerBioData) {
        this.playerBioData = playerBioData;
    }

    public HashMap<String, ArrayList<PlayerStatsModel>> getPlayerStatsMap() {
        return playerStatsArrayList;
    }

    /**
     * Replacing the map here also changes what getPlayerStatsArrayList returns.
     */
    public void setPlayerStatsMap(HashMap<String, ArrayList<PlayerStatsModel>> playerStatsMap) {
        this.playerStatsArrayList = playerStatsMap;
    }

    public HashMap<String, ArrayList<PlayerStatsModel>> getPlayerStatsArrayList() {
        return playerStatsArrayList;
    }

    public void setPlayerStatsArrayList(HashMap<String, ArrayList<PlayerStatsModel>> playerStatsArrayList) {
        this.playerStatsArrayList = playerStatsArrayList;
    }

    public PlayerAggregatedData getPlayerAggregatedData() {
        return playerAggregatedData;
    }

    public void setPlayerAggregatedData(PlayerAggregatedData playerAggregatedData) {
        this.playerAggregatedData = playerAggregatedData;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
}
