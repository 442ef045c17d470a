// Stand-in for the Open Measurement SDK (IAB OMID, partner build "turner"; not served by the registry): FriendlyObstructionPurpose.
package com.iab.omid.library.turner.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER
}
