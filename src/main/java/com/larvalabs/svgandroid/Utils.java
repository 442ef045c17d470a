package com.larvalabs.svgandroid;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

import org.xml.sax.Attributes;

/**
 * Small helpers shared by the SVG handlers and the map views.
 */
public class Utils {

    /**
     * Builds a Path from SVG path data (the "d" attribute). Malformed data throws a
     * RuntimeException.
     */
    public static Path doPath(String s) {
        return PathParser.createPathFromPathData(s);
    }

    /**
     * Returns the value of the attribute whose local name is name, or null when it is absent.
     */
    public static String getStringAttr(String name, Attributes attributes) {
        int n = attributes.getLength();
        for (int i = 0; i < n; i++) {
            if (attributes.getLocalName(i).equals(name)) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    /**
     * Hex "RRGGBB", with or without '#', to an opaque ARGB int: "04A600" gives 0xFF04A600.
     */
    public static int colorToInt(String color) {
        int rgb = Integer.parseInt(color.replace("#", ""), 16);
        return (rgb & 0xffffff) | 0xff000000;
    }
}
