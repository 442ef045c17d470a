// Stand-in for Event of Adobe Pass AccessEnabler (com.adobe.adobepass.accessenabler), not served by any registry.
// The AccessEnabler stand-in sends no tracking data, so none is ever made.
package com.adobe.adobepass.accessenabler.models;

public class Event {
    private int type;

    public int getType() {
        return type;
    }
}
