// Stand-in for the Open Measurement SDK (IAB OMID, partner build "turner"; not served by the registry): who reports impressions and media events.
package com.iab.omid.library.turner.adsession;

public final class AdSessionConfiguration {
    private AdSessionConfiguration() {
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
            Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        return new AdSessionConfiguration();
    }
}
