// Stand-in for the Open Measurement SDK (IAB OMID, partner build "turner"; not served by the registry): the player's view state.
package com.iab.omid.library.turner.adsession.media;

public enum PlayerState {
    NORMAL, FULLSCREEN
}
