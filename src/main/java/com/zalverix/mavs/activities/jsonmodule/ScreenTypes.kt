/*
 * Names the team-view screens; each constant passes its own name as types, which is not kept.
 */
package com.zalverix.mavs.activities.jsonmodule

enum class ScreenTypes(types: String) {

    FULL_SCHEDULE("FULL_SCHEDULE"),
    LEADERS_AND_STATS("LEADERS_AND_STATS"),
    COACHES("COACHES"),
    TEAM_STANDINGS("TEAM_STANDINGS"),
    PLAYERS("PLAYERS"),
    SOUNDS_FROM_BASELINE("SOUNDS_FROM_BASELINE"),
    MAVS_PODCAST("MAVS_PODCAST"),

}
