package com.zalverix.mavs.activities.jsonmodule

/**
 * Names the two launch types, matched by name against each row's launchType string.
 */
enum class LaunchType(type: String) {

    WEB_VIEW("WEB_VIEW"),
    VIEW("VIEW")

}
