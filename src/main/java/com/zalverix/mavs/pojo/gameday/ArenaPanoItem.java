/*
 * Holds one arena place for display. It carries a decoded Bitmap, a name, latitude and longitude
 * kept as text, a panorama id, a thumbnail string and two Float coordinates. It is a plain mutable
 * bean with no serialization annotations, so callers fill it through the setters and read it back
 * through the getters. Nothing is validated or derived along the way.
 */
package com.zalverix.mavs.pojo.gameday;

import android.graphics.Bitmap;

public class ArenaPanoItem {

    Bitmap arenaImageBitmap;
    String arenaPlaceName;
    String arenaPlaceLat;
    String arenaPlaceLong;
    String arenaPlacePanoID;
    String arenaPlaceThumbnail;
    /**
     * These are boxed Float values, so X and Y stay null until set, and unboxing an unset one to
     * float throws NullPointerException.
     */
    Float arenaPlaceX;
    Float arenaPlaceY;

    String videoURL;


    public Bitmap getArenaImageBitmap() {
        return arenaImageBitmap;
    }

    public void setArenaImageBitmap(Bitmap arenaImageBitmap) {
        this.arenaImageBitmap = arenaImageBitmap;
    }

    public String getArenaPlaceName() {
        return arenaPlaceName;
    }

    public void setArenaPlaceName(String arenaPlaceName) {
        this.arenaPlaceName = arenaPlaceName;
    }

    public String getArenaPlaceLat() {
        return arenaPlaceLat;
    }

    public void setArenaPlaceLat(String arenaPlaceLat) {
        this.arenaPlaceLat = arenaPlaceLat;
    }

    public String getArenaPlaceLong() {
        return arenaPlaceLong;
    }

    public void setArenaPlaceLong(String arenaPlaceLong) {
        this.arenaPlaceLong = arenaPlaceLong;
    }

    public String getArenaPlacePanoID() {
        return arenaPlacePanoID;
    }

    public void setArenaPlacePanoID(String arenaPlacePanoID) {
        this.arenaPlacePanoID = arenaPlacePanoID;
    }

    public String getArenaPlaceThumbnail() {
        return arenaPlaceThumbnail;
    }

    /**
     * This stores the value that getArenaPlaceThumbnail returns, so code filling the thumbnail
     * must call this name.
     */
    public void setThumbnailImage(String arenaPlaceThumbnail) {
        this.arenaPlaceThumbnail = arenaPlaceThumbnail;
    }

    public Float getArenaPlaceX() {
        return arenaPlaceX;
    }

    public void setArenaPlaceX(Float arenaPlaceX) {
        this.arenaPlaceX = arenaPlaceX;
    }

    public Float getArenaPlaceY() {
        return arenaPlaceY;
    }

    public void setArenaPlaceY(Float arenaPlaceY) {
        this.arenaPlaceY = arenaPlaceY;
    }
}
