/*
 * Holds one scheduled game in two layers. The first layer holds values Gson reads from the feed's
 * JSON keys, exposed only through getters; the second holds display flags and strings written
 * through setters after parsing. The parsed layer is read-only from outside, while any holder of
 * the object can change the flags at any time. Parsed values use boxed types and stay null when a
 * key is absent. The flags are primitives that start false or 0, and the three extra Strings start
 * null.
 */
package com.zalverix.mavs.activities.scheduleactivity.scheduleDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One game of the season schedule feed. Gson fills the annotated fields; the flags below are set by
 * ScheduleViewModel for the list and are kept when the object is stored as JSON.
 */
public class ScheduleData {

    /**
     * Parsed ids and times stay as raw text. Nothing here turns gdte, gdtutc or utctm into dates,
     * so callers must format and compare them themselves.
     */
    @SerializedName("gid")
    @Expose
    private String gid;
    @SerializedName("gdte")
    @Expose
    private String gdte;
    @SerializedName("gdtutc")
    @Expose
    private String gdtutc;
    @SerializedName("utctm")
    @Expose
    private String utctm;
    @SerializedName("stt")
    @Expose
    private String stt;
    @SerializedName("ac")
    @Expose
    private String ac;
    @SerializedName("an")
    @Expose
    private String an;
    @SerializedName("seri")
    @Expose
    private String seri;
    /**
     * h and v are two separate Team objects of one shape; either one is null if its key is
     * missing.
     */
    @SerializedName("h")
    @Expose
    private Team h;
    @SerializedName("v")
    @Expose
    private Team v;
    /**
     * bd may be null, and so may its list, so a caller listing broadcasters must check both.
     */
    @SerializedName("bd")
    @Expose
    private Bd bd;
    /**
     * The three Boolean fields are boxed, so an absent key means null, not false. An unboxing test
     * such as if (getPlayOff()) throws on a game without the key, while Boolean.TRUE.equals(...)
     * reads null as false.
     */
    @SerializedName("playOff")
    @Expose
    private Boolean playOff;
    @SerializedName("preseason")
    @Expose
    private Boolean preseason;
    @SerializedName("themeNightName")
    @Expose
    private String themeNightName;
    @SerializedName("isThemeNightAvailable")
    @Expose
    private Boolean isThemeNightAvailable;
    /**
     * From here on the fields have no annotations and no feed key. Each setter writes only its own
     * field, so the caller must keep pastHomeGame, pastAwayGame, upcomingHomeGame and
     * upcomingAwayGame consistent with each other.
     */
    private boolean headerItem;
    private String headerDate;
    private boolean pastHomeGame;
    private boolean pastAwayGame;
    private boolean upcomingHomeGame;
    private boolean upcomingAwayGame;
    private boolean homeTeamWon;
    private boolean mavsHomeTeam;
    private boolean liveGame;
    private int liveGameIndex;
    private boolean onlyDateAvailable;
    /**
     * gameDate and utcDateTime are set after parsing, separately from the parsed gdte and gdtutc.
     * Their getters return whatever was last set, or null.
     */
    private String gameDate;
    private String utcDateTime;

    public String getGid() {
        return gid;
    }

    public String getGdte() {
        return gdte;
    }

    public String getGdtutc() {
        return gdtutc;
    }

    public String getUtctm() {
        return utctm;
    }

    public String getStt() {
        return stt;
    }

    public String getAc() {
        return ac;
    }

    public String getAn() {
        return an;
    }

    public String getSeri() {
        return seri;
    }

    public Team getH() {
        return h;
    }

    public Team getV() {
        return v;
    }

    public Bd getBd() {
        return bd;
    }

    public Boolean getPlayOff() {
        return playOff;
    }

    public Boolean getPreseason() {
        return preseason;
    }

    public String getThemeNightName() {
        return themeNightName;
    }

    public Boolean getIsThemeNightAvailable() {
        return isThemeNightAvailable;
    }

    public boolean isHeaderItem() {
        return headerItem;
    }

    public void setHeaderItem(boolean headerItem) {
        this.headerItem = headerItem;
    }

    public String getHeaderDate() {
        return headerDate;
    }

    public void setHeaderDate(String headerDate) {
        this.headerDate = headerDate;
    }

    public boolean isPastHomeGame() {
        return pastHomeGame;
    }

    public void setPastHomeGame(boolean pastHomeGame) {
        this.pastHomeGame = pastHomeGame;
    }

    public boolean isPastAwayGame() {
        return pastAwayGame;
    }

    public void setPastAwayGame(boolean pastAwayGame) {
        this.pastAwayGame = pastAwayGame;
    }

    public boolean isUpcomingHomeGame() {
        return upcomingHomeGame;
    }

    public void setUpcomingHomeGame(boolean upcomingHomeGame) {
        this.upcomingHomeGame = upcomingHomeGame;
    }

    public boolean isUpcomingAwayGame() {
        return upcomingAwayGame;
    }

    public void setUpcomingAwayGame(boolean upcomingAwayGame) {
        this.upcomingAwayGame = upcomingAwayGame;
    }

    public boolean isHomeTeamWon() {
        return homeTeamWon;
    }

    public void setHomeTeamWon(boolean homeTeamWon) {
        this.homeTeamWon = homeTeamWon;
    }

    public boolean isMavsHomeTeam() {
        return mavsHomeTeam;
    }

    public void setMavsHomeTeam(boolean mavsHomeTeam) {
        this.mavsHomeTeam = mavsHomeTeam;
    }

    public boolean isLiveGame() {
        return liveGame;
    }

    public void setLiveGame(boolean liveGame) {
        this.liveGame = liveGame;
    }

    public void setLiveGameIndex(int liveGameIndex) {
        this.liveGameIndex = liveGameIndex;
    }

    public boolean isOnlyDateAvailable() {
        return onlyDateAvailable;
    }

    public void setOnlyDateAvailable(boolean onlyDateAvailable) {
        this.onlyDateAvailable = onlyDateAvailable;
    }

    public String getGameDate() {
        return gameDate;
    }

    public void setGameDate(String gameDate) {
        this.gameDate = gameDate;
    }

    public String getUtcDateTime() {
        return utcDateTime;
    }

    public void setUtcDateTime(String utcDateTime) {
        this.utcDateTime = utcDateTime;
    }
}
