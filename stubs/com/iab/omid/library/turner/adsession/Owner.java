// Stand-in for the Open Measurement SDK (IAB OMID, partner build "turner"; not served by the registry): Owner.
package com.iab.omid.library.turner.adsession;

public enum Owner {
    NATIVE
}
