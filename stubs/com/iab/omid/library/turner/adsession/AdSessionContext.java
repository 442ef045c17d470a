// Stand-in for the Open Measurement SDK (IAB OMID, partner build "turner"; not served by the registry): the native ad session's context.
package com.iab.omid.library.turner.adsession;

import java.util.List;

public final class AdSessionContext {
    private AdSessionContext() {
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent,
            List<VerificationScriptResource> verificationScriptResources, String contentUrl, String customReferenceData) {
        return new AdSessionContext();
    }
}
