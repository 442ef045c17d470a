package com.zalverix.mavs.pojo.contacts;

/**
 * One row of the contacts screen: a heading and its text.
 */
public class ContactsList {

    private String heading;
    private String text;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
