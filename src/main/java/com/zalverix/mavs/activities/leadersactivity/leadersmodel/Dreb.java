package com.zalverix.mavs.activities.leadersactivity.leadersmodel;

/**
 * A team stat of the leaders feed that the app does not show; Gson skips its content.
 */
public class Dreb {
}
