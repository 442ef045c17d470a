/*
 * Holds a row id and price together with an x, y position, x and y displacements, a direction
 * string and a slope, all exposed through getters only. The two constants name direction values,
 * but the constructor stores any string without checking it.
 */
package com.zalverix.mavs.ticketing.models.dataobjects;

import android.util.Log;

public class TXSectionRowPriceData {
    String rowId;
    int price;

    public static final String LEFT_DIRECTION = "LEFT_DIRECTION";
    public static final String RIGHT_DIRECTION = "RIGHT_DIRECTION";
    float x,y;
    float xDisplacement;
    float yDisplacement;
    String direction;
    float slope;


    public TXSectionRowPriceData(String rowId, int price, float x, float y, float xDisplacement, float yDisplacement, String direction, float slope){
        this.rowId = rowId;
        this.price = price;
        this.x = x;
        this.y = y;
        this.direction = direction;
        this.slope = slope;
        this.xDisplacement = xDisplacement;
        this.yDisplacement = yDisplacement;
        // Logs the slope at warning level under the tag Slope for every object built.
        Log.w("Slope",Float.toString(slope));
    }

    public String getRowId(){
        return rowId;
    }

    public int getPrice(){
        return price;
    }

    public float getX(){
        return x;
    }

    public float getY(){
        return y;
    }

    public String getDirection(){
        return direction;
    }

    public float getSlope(){
        return slope;
    }

    public float getXDisplacement(){
        return xDisplacement;
    }

    public float getYDisplacement(){
        return yDisplacement;
    }
}
