/*
 * Holds a label and both teams' scores as nullable strings, null until set.
 */
package com.zalverix.mavs.livev2.model

class QuarterOTModel {
    var label: String? = null

    var awayTeamScore: String? = null

    var homeTeamScore: String? = null
}
