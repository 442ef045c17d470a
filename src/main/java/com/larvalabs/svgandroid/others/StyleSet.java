/*
 * Parses an inline style string of "name:value" pairs separated by ";" into a map for lookup by
 * name.
 */
package com.larvalabs.svgandroid.others;

import java.util.HashMap;

public class StyleSet {
    HashMap<String, String> styleMap = new HashMap<String, String>();

    public StyleSet(String string) {
        String[] styles = string.split(";");
        for (String s : styles) {
            String[] style = s.split(":");
            // Drops any piece that does not split into exactly two parts. A later duplicate name
            // replaces an earlier one, and text is stored untrimmed.
            if (style.length == 2) {
                styleMap.put(style[0], style[1]);
            }
        }
    }

    public String getStyle(String name) {
        return styleMap.get(name);
    }
}
