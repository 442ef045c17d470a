// Stand-in for Event of Adobe Pass AccessEnabler (com.adobe.adobepass.accessenabler), not served by any registry.
package com.adobe.adobepass.accessenabler.models;

public class Event {
    private final int type;

    public Event(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
