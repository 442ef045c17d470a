/*
 * Holds one scheduled game as plain strings and lets it be passed between Android components as a
 * Parcel. FullScheduleIntentService creates one per entry in the game array through the setters,
 * and reads values back through the getters when caching. writeToParcel and the Parcel constructor
 * move the twenty-two fields in one fixed order, and CREATOR connects them to Android's
 * unmarshalling.
 */
package com.zalverix.mavs.service;

import android.os.Parcel;
import android.os.Parcelable;

public class FullScheduleService implements Parcelable {
    /**
     * FullScheduleIntentService sets neither itemType nor headerText. For the objects it builds,
     * these two, together with the logos, result, broadcasters, stt and the two club names, stay
     * null unless other code fills them.
     */
    private String itemType;
    private String gameID;
    private String homeTeamName;
    private String visitorTeamName;
    private String homeTeamLogo;
    private String visitorTeamLogo;
    /**
     * Scores are kept as the strings taken from the feed's s values, with no numeric parsing.
     */
    private String homeTeamPoints;
    private String visitorTeamPoints;
    private String result;
    private String date;
    private String broadcasters;
    private String stt;
    /**
     * Set to "home" or "away" by FullScheduleIntentService, depending on whether the home team is
     * Mavericks.
     */
    private String gameType;
    private String homeTeamAbbreviation;
    private String visitorTeamAbbreviation;
    /**
     * The combined gdUtc + "T" + utcTm string; gdUtc and utcTm hold the same two parts separately.
     */
    private String UTCTime;
    private String headerText;

    private String venue;
    private String gdUtc;
    private String utcTm;
    private String homeTeamClubName;
    private String awayTeamClubName;

    /**
     * Leaves every field null until the setters run.
     */
    public FullScheduleService() {

    }

    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel carries no field
     * names. gameType comes eleventh and broadcasters twelfth, unlike their declaration order, and
     * swapping any two reads would silently exchange those values. Adding a field means adding a
     * read here and a write there at the same position.
     */
    public FullScheduleService(Parcel in) {
        itemType = in.readString();
        gameID = in.readString();
        homeTeamName = in.readString();
        visitorTeamName = in.readString();
        homeTeamLogo = in.readString();
        visitorTeamLogo = in.readString();
        homeTeamPoints = in.readString();
        visitorTeamPoints = in.readString();
        result = in.readString();
        date = in.readString();
        gameType = in.readString();
        broadcasters = in.readString();
        homeTeamAbbreviation = in.readString();
        visitorTeamAbbreviation = in.readString();
        UTCTime = in.readString();
        stt = in.readString();
        headerText = in.readString();
        venue = in.readString();
        gdUtc = in.readString();
        utcTm = in.readString();
        homeTeamClubName = in.readString();
        awayTeamClubName = in.readString();
    }

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }

    /**
     * cacheDataForMatchup stores this value under the FULL_SCHEDULE_DATE keys.
     */
    public String getUTCTime() {
        return UTCTime;
    }

    public void setUTCTime(String UTCTime) {
        this.UTCTime = UTCTime;
    }

    public String getHomeTeamAbbreviation() {
        return homeTeamAbbreviation;
    }

    public void setHomeTeamAbbreviation(String homeTeamAbbreviation) {
        this.homeTeamAbbreviation = homeTeamAbbreviation;
    }

    public String getVisitorTeamAbbreviation() {
        return visitorTeamAbbreviation;
    }

    public void setVisitorTeamAbbreviation(String visitorTeamAbbreviation) {
        this.visitorTeamAbbreviation = visitorTeamAbbreviation;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    /**
     * Receives the normalized name, so the Trail Blazers arrive here as Trailblazers.
     */
    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getVisitorTeamName() {
        return visitorTeamName;
    }

    public void setVisitorTeamName(String visitorTeamName) {
        this.visitorTeamName = visitorTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public String getVisitorTeamLogo() {
        return visitorTeamLogo;
    }

    public void setVisitorTeamLogo(String visitorTeamLogo) {
        this.visitorTeamLogo = visitorTeamLogo;
    }

    public String getHomeTeamPoints() {
        return homeTeamPoints;
    }

    public void setHomeTeamPoints(String homeTeamPoints) {
        this.homeTeamPoints = homeTeamPoints;
    }

    public String getVisitorTeamPoints() {
        return visitorTeamPoints;
    }

    public void setVisitorTeamPoints(String visitorTeamPoints) {
        this.visitorTeamPoints = visitorTeamPoints;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBroadcasters() {
        return broadcasters;
    }

    public void setBroadcasters(String broadcasters) {
        this.broadcasters = broadcasters;
    }

    public String getStt() {
        return stt;
    }

    public void setStt(String stt) {
        this.stt = stt;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

     public String getGdUtc() {
        return gdUtc;
    }

    public void setGdUtc(String gdUtc) {
        this.gdUtc = gdUtc;
    }

    public String getUtcTm() {
        return utcTm;
    }

    public void setUtcTm(String utcTm) {
        this.utcTm = utcTm;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getHomeTeamClubName() {
        return homeTeamClubName;
    }

    public void setHomeTeamClubName(String homeTeamClubName) {
        this.homeTeamClubName = homeTeamClubName;
    }

    public String getAwayTeamClubName() {
        return awayTeamClubName;
    }

    public void setAwayTeamClubName(String awayTeamClubName) {
        this.awayTeamClubName = awayTeamClubName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(itemType);
        parcel.writeString(gameID);
        parcel.writeString(homeTeamName);
        parcel.writeString(visitorTeamName);
        parcel.writeString(homeTeamLogo);
        parcel.writeString(visitorTeamLogo);
        parcel.writeString(homeTeamPoints);
        parcel.writeString(visitorTeamPoints);
        parcel.writeString(result);
        parcel.writeString(date);
        parcel.writeString(gameType);
        parcel.writeString(broadcasters);
        parcel.writeString(homeTeamAbbreviation);
        parcel.writeString(visitorTeamAbbreviation);
        parcel.writeString(UTCTime);
        parcel.writeString(stt);
        parcel.writeString(headerText);
        parcel.writeString(venue);
        parcel.writeString(gdUtc);
        parcel.writeString(utcTm);
        parcel.writeString(homeTeamClubName);
        parcel.writeString(awayTeamClubName);
    }


    /**
     * Android looks up this field by the name CREATOR when unmarshalling, so it must stay public,
     * static and final. createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<FullScheduleService> CREATOR = new Creator<FullScheduleService>() {
        @Override
        public FullScheduleService createFromParcel(Parcel in) {
            return new FullScheduleService(in);
        }

        @Override
        public FullScheduleService[] newArray(int size) {
            return new FullScheduleService[size];
        }
    };
}
