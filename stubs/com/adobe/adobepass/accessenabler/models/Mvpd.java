// Stand-in for Mvpd of Adobe Pass AccessEnabler (com.adobe.adobepass.accessenabler), not served by any registry.
package com.adobe.adobepass.accessenabler.models;

public class Mvpd {
    private final String id;

    public Mvpd(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
