/*
 * Holds a name and a link URL as a plain mutable pair, with getters and setters and no checks on
 * either value.
 */
package com.zalverix.mavs.promotions.pojo;

public class LinksFields {
    String Name;
    String linkURL;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }
}
