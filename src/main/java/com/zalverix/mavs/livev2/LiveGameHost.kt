package com.zalverix.mavs.livev2

/** The live game screen that hosts the match-up, box score, highlights and timeline tabs. */
interface LiveGameHost {
    val gameId: String
    val isPastGame: Boolean
    val headingTitle: String
    fun displayLoadingAnimation()
    fun hideLoadingAnimation()
    fun launchHighlightsFilterActivity()
    fun resetSelectedFilter()
}
