package com.zalverix.mavs.activities.playerprofile.models.statsmodel;

/**
 * A game-log entry of the stats feed that the app does not show; Gson skips its content.
 */
public class Gl {
}
