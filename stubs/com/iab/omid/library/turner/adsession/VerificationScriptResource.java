// Stand-in for the Open Measurement SDK (IAB OMID, partner build "turner"; not served by the registry): a verification script to load for an ad.
package com.iab.omid.library.turner.adsession;

import java.net.URL;

public final class VerificationScriptResource {
    private final URL resourceUrl;

    private VerificationScriptResource(URL resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL resourceUrl) {
        return new VerificationScriptResource(resourceUrl);
    }

    public URL getResourceUrl() {
        return resourceUrl;
    }
}
