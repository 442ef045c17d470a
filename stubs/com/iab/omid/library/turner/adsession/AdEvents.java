// Stand-in for the Open Measurement SDK (IAB OMID, partner build "turner"; not served by the registry): ad lifecycle events of a session.
package com.iab.omid.library.turner.adsession;

public final class AdEvents {
    private AdEvents() {
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        return new AdEvents();
    }

    public void loaded() {
    }

    public void impressionOccurred() {
    }
}
