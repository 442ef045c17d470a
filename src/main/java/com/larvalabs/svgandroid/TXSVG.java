package com.larvalabs.svgandroid;

import android.graphics.Picture;

import com.zalverix.mavs.ticketing.TXPathData;

/**
 * A parsed SVG: the recorded Picture, plus the hit test on the parser's clickable paths.
 */
public class TXSVG {

    private final Picture picture;

    public TXSVG(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }

    /**
     * Returns the clickable path that contains the point, given in the parser's scaled units, or
     * null when none does. Where paths overlap, the one drawn last (on top) wins.
     */
    public static TXPathData HitTest(TXSVGParser parser, float x, float y) {
        // Before the SVG has loaded there is no list yet.
        if (parser.clickablePathsList == null) {
            return null;
        }
        for (int i = parser.clickablePathsList.size() - 1; i >= 0; i--) {
            TXPathData pathData = parser.clickablePathsList.get(i);
            if (pathData.Contains((int) x, (int) y)) {
                return pathData;
            }
        }
        return null;
    }
}
