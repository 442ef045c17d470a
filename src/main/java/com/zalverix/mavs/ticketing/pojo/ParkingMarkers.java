/*
 * Pairs a marker logo int with a location string through getters and setters. Unset fields read as
 * 0 and null.
 */
package com.zalverix.mavs.ticketing.pojo;

public class ParkingMarkers {
    int markerLogo;
    String markerLongLat;

    public int getMarkerLogo() {
        return markerLogo;
    }

    public void setMarkerLogo(int markerLogo) {
        this.markerLogo = markerLogo;
    }

    public String getMarkerLongLat() {
        return markerLongLat;
    }

    public void setMarkerLongLat(String markerLongLat) {
        this.markerLongLat = markerLongLat;
    }
}
