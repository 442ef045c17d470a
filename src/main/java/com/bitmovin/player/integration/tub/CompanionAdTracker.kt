package com.bitmovin.player.integration.tub

/**
 * Companion ads already reported as viewed ("<break start>-<ad id>"), so each is reported once per
 * break.
 */
object CompanionAdTracker {
    val viewedCompanionAds: MutableSet<String> = mutableSetOf()
}
