/*
 * Holds a game's title, timestamp and game id as strings. The fields are public and also have
 * getters and setters, and nothing is parsed or checked, so the timestamp keeps whatever format
 * the caller stored.
 */
package com.zalverix.mavs.ticketing.pojo;

public class ScheduleObject {
    public String gameTitle;
    public String gameTimeStamp;
    public String nbaGameId;

    public String getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public String getGameTimeStamp() {
        return gameTimeStamp;
    }

    public void setGameTimeStamp(String gameTimeStamp) {
        this.gameTimeStamp = gameTimeStamp;
    }

    public String getNbaGameId() {
        return nbaGameId;
    }

    public void setNbaGameId(String nbaGameId) {
        this.nbaGameId = nbaGameId;
    }


}
