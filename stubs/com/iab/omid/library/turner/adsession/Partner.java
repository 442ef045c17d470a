// Stand-in for the Open Measurement SDK (IAB OMID, partner build "turner"; not served by the registry): the integration partner.
package com.iab.omid.library.turner.adsession;

public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        return new Partner(name, version);
    }
}
