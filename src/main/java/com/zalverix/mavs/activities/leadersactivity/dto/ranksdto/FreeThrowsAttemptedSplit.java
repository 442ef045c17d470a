package com.zalverix.mavs.activities.leadersactivity.dto.ranksdto;

/**
 * A stat of the ranks feed that the app does not show; Gson skips its content.
 */
public class FreeThrowsAttemptedSplit {
}
