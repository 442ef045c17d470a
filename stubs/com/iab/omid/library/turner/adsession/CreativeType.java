// Stand-in for the Open Measurement SDK (IAB OMID, partner build "turner"; not served by the registry): CreativeType.
package com.iab.omid.library.turner.adsession;

public enum CreativeType {
    VIDEO
}
