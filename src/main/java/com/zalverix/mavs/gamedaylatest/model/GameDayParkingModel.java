/*
 * Serializable value holder pairing a parking spot with an entrance, each with an int icon, a
 * title, a title description, an address and a latitude/longitude pair. It has no logic: callers
 * fill it through setters and read it through getters. Java serialization lets the whole object
 * travel as one value, for example as a Serializable Intent extra or Bundle entry.
 */
package com.zalverix.mavs.gamedaylatest.model;

import java.io.Serializable;

public class GameDayParkingModel implements Serializable {

    /**
     * Read and written through getGetParkingIcon and setGetParkingIcon; the accessor names keep
     * the field's get prefix, and the entrance icon follows the same pattern.
     */
    private int getParkingIcon;
    private String parkingTitle;
    private String parkingAddress;
    private int getEntranceIcon;
    private String entranceTitle;
    private String entranceAddress;
    /**
     * Unset coordinates stay at the double default of 0.0, so an unset point cannot be told apart
     * from one at 0,0.
     */
    private double parkingLatitude;
    private double parkingLongitude;
    private double entranceLatitude;
    private double entranceLongitude;
    /**
     * String fields that are never set remain null rather than empty.
     */
    private String parkingTitleDescription;
    private String entranceTitleDescription;

    public int getGetParkingIcon() {
        return getParkingIcon;
    }

    public void setGetParkingIcon(int getParkingIcon) {
        this.getParkingIcon = getParkingIcon;
    }

    public String getParkingTitle() {
        return parkingTitle;
    }

    public void setParkingTitle(String parkingTitle) {
        this.parkingTitle = parkingTitle;
    }

    public String getParkingAddress() {
        return parkingAddress;
    }

    public void setParkingAddress(String parkingAddress) {
        this.parkingAddress = parkingAddress;
    }

    public int getGetEntranceIcon() {
        return getEntranceIcon;
    }

    public void setGetEntranceIcon(int getEntranceIcon) {
        this.getEntranceIcon = getEntranceIcon;
    }

    public String getEntranceTitle() {
        return entranceTitle;
    }

    public void setEntranceTitle(String entranceTitle) {
        this.entranceTitle = entranceTitle;
    }

    public String getEntranceAddress() {
        return entranceAddress;
    }

    public void setEntranceAddress(String entranceAddress) {
        this.entranceAddress = entranceAddress;
    }

    public double getParkingLatitude() {
        return parkingLatitude;
    }

    public void setParkingLatitude(double parkingLatitude) {
        this.parkingLatitude = parkingLatitude;
    }

    public double getParkingLongitude() {
        return parkingLongitude;
    }

    public void setParkingLongitude(double parkingLongitude) {
        this.parkingLongitude = parkingLongitude;
    }

    public double getEntranceLatitude() {
        return entranceLatitude;
    }

    public void setEntranceLatitude(double entranceLatitude) {
        this.entranceLatitude = entranceLatitude;
    }

    public double getEntranceLongitude() {
        return entranceLongitude;
    }

    public void setEntranceLongitude(double entranceLongitude) {
        this.entranceLongitude = entranceLongitude;
    }

    public String getParkingTitleDescription() {
        return parkingTitleDescription;
    }

    public void setParkingTitleDescription(String parkingTitleDescription) {
        this.parkingTitleDescription = parkingTitleDescription;
    }

    public String getEntranceTitleDescription() {
        return entranceTitleDescription;
    }

    public void setEntranceTitleDescription(String entranceTitleDescription) {
        this.entranceTitleDescription = entranceTitleDescription;
    }
}
