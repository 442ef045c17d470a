/*
 * Holds fixed version strings for the library, and toString joins the library version, build time
 * and commit with hyphens.
 */
package com.valdano.top.player.utils

object PlayerVersion {

    val libVersion: String = "2.3.0-1";

    val nexusVersion = "1.0.2-swift.5.3.1";

    val buildTime = "";

    val buildTimeISO = "";

    val commitSHA = "";

    val dependencyVersions = arrayOf<PlayerDependencyVersion>(
        PlayerDependencyVersion("Tub", "0.38.3"),
    );

    override fun toString(): String {
        return "${libVersion}-${buildTime}-${commitSHA}"
    }
}
