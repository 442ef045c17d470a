// Stand-in for the Open Measurement SDK (IAB OMID, partner build "turner"; not served by the registry): ImpressionType.
package com.iab.omid.library.turner.adsession;

public enum ImpressionType {
    VIEWABLE
}
