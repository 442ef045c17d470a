/*
 * Wraps one SAX element's attributes so that a declaration in its inline style attribute takes
 * priority over an XML attribute of the same name. The constructor parses the style string once
 * into a StyleSet. Every getter then resolves names through getAttr and converts the raw text to a
 * color or float. Getters return null when a value is absent or does not parse.
 */
package com.larvalabs.svgandroid.others;

import com.larvalabs.svgandroid.TXSVGColors;
import com.larvalabs.svgandroid.Utils;

import org.xml.sax.Attributes;

public class Properties {

    /**
     * Stays null when the element has no style attribute; getAttr then reads the XML attributes
     * directly.
     */
    public StyleSet styles = null;
    public Attributes atts;

    public Properties(Attributes atts) {
        this.atts = atts;

        String styleAttr = Utils.getStringAttr("style", atts);
        if (styleAttr != null) {
            styles = new StyleSet(styleAttr);
        }
    }

    /**
     * Checks the style map first and falls back to the XML attribute only when the style has no
     * entry. For example, style="fill:red" together with fill="blue" yields "red".
     */
    public String getAttr(String attrName) {
        String attr = null;
        if (styles != null) {
            attr = styles.getStyle(attrName);
        }
        if (attr == null) {
            attr = Utils.getStringAttr(attrName, atts);
        }
        return attr;
    }

    public String getString(final String name) {
        return getAttr(name);
    }

    public Integer getColorValue(final String name) {
        String value = getAttr(name);

        if (value == null) {
            return null;
        }

        // Only "#rgb" (length 4) and "#rrggbb" (length 7) are parsed as hex. Any other text,
        // including a "#" value of another length, goes to TXSVGColors.mapColor.
        if (value.startsWith("#")
                && (value.length() == 4 || value.length() == 7)) {

            try {
                // The parsed value carries no alpha byte, so a six-digit result is a plain 24-bit
                // RGB int. A non-hex digit throws, and the method returns null.
                int hColor = Integer.parseInt(value.substring(1), 16);
                return value.length() == 4 ? hex3Tohex6(hColor) : hColor;

            } catch (final NumberFormatException e) {
                return null;
            }
        }

        return TXSVGColors.mapColor(value);
    }

    /**
     * Falls back to defaultValue both when the name is missing and when its text is not a valid
     * float.
     */
    public Float getFloat(final String name, final float defaultValue) {

        final Float value = getFloat(name);
        return value == null ? defaultValue : value;
    }

    public Float getFloat(final String name) {

        String value = getAttr(name);

        if (value == null) {
            return null;
        }

        try {
            return Float.parseFloat(value);
        } catch (final NumberFormatException e) {
            return null;
        }
    }

    /**
     * Doubles each 4-bit channel into a byte. For 0xABC, red 0xA00 becomes 0xA00000|0x0A0000 =
     * 0xAA0000, green 0xB0 becomes 0xBB00, and blue 0xC becomes 0xCC, giving 0xAABBCC.
     */
    private int hex3Tohex6(final int hex3) {

        final int h3R = (hex3 & 0xF00);
        final int h3G = (hex3 & 0x0F0);
        final int h3B = (hex3 & 0x00F);

        final int h6R = (h3R << 12) | (h3R << 8);
        final int h6G = (h3G << 8) | (h3G << 4);
        final int h6B = (h3B << 4) | h3B;

        final int hex6 = h6R | h6G | h6B;
        return hex6;
    }

}
